package engine;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.sdk.image.ImageRequest;

import java.io.File;

/**
 * The image-loading engine that app.imageloader.ImageLoader2 hands its work to.
 */
public interface ImageEngine {
    /** Loads url into the view, resized to w x h (0 = view size). */
    void displayWithSize(ImageView imageView, String url, int w, int h);

    /** Loads url into the view with size, placeholder and error drawables and a scale type. */
    void displayWithOptions(ImageView imageView, String url, int w, int h, int placeholder, int error, int scaleType);

    void displayResource(ImageView imageView, int resId);

    void displayDrawable(ImageView imageView, Drawable drawable);

    void load(ImageRequest request);

    /** The downloaded file of the request's image, or null. */
    File getCacheFile(ImageRequest request);

    /** Loads url into viewId of the notification's content view, then re-posts the notification. */
    void updateNotificationImage(Context context, int notificationId, Notification notification, RemoteViews contentView, int viewId, String url);

    /** Fetches url into the cache without showing it. */
    void preload(Context context, String url, int size);
}
