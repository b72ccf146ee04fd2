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

import com.images.options.ImageOptions;

import java.io.File;

import u3595.u111b;
import u3595.u3c4e;

import imageloader.LibraryMarker;

import u3acf.u1693;

import u3faf.uc17;

import u518.u1e11;
import u518.u353f;

/**
 * 图片加载实现
 */

public class ImageLoader2 implements LibraryMarker {

    @Override
    public void loadResource(ImageView target, int resourceId) {
        u518.u20a5.䇢(target)
                .గ(resourceId)
                .㫏(target);
    }

    @Override
    public void loadNotificationImage(Context context, @NonNull final int notificationId, @NonNull final Notification notification, @NonNull final RemoteViews content, @IdRes @NonNull final int viewId, @NonNull final String filePath) {
        u518.u20a5.ᄘ(context)
                .㲒()
                .ᓥ(filePath)
                .ж(new u111b(context, viewId, content, notification, notificationId));
    }

    @Override
    public void loadWithPlaceholder(ImageView target, String url, int placeHolderId, int failHolderId) {
        ud33.u1824 options = new ud33.uc17().ᶪ(uc17.ᠤ);
        options.ڥ();
        u518.u20a5.䇢(target)
                .ᓥ(url)
                .㙬(placeHolderId)
                .ᒹ(failHolderId)
                .ḑ(options)
                .㫏(target);
    }

    @Override
    public void load(ImageOptions context) {
        u353f requests = u518.u20a5.ᄘ(context.getContext());
        if (context.isLoadAsGif()) {
            applyRequestOptions(requests.㿧(), context);
        } else if (context.getDrawableCustomTarget() != null) {
            applyRequestOptions(requests.ڥ(), context);
        } else if (context.getFileCustomTarget() != null) {
            applyRequestOptions(requests.ଷ(), context);
        } else {
            applyRequestOptions(requests.㲒(), context);
        }
    }

    private <T> void applyRequestOptions(u1e11<T> trs, ImageOptions context) {
        ud33.u1824 options = trs
                .ᶪ(uc17.ᠤ)
                .㸝(context.isSkipMemoryCache());
        u1e11 opt;
        if (context.getScaleType() != null) {
            switch (context.getScaleType()) {
                case FIT_CENTER:
                    opt = (u1e11) options.ඈ();
                    break;
                case CENTER_INSIDE:
                    opt = (u1e11) options.㲒();
                    break;
                default:
                    opt = (u1e11) options.ᄛ();
                    break;
            }
        } else {
            opt = (u1e11) options.ᄛ();
        }
        if (context.getWidth() > 0 && context.getHeight() > 0) {
            opt = (u1e11) opt.㑜(context.getWidth(), context.getHeight());
        }
        opt = !TextUtils.isEmpty(context.getUrl()) ? opt.ᓥ(context.getUrl()) :
                context.getUri() != null ? opt.㱎(context.getUri()) :
                        context.getDrawable() != null ? opt.₥(context.getDrawable()) :
                                context.getDrawableRes() != 0 ? opt.గ(context.getDrawableRes()) :
                                        opt;
        if (context.isPreLoad()) {
            opt.ϛ();
            return;
        }
        if (context.getPlaceHolder() != 0) {
            opt = (u1e11) opt.㙬(context.getPlaceHolder());
        }
        if (context.getErrorHolder() != 0) {
            opt = (u1e11) opt.ᒹ(context.getErrorHolder());
        }
        if (context.isCircle()) {
            opt = (u1e11) opt.ڥ();
        }
        if (context.getBlurRadius() > 0 || context.getBlurSampling() > 0) {
            // defaults for whichever blur value is not set
            int radius = context.getBlurRadius() > 0 ? context.getBlurRadius() : 25;
            int sampling = context.getBlurSampling() > 0 ? context.getBlurSampling() : 1;
            if (!context.isCircle() && context.getRadius() > 0) {
                opt = (u1e11) opt.ᢇ(
                        new u166c.u128c(context.getContext(), context.getRadius()),
                        new u43f.u3169(radius, sampling)
                );
            } else if (!context.isCircle() && context.getRadii() != null) {
                opt = (u1e11) opt.ᢇ(
                        new u166c.u128c(context.getRadii()),
                        new u43f.u3169(radius, sampling)
                );
            } else {
                opt = (u1e11) opt.Ԙ(new u43f.u3169(radius, sampling));
            }
        } else {
            if (!context.isCircle() && context.getRadius() > 0) {
                opt = (u1e11) opt.Ԙ(new u166c.u128c(context.getContext(), context.getRadius()));
            } else if (!context.isCircle() && context.getRadii() != null) {
                opt = (u1e11) opt.Ԙ(new u166c.u128c(context.getRadii()));
            }
        }
        if (context.getImageView() != null) {
            opt.㫏(context.getImageView());
        } else if (context.getDrawableCustomTarget() != null) {
            opt.ж(wrapCustomTarget(context.getDrawableCustomTarget()));
        } else if (context.getBitmapCustomTarget() != null) {
            opt.ж(wrapCustomTarget(context.getBitmapCustomTarget()));
        } else if (context.getFileCustomTarget() != null) {
            opt.ж(wrapCustomTarget(context.getFileCustomTarget()));
        }
    }

    private <T> u3c4e<T> wrapCustomTarget(ImageOptions.CustomTarget<T> target) {
        return new u3c4e<T>() {
            @Override
            public void onResourceReady(@NonNull T resource, @Nullable u1693<? super T> transition) {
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
        u518.u20a5.䇢(target).₥(rawDrawable).㫏(target);
    }

    @Override
    public void preloadImage(Context application, String icon, int size) {
        try {
            ud33.u1824 options = new ud33.uc17()
                    .㸝(false).ᶪ(uc17.ᠤ).ᄛ();
            if (size > 0) {
                options = options.㑜(size, size);
            }
            u518.u20a5
                    .ᄘ(application)
                    .ᓥ(icon)
                    .ḑ(options)
                    .ϛ();
        } catch (Exception e) {
        }
    }

    @Override
    public File downloadFile(ImageOptions context) {
        try {
            u1e11<File> request = u518.u20a5.ᄘ(context.getContext()).䋏();
            if (!TextUtils.isEmpty(context.getUrl())) {
                request.ᓥ(context.getUrl());
            } else if (context.getUri() != null) {
                request.㱎(context.getUri());
            } else if (context.getDrawable() != null) {
                request.₥(context.getDrawable());
            } else if (context.getDrawableRes() != 0) {
                request.గ(context.getDrawableRes());
            }
            int w = context.getWidth();
            int h = context.getHeight();
            // a missing dimension loads the original size
            if (w == 0 || h == 0) {
                w = Integer.MIN_VALUE;
                h = Integer.MIN_VALUE;
            }
            return request.㙙(w, h).get();
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void loadResized(ImageView target, String url, int width, int height, int radius, int placeHolderId, int failHolderId) {
        ud33.u1824 options = new ud33.uc17().ᶪ(uc17.ᠤ);
        if (target.getMaxWidth() > 0 && target.getMaxHeight() > 0 && target.getMaxWidth() != Integer.MAX_VALUE && target.getMaxHeight() != Integer.MAX_VALUE) {
            options = options.㑜(target.getMaxWidth(), target.getMaxHeight());
        }
        if (width > 0 && height > 0) {
            options = options.㑜(width, height);
        }
        if (radius > 0) {
            options = options.Ԙ(new u166c.u128c(target.getContext(), radius));
        }
        if (placeHolderId != 0) {
            options = options.㙬(placeHolderId);
        }
        if (failHolderId != 0) {
            options = options.㙬(failHolderId);
        }
        u518.u20a5.䇢(target)
                .ᓥ(url)
                .ḑ(options)
                .㫏(target);
    }
}
