package com.sdk.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * One image load: the url, the ImageView it goes to, and how it is shown (size, placeholder and
 * error drawables, scale type). The other properties the image loader reads keep their defaults.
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

    public Drawable getDrawable() {
        return drawable;
    }

    public int getDrawableRes() {
        return drawableRes;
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

    /** Corner radius in dp. */
    public int getRadius() {
        return radius;
    }

    /** Corner radii in pixels: top-left, top-right, bottom-right, bottom-left. */
    public float[] getRadii() {
        return radii;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public int getBlurSampling() {
        return blurSampling;
    }

    public boolean isLoadAsGif() {
        return loadAsGif;
    }

    /** Only fetch into the cache, show nothing. */
    public boolean isPreLoad() {
        return preLoad;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public CustomTarget<Drawable> getDrawableCustomTarget() {
        return drawableCustomTarget;
    }

    public CustomTarget<android.graphics.Bitmap> getBitmapCustomTarget() {
        return bitmapCustomTarget;
    }

    public CustomTarget<java.io.File> getFileCustomTarget() {
        return fileCustomTarget;
    }
}
