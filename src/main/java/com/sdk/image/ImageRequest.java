package com.sdk.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * One image load: where the image comes from (url, uri, drawable or drawable resource), where it
 * goes (an ImageView, a custom target, or just a context for a download), and how it is shown
 * (size, placeholder and error drawables, scale type, circle or rounded corners, blur).
 */
public class ImageRequest {
    private ImageView imageView;
    private Context context;
    private String url;
    private Uri uri;
    private Drawable drawable;
    private int drawableRes;
    private int width;
    private int height;
    private int placeHolder;
    private int errorHolder;
    private ImageView.ScaleType scaleType;
    private boolean circle;
    private int radius;
    private float[] radii;
    private int blurRadius;
    private int blurSampling;
    private boolean loadAsGif;
    private boolean preLoad;
    private boolean skipMemoryCache;
    private CustomTarget<Drawable> drawableCustomTarget;
    private CustomTarget<android.graphics.Bitmap> bitmapCustomTarget;
    private CustomTarget<java.io.File> fileCustomTarget;

    /** Receives the loaded resource instead of an ImageView, with the load's lifecycle. */
    public interface CustomTarget<T> {
        void onResourceReady(T resource);

        default void onLoadStarted(@Nullable Drawable placeholder) {
        }

        default void onLoadFailed(@Nullable Drawable errorDrawable) {
        }

        default void onLoadCleared(@Nullable Drawable placeholder) {
        }

        default void onStart() {
        }

        default void onStop() {
        }

        default void onDestroy() {
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageRequest setImageView(ImageView imageView) {
        this.imageView = imageView;
        if (imageView != null && context == null) {
            context = imageView.getContext();
        }
        return this;
    }

    public Context getContext() {
        return context;
    }

    public ImageRequest setContext(Context context) {
        this.context = context;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ImageRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public ImageRequest setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public ImageRequest setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public ImageRequest setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Target size in pixels; 0 keeps the view's size. */
    public ImageRequest setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public ImageRequest setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public int getErrorHolder() {
        return errorHolder;
    }

    public ImageRequest setErrorHolder(int errorHolder) {
        this.errorHolder = errorHolder;
        return this;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public ImageRequest setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public boolean isCircle() {
        return circle;
    }

    public ImageRequest setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    /** Corner radius in dp. */
    public int getRadius() {
        return radius;
    }

    public ImageRequest setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /** Corner radii in pixels: top-left, top-right, bottom-right, bottom-left. */
    public float[] getRadii() {
        return radii;
    }

    public ImageRequest setRadii(float[] radii) {
        this.radii = radii;
        return this;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public int getBlurSampling() {
        return blurSampling;
    }

    public ImageRequest setBlur(int blurRadius, int blurSampling) {
        this.blurRadius = blurRadius;
        this.blurSampling = blurSampling;
        return this;
    }

    public boolean isLoadAsGif() {
        return loadAsGif;
    }

    public ImageRequest setLoadAsGif(boolean loadAsGif) {
        this.loadAsGif = loadAsGif;
        return this;
    }

    /** Only fetch into the cache, show nothing. */
    public boolean isPreLoad() {
        return preLoad;
    }

    public ImageRequest setPreLoad(boolean preLoad) {
        this.preLoad = preLoad;
        return this;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public ImageRequest setSkipMemoryCache(boolean skipMemoryCache) {
        this.skipMemoryCache = skipMemoryCache;
        return this;
    }

    public CustomTarget<Drawable> getDrawableCustomTarget() {
        return drawableCustomTarget;
    }

    public ImageRequest setDrawableCustomTarget(CustomTarget<Drawable> target) {
        this.drawableCustomTarget = target;
        return this;
    }

    public CustomTarget<android.graphics.Bitmap> getBitmapCustomTarget() {
        return bitmapCustomTarget;
    }

    public ImageRequest setBitmapCustomTarget(CustomTarget<android.graphics.Bitmap> target) {
        this.bitmapCustomTarget = target;
        return this;
    }

    public CustomTarget<java.io.File> getFileCustomTarget() {
        return fileCustomTarget;
    }

    public ImageRequest setFileCustomTarget(CustomTarget<java.io.File> target) {
        this.fileCustomTarget = target;
        return this;
    }
}
