package engine;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.sdk.image.ImageRequest;

import java.io.File;

/**
 * The image-loading engine that app.imageloader.ImageLoader2 hands its work to. The facade calls
 * the display... names; component.ImageLoader2 (the Glide engine) implements the load... names.
 * An engine implements load(ImageRequest) and one name of each pair; the other hands on to it.
 */
public interface ImageEngine {
    void load(ImageRequest request);

    /** Loads url into the view, resized to w x h (0 = view size). */
    default void displayWithSize(ImageView imageView, String url, int w, int h) {
        loadResized(imageView, url, w, h, 0, 0, 0);
    }

    /**
     * Loads url into the view with size, placeholder and error drawables; scaleType is an
     * android:scaleType index (0 = the engine's default).
     */
    default void displayWithOptions(ImageView imageView, String url, int w, int h, int placeholder, int error, int scaleType) {
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        load(new ImageRequest().setImageView(imageView).setUrl(url).setSize(w, h)
                .setPlaceHolder(placeholder).setErrorHolder(error)
                .setScaleType(scaleType > 0 && scaleType < types.length ? types[scaleType] : null));
    }

    /** Loads url resized to width x height (0 = view size), with corner radius (dp) and holders (0 = none). */
    default void loadResized(ImageView target, String url, int width, int height, int radius, int placeHolderId, int failHolderId) {
        displayWithOptions(target, url, width, height, placeHolderId, failHolderId, 0);
    }

    default void loadWithPlaceholder(ImageView target, String url, int placeHolderId, int failHolderId) {
        displayWithOptions(target, url, 0, 0, placeHolderId, failHolderId, 0);
    }

    default void displayResource(ImageView imageView, int resId) {
        loadResource(imageView, resId);
    }

    default void loadResource(ImageView target, int resourceId) {
        displayResource(target, resourceId);
    }

    default void displayDrawable(ImageView imageView, Drawable drawable) {
        loadDrawable(imageView, drawable);
    }

    default void loadDrawable(ImageView target, Drawable drawable) {
        displayDrawable(target, drawable);
    }

    /** The downloaded file of the request's image, or null. */
    default File getCacheFile(ImageRequest request) {
        return downloadFile(request);
    }

    default File downloadFile(ImageRequest request) {
        return getCacheFile(request);
    }

    /** Loads url into viewId of the notification's content view, then re-posts the notification. */
    default void updateNotificationImage(Context context, int notificationId, Notification notification, RemoteViews contentView, int viewId, String url) {
        loadNotificationImage(context, notificationId, notification, contentView, viewId, url);
    }

    default void loadNotificationImage(Context context, int notificationId, Notification notification, RemoteViews content, int viewId, String filePath) {
        updateNotificationImage(context, notificationId, notification, content, viewId, filePath);
    }

    /** Fetches url into the cache without showing it. */
    default void preload(Context context, String url, int size) {
        preloadImage(context, url, size);
    }

    default void preloadImage(Context context, String icon, int size) {
        preload(context, icon, size);
    }
}
