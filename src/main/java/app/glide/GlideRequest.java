package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;
import java.net.URL;
import java.util.List;

import app.image.load.ChannelInfo;
import app.image.load.RequestSettings;
import app.image.load.ClickBinder;

import app.image.engine.AdSdkProvider;

import app.image.FeatureFlags;
import app.image.ImageLoader2;
import app.image.OptionPickerBuilder;
import app.image.ReportManager;

import app.image.request.ConfigCallback;
import app.image.request.OptionHolder;

/**
 * Request builder whose overridden methods return {@link GlideRequest} so that calls can be chained.
 *
 * @param <TranscodeType> the type of resource this request delivers
 */
public class GlideRequest<TranscodeType> extends FeatureFlags<TranscodeType> implements Cloneable {
  public GlideRequest(
      @NonNull Class<TranscodeType> transcodeClass, @NonNull FeatureFlags<?> other) {
    super(transcodeClass, other);
  }

  public GlideRequest(
      @NonNull ImageLoader2 glide,
      @NonNull ReportManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass,
      @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> loadBitmap(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.loadBitmap(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontTransition() {
    return (GlideRequest<TranscodeType>) super.dontTransition();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transition(
      @Nullable ConfigCallback<TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> loadUri(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.loadUri(uri);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> loadModel(@Nullable Object model) {
    return (GlideRequest<TranscodeType>) super.loadModel(model);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> downsample(
      @NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnails(
      @Nullable List<FeatureFlags<TranscodeType>> requests) {
    return (GlideRequest<TranscodeType>) super.thumbnails(requests);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> loadString(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.loadString(string);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> applyOptions(@NonNull RequestSettings toApply) {
    return (GlideRequest<TranscodeType>) super.applyOptions(toApply);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> transformFor(
      @NonNull Class<Y> resourceClass, @NonNull ChannelInfo<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transformFor(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> useAnimation(boolean isVisible) {
    return (GlideRequest<TranscodeType>) super.useAnimation(isVisible);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int timeoutMs) {
    return (GlideRequest<TranscodeType>) super.timeout(timeoutMs);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnail(
      @Nullable FeatureFlags<TranscodeType> request) {
    return (GlideRequest<TranscodeType>) super.thumbnail(request);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> loadBytes(@Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.loadBytes(model);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> applyProvider(@NonNull AdSdkProvider options) {
    return (GlideRequest<TranscodeType>) super.applyProvider(options);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transitionOptions(
      @NonNull OptionPickerBuilder<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transitionOptions(transitionOptions);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> bitmapTransform(
      @NonNull ChannelInfo<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.bitmapTransform(transformation);
  }

  @CheckResult
  @Deprecated
  @Override
  public GlideRequest<TranscodeType> loadUrl(@Nullable URL url) {
    return (GlideRequest<TranscodeType>) super.loadUrl(url);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<File> asFile() {
    return new GlideRequest<>(File.class, this).setOptions(FeatureFlags.FILE_OPTIONS);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transitionFactory(
      @Nullable ConfigCallback<TranscodeType> transitionFactory) {
    return (GlideRequest<TranscodeType>) super.transitionFactory(transitionFactory);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> centerCropOptional() {
    return (GlideRequest) super.centerCropOptional();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> loadResourceId(
      @DrawableRes @Nullable @RawRes Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.loadResourceId(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> typeFor(
      @NonNull Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.typeFor(resourceClass);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> fitCenterOptional() {
    return (GlideRequest) super.fitCenterOptional();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(
      @FloatRange(from = 0, to = 1) float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @CheckResult
  @Deprecated
  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnailMultiplier(
      float thumbSizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnailMultiplier(thumbSizeMultiplier);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnailWith(
      @Nullable FeatureFlags<TranscodeType> thumbnailRequestBuilder) {
    return (GlideRequest)super.thumbnailWith(thumbnailRequestBuilder);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> transformOf(
      @NonNull Class<Y> resourceClass, @NonNull ChannelInfo<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transformOf(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> loadFile(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.loadFile(file);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transforms(
      @NonNull ChannelInfo<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> overrideSize(int width, int height) {
    return (GlideRequest<TranscodeType>) super.overrideSize(width, height);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerCropOptional2() {
    return (GlideRequest<TranscodeType>) super.centerCropOptional2();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> overrideWidth(int width) {
    return (GlideRequest<TranscodeType>) super.overrideWidth(width);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalBitmapTransform(
      @NonNull ChannelInfo<Bitmap> transformation) {
    return (GlideRequest) super.optionalBitmapTransform(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> setOptions(
      @NonNull OptionHolder<?> options) {
    return (GlideRequest<TranscodeType>) super.setOptions(options);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> setOption(
      @NonNull ClickBinder<Y> option, @NonNull Y value) {
    return (GlideRequest<TranscodeType>) super.setOption(option, value);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> skipCache() {
    return (GlideRequest<TranscodeType>) super.skipCache();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> frameTimeMicros(
      @IntRange(from = 0) long frameTimeMicros) {
    return (GlideRequest<TranscodeType>) super.frameTimeMicros(frameTimeMicros);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> placeholderDrawable(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholderDrawable(drawable);
  }

  @CheckResult
  @SafeVarargs
  @NonNull
  @Override
  public final GlideRequest<TranscodeType> thumbnailRequests(
      @Nullable FeatureFlags<TranscodeType>... requests) {
    return (GlideRequest<TranscodeType>) super.thumbnailRequests(requests);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> decodeFormat(
      @NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.decodeFormat(format);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> encodeFormat(
      @NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> errorDrawable(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.errorDrawable(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> onlyRetrieve() {
    return (GlideRequest<TranscodeType>) super.onlyRetrieve();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> fallbackRes(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallbackRes(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> loadingDrawable(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.loadingDrawable(drawable);
  }

  @CheckResult
  @Deprecated
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transformsLegacy(
      @NonNull ChannelInfo<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transformsLegacy(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> lockedClone() {
    return (GlideRequest<TranscodeType>) super.lockedClone();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> useUnlimitedPool(boolean toUse) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedPool(toUse);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> signatureObject(Object signature) {
    return (GlideRequest<TranscodeType>) super.signatureObject(signature);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> isRetrieve(boolean onlyRetrieveFromCache) {
    return (GlideRequest<TranscodeType>) super.isRetrieve(onlyRetrieveFromCache);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }
}
