/*
 * Image-loading contract returned by PictureConfig. Its methods load a URL or path into an
 * ImageView in plain, placeholder, resized or GIF form, and pause or resume the Context's pending
 * requests.
 */
package app.platform;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader2 {
    void resumeRequests(Context dir);
    void loadImageWithPlaceholder(final Context fullPath, final String url, final ImageView imageView);
     void pauseRequests(final Context context);
    void loadImage(final Context fullPath, final String url, final ImageView imageView);
    void loadImageResized(final Context context, ImageView imageView, String path, int width,
            int height);
    void loadGifImage(final Context fullPath, final String url, final ImageView imageView);
}
