/*
 * Holds the settings for one image load: a source (Uri, url string, Drawable or resource id), an
 * optional target ImageView or Context, and display options such as size, scale type, corner
 * rounding, circle crop, blur, GIF mode, placeholders and cache skipping. A constructor picks the
 * source and where the Context comes from, chained setters fill in the options, and the getters
 * read them back. The nested CustomTarget interface describes callbacks for a typed result
 * (Bitmap, Drawable or File), and one field of each kind can be stored.
 */
package com.zalsaria.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class ImageLoadBuilder {
    private Context context;

    private Uri uri;


    private CustomTarget<Bitmap> bitmapCustomTarget;

    private CustomTarget<Drawable> drawableCustomTarget;
    private CustomTarget<File> fileCustomTarget;

    private Drawable drawable;
    @DrawableRes
    private int drawableRes;
    private int blurRadius;
    private int blurSampling;

    /**
     * Per-corner radii array, stored as given with no length or value check; it is separate from
     * the single radius value.
     */
    private float[] radii;
    private boolean loadAsGif;
    private int radius;
    private int errorHolder;

    private boolean preLoad;


    private int height;
    private ImageView imageView;
    private int placeHolder;
    private ImageView.ScaleType scaleType;
    private String url;
    private int width;
    private boolean isCircle;
    private boolean skipMemoryCache;

    /**
     * Constructors that take a Context leave imageView null, so getContext returns the stored
     * Context as long as it was non-null.
     */
    public ImageLoadBuilder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public ImageLoadBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * Constructors that take an ImageView leave context null; getContext later fills it from the
     * view.
     */
    public ImageLoadBuilder(ImageView imageView, Drawable drawable) {
        this.imageView = imageView;
        this.drawable = drawable;
    }
    /**
     * drawableRes stays 0 in every other constructor unless setDrawableRes is called.
     */
    public ImageLoadBuilder(ImageView imageView, int drawableRes) {
        this.imageView = imageView;
        this.drawableRes = drawableRes;
    }

    public ImageLoadBuilder(ImageView imageView, Uri uri) {
        this.imageView = imageView;
        this.uri = uri;
    }

    public ImageLoadBuilder(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    public ImageLoadBuilder asCircle() {
        isCircle = true;
        return this;
    }

    public ImageLoadBuilder asGif() {
        loadAsGif = true;
        return this;
    }

    public CustomTarget<Bitmap> getBitmapCustomTarget() {
        return bitmapCustomTarget;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public int getBlurSampling() {
        return blurSampling;
    }

    /**
     * Lazily fills context from imageView on the first call and caches it; when both are null the
     * call on imageView throws a NullPointerException.
     */
    public Context getContext() {
        if (context == null) {
            context = imageView.getContext();
        }
        return context;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public CustomTarget<Drawable> getDrawableCustomTarget() {
        return drawableCustomTarget;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getErrorHolder() {
        return errorHolder;
    }

    public CustomTarget<File> getFileCustomTarget() {
        return fileCustomTarget;
    }

    public int getHeight() {
        return height;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public float[] getRadii() {
        return radii;
    }

    public int getRadius() {
        return radius;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public boolean isLoadAsGif() {
        return loadAsGif;
    }

    public boolean isPreLoad() {
        return preLoad;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public ImageLoadBuilder preLoad() {
        preLoad = true;
        return this;
    }

    public ImageLoadBuilder setBitmapCustomTarget(CustomTarget<Bitmap> bitmapCustomTarget) {
        this.bitmapCustomTarget = bitmapCustomTarget;
        return this;
    }

    /**
     * Both values are stored without a range check; usedBlur is a shortcut for the pair 25 and 1.
     */
    public ImageLoadBuilder setBlur(int blurRadius, int blurSampling) {
        this.blurRadius = blurRadius;
        this.blurSampling = blurSampling;
        return this;
    }

    public ImageLoadBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImageLoadBuilder setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public ImageLoadBuilder setDrawableCustomTarget(CustomTarget<Drawable> drawableCustomTarget) {
        this.drawableCustomTarget = drawableCustomTarget;
        return this;
    }

    public ImageLoadBuilder setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
        return this;
    }

    public ImageLoadBuilder setErrorHolder(int errorHolder) {
        this.errorHolder = errorHolder;
        return this;
    }

    /**
     * Returns void, unlike most setters, so it cannot sit in the middle of a setter chain.
     */
    public void setFileCustomTarget(CustomTarget<File> fileCustomTarget) {
        this.fileCustomTarget = fileCustomTarget;
    }

    public ImageLoadBuilder setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public ImageLoadBuilder setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    /**
     * Also returns void and keeps the caller's array reference, so later changes to that array
     * show through getRadii.
     */
    public void setRadii(float[] radii) {
        this.radii = radii;
    }

    public ImageLoadBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public ImageLoadBuilder setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * Sets both dimensions together; they stay 0 if this is never called.
     */
    public ImageLoadBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Returns void as well, so it has to be called as a separate statement.
     */
    public void setSkipMemoryCache(boolean skipMemoryCache) {
        this.skipMemoryCache = skipMemoryCache;
    }

    public ImageLoadBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public ImageLoadBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Overwrites any earlier setBlur values with 25 and 1, and a later setBlur overwrites these,
     * so the last call wins.
     */
    public ImageLoadBuilder usedBlur() {
        blurRadius = 25;
        blurSampling = 1;
        return this;
    }

    /**
     * Implementations must supply onLoadCleared, onLoadFailed and onResourceReady; the start, stop
     * and destroy hooks default to doing nothing.
     */
    public interface CustomTarget<T> {

        void onLoadCleared(@Nullable Drawable placeholder);


        void onLoadFailed(@Nullable Drawable placeholder);


        default void onLoadStarted(@Nullable Drawable placeholder) {

        }


        /**
         * The resource is annotated non-null, unlike the nullable placeholder passed to the clear
         * and failure callbacks.
         */
        void onResourceReady(@NonNull T resource);

        default void onStart() {
        }


        default void onStop() {
        }


        default void onDestroy() {
        }
    }
}
