/*
 * Implements the image engine on Glide, so callers never build Glide requests themselves. The
 * simple methods load a resource, drawable or URL straight into an ImageView or a notification
 * view. The general path takes an ImageRequest: load picks the decode type, then
 * applyRequestOptions adds caching, scaling, size, source, holders and transformations, and hands
 * the request to a view or a wrapped callback target. preloadImage and downloadFile warm the cache
 * or fetch a file synchronously, and both swallow any exception.
 */
package component;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sdk.image.ImageRequest;

import java.io.File;

import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.CustomTarget;

import engine.ImageEngine;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 图片加载实现
 */

public class ImageLoader2 implements ImageEngine {

    @Override
    public void loadResource(ImageView target, int resourceId) {
        // Glide.with(view) ties the request to the lifecycle of the view's host, so it is
        // cancelled when that host is destroyed.
        com.bumptech.glide.Glide.with(target)
                .load(resourceId)
                .into(target);
    }

    @Override
    public void loadNotificationImage(Context context, @NonNull final int notificationId, @NonNull final Notification notification, @NonNull final RemoteViews content, @IdRes @NonNull final int viewId, @NonNull final String filePath) {
        // NotificationTarget puts the bitmap into the RemoteViews view and reposts the
        // notification under notificationId, so the id and notification must be the ones already
        // shown.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(filePath)
                .into(new NotificationTarget(context, viewId, content, notification, notificationId));
    }

    @Override
    public void loadWithPlaceholder(ImageView target, String url, int placeHolderId, int failHolderId) {
        // DiskCacheStrategy.ALL keeps both the original download and the transformed result on
        // disk.
        com.bumptech.glide.request.BaseRequestOptions<?> options = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        options.circleCrop();
        com.bumptech.glide.Glide.with(target)
                .load(url)
                .placeholder(placeHolderId)
                .error(failHolderId)
                .apply(options)
                .into(target);
    }

    @Override
    public void load(ImageRequest context) {
        RequestManager requests = com.bumptech.glide.Glide.with(context.getContext());
        // The checks run in order: GIF wins over any target, a drawable target gets drawable
        // decoding, a file target gets file decoding, and everything else decodes as a bitmap.
        // That includes a plain ImageView or a bitmap target.
        if (context.isLoadAsGif()) {
            applyRequestOptions(requests.asGif(), context);
        } else if (context.getDrawableCustomTarget() != null) {
            applyRequestOptions(requests.asDrawable(), context);
        } else if (context.getFileCustomTarget() != null) {
            applyRequestOptions(requests.asFile(), context);
        } else {
            applyRequestOptions(requests.asBitmap(), context);
        }
    }

    /**
     * Settings go on in a fixed order. The raw RequestBuilder casts are needed because each option
     * call returns the base options type. T follows the decode type that load chose.
     */
    private <T> void applyRequestOptions(RequestBuilder<T> trs, ImageRequest context) {
        com.bumptech.glide.request.BaseRequestOptions<?> options = trs
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(context.isSkipMemoryCache());
        RequestBuilder opt;
        // A null scale type, and any type other than FIT_CENTER or CENTER_INSIDE, both fall back
        // to centerCrop.
        if (context.getScaleType() != null) {
            switch (context.getScaleType()) {
                case FIT_CENTER:
                    opt = (RequestBuilder) options.fitCenter();
                    break;
                case CENTER_INSIDE:
                    opt = (RequestBuilder) options.centerInside();
                    break;
                default:
                    opt = (RequestBuilder) options.centerCrop();
                    break;
            }
        } else {
            opt = (RequestBuilder) options.centerCrop();
        }
        // Override applies only when both sides are positive. For example, width 200 with height 0
        // leaves Glide to size from the target.
        if (context.getWidth() > 0 && context.getHeight() > 0) {
            opt = (RequestBuilder) opt.override(context.getWidth(), context.getHeight());
        }
        // Source priority is a non-empty URL, then the Uri, then the Drawable, then a non-zero
        // resource id. With none of these, no model is loaded here.
        opt = !TextUtils.isEmpty(context.getUrl()) ? opt.load(context.getUrl()) :
                context.getUri() != null ? opt.load(context.getUri()) :
                        context.getDrawable() != null ? opt.load(context.getDrawable()) :
                                context.getDrawableRes() != 0 ? opt.load(context.getDrawableRes()) :
                                        opt;
        // Preload returns before the holders, circle, corners and blur are added and before any
        // target is chosen, so those settings never affect a preload.
        if (context.isPreLoad()) {
            opt.preload();
            return;
        }
        // For both holder ids, 0 means not set.
        if (context.getPlaceHolder() != 0) {
            opt = (RequestBuilder) opt.placeholder(context.getPlaceHolder());
        }
        if (context.getErrorHolder() != 0) {
            opt = (RequestBuilder) opt.error(context.getErrorHolder());
        }
        if (context.isCircle()) {
            opt = (RequestBuilder) opt.circleCrop();
        }
        // Either value being positive turns blur on. For example, radius 0 with sampling 4 gives
        // BlurTransformation(25, 4).
        if (context.getBlurRadius() > 0 || context.getBlurSampling() > 0) {
            // defaults for whichever blur value is not set
            int radius = context.getBlurRadius() > 0 ? context.getBlurRadius() : 25;
            int sampling = context.getBlurSampling() > 0 ? context.getBlurSampling() : 1;
            // Corners go only on non-circle requests, with a single radius taking precedence over
            // per-corner radii. Corners and blur are passed together in one transform call,
            // corners first.
            if (!context.isCircle() && context.getRadius() > 0) {
                opt = (RequestBuilder) opt.transform(
                        new RoundedCornersTransformation(context.getContext(), context.getRadius()),
                        new BlurTransformation(radius, sampling)
                );
            } else if (!context.isCircle() && context.getRadii() != null) {
                opt = (RequestBuilder) opt.transform(
                        new RoundedCornersTransformation(context.getRadii()),
                        new BlurTransformation(radius, sampling)
                );
            } else {
                // Reached when circle is set or no corner values exist, so only the blur is given
                // here.
                opt = (RequestBuilder) opt.transform(new BlurTransformation(radius, sampling));
            }
        } else {
            // Without blur, corners are applied only to non-circle requests. Otherwise no extra
            // transform is added.
            if (!context.isCircle() && context.getRadius() > 0) {
                opt = (RequestBuilder) opt.transform(new RoundedCornersTransformation(context.getContext(), context.getRadius()));
            } else if (!context.isCircle() && context.getRadii() != null) {
                opt = (RequestBuilder) opt.transform(new RoundedCornersTransformation(context.getRadii()));
            }
        }
        // Target priority is the ImageView, then the drawable, bitmap and file callbacks. If none
        // is set, the request is built but never started.
        if (context.getImageView() != null) {
            opt.into(context.getImageView());
        } else if (context.getDrawableCustomTarget() != null) {
            opt.into(wrapCustomTarget(context.getDrawableCustomTarget()));
        } else if (context.getBitmapCustomTarget() != null) {
            opt.into(wrapCustomTarget(context.getBitmapCustomTarget()));
        } else if (context.getFileCustomTarget() != null) {
            opt.into(wrapCustomTarget(context.getFileCustomTarget()));
        }
    }

    /**
     * Adapts the request's own callback interface to Glide's CustomTarget by forwarding each load
     * and lifecycle event one to one, without the transition. The no-argument CustomTarget asks
     * for the original size unless an override was set.
     */
    private <T> CustomTarget<T> wrapCustomTarget(ImageRequest.CustomTarget<T> target) {
        return new CustomTarget<T>() {
            @Override
            public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
                target.onResourceReady(resource);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                target.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide may recycle the resource after this call, so the forwarded callback must
                // drop any reference it holds.
                target.onLoadCleared(placeholder);
            }

            @Override
            public void onStart() {
                target.onStart();
            }

            @Override
            public void onStop() {
                target.onStop();
            }

            @Override
            public void onDestroy() {
                target.onDestroy();
            }
        };
    }

    @Override
    public void loadDrawable(ImageView target, Drawable rawDrawable) {
        com.bumptech.glide.Glide.with(target).load(rawDrawable).into(target);
    }

    @Override
    public void preloadImage(Context application, String icon, int size) {
        try {
            com.bumptech.glide.request.BaseRequestOptions<?> options = new com.bumptech.glide.request.RequestOptions()
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            if (size > 0) {
                options = options.override(size, size);
            }
            com.bumptech.glide.Glide
                    .with(application)
                    .load(icon)
                    .apply(options)
                    .preload();
        } catch (Exception e) {
        }
    }

    @Override
    public File downloadFile(ImageRequest context) {
        try {
            // downloadOnly fetches the source into Glide's disk cache and yields the cached File.
            RequestBuilder<File> request = com.bumptech.glide.Glide.with(context.getContext()).downloadOnly();
            if (!TextUtils.isEmpty(context.getUrl())) {
                request.load(context.getUrl());
            } else if (context.getUri() != null) {
                request.load(context.getUri());
            } else if (context.getDrawable() != null) {
                request.load(context.getDrawable());
            } else if (context.getDrawableRes() != 0) {
                request.load(context.getDrawableRes());
            }
            int w = context.getWidth();
            int h = context.getHeight();
            // a missing dimension loads the original size
            if (w == 0 || h == 0) {
                // Integer.MIN_VALUE is Glide's original-size marker. Both sides are replaced even
                // when only one is zero, so 300x0 loads at original size.
                w = Integer.MIN_VALUE;
                h = Integer.MIN_VALUE;
            }
            // get() blocks until the file is ready. On the main thread Glide throws, which is
            // caught here, so the method returns null.
            return request.submit(w, h).get();
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void loadResized(ImageView target, String url, int width, int height, int radius, int placeHolderId, int failHolderId) {
        com.bumptech.glide.request.BaseRequestOptions<?> options = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // The view's max size becomes the override only when both sides are set and bounded.
        // ImageView reports Integer.MAX_VALUE when no max was given.
        if (target.getMaxWidth() > 0 && target.getMaxHeight() > 0 && target.getMaxWidth() != Integer.MAX_VALUE && target.getMaxHeight() != Integer.MAX_VALUE) {
            options = options.override(target.getMaxWidth(), target.getMaxHeight());
        }
        if (width > 0 && height > 0) {
            // A later override replaces the earlier one, so explicit positive width and height win
            // over the view's max size.
            options = options.override(width, height);
        }
        if (radius > 0) {
            // Corners are built from the view's context and the radius. A radius of 0 or less adds
            // no transform.
            options = options.transform(new RoundedCornersTransformation(target.getContext(), radius));
        }
        if (placeHolderId != 0) {
            options = options.placeholder(placeHolderId);
        }
        if (failHolderId != 0) {
            options = options.placeholder(failHolderId);
        }
        com.bumptech.glide.Glide.with(target)
                .load(url)
                .apply(options)
                .into(target);
    }
}
