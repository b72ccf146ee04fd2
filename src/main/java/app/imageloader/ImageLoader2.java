/*
 * Static facade that forwards image work to one pluggable ImageEngine, which setLoader must
 * install first. Each display method checks that an engine is set, that the target view or context
 * is still usable, and that there is something to load. If any check fails, the call does nothing.
 * The overloads only fill in default arguments before calling the engine. A separate helper
 * renders a drawable into a bitmap and returns it as a prefixed Base64 PNG.
 */
package app.imageloader;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.sdk.image.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;

import engine.ImageEngine;

import decoder.StringDecoder;

public class ImageLoader2 {

    /**
     * Shared by every caller and replaced as a whole by setLoader; while it is null, each method
     * guarded by canDisplay or canDisplayContext does nothing, and getCacheFile returns null.
     */
    private static ImageEngine loader;

    /**
     * 加载图片
     *
     * @param w         宽度
     * @param h         高度
     */
    public static void display(ImageView imageView, String url, int w, int h) {
        // Forwards with error 0, so this path never supplies an error image id.
        displayWithFlags(imageView, url, w, h, 0);
    }

    public static void displayWithSize(ImageView imageView, String url, int w, int h){
        if (canDisplay(imageView)) {
            if (!TextUtils.isEmpty(url)){
                loader.displayWithSize(imageView, url, w, h);
            }
        }
    }

    public static void displayWithFlags(ImageView imageView, String url, int w, int h, int error) {
        if (canDisplay(imageView)) {
            if (!TextUtils.isEmpty(url)) {
                // Passes the caller's error value, then two zeros for the last two option slots.
                loader.displayWithOptions(imageView, url, w, h, error,0,0);
            }
        }
    }

    private static boolean isViewAlive(ImageView imageView) {
        // A null view fails; otherwise the view counts as alive exactly when its context does.
        return imageView != null && isContextAlive(imageView.getContext());
    }

    public static void displayDefault(ImageView iv, String url) {
        displayWithError(iv, url, 0);
    }

    public static File getCacheFile(ImageRequest request) {
        // Needs a live view or, failing that, a live context, plus at least one source: a
        // non-empty url, a uri, a drawable or a non-zero drawable resource id; otherwise the
        // result is null.
        if (request != null && (canDisplay(request.getImageView()) || canDisplayContext(request.getContext()))
                && (!TextUtils.isEmpty(request.getUrl()) || request.getUri() != null || request.getDrawable() != null || request.getDrawableRes() != 0)) {
            return loader.getCacheFile(request);
        }
        return null;
    }

    public static void updateNotificationImage(Context context, @NonNull int notificationId, @NonNull Notification notification, @NonNull RemoteViews contentView, @IdRes @NonNull int viewId, @NonNull String url) {
        // Forwards only when the context, notification and remote views are present and the url is
        // non-empty.
        if (context != null && notification != null && contentView != null && !TextUtils.isEmpty(url)) {
            loader.updateNotificationImage(context, notificationId, notification, contentView, viewId, url);
        }
    }

    /**
     * 设置图片加载插件
     */
    public static void setLoader(ImageEngine loader) {
        ImageLoader2.loader = loader;
    }

    private static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output; recycling comes
        // after compress, once the pixels have already been read.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // The bytes were already copied out by toByteArray, so a failed close is only logged.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void loadRequest(ImageRequest request) {
        // Same source and liveness rules as getCacheFile; a request that fails them is dropped
        // with no callback.
        if (request != null && (canDisplay(request.getImageView()) || canDisplayContext(request.getContext()))
                && (!TextUtils.isEmpty(request.getUrl()) || request.getUri() != null || request.getDrawable() != null || request.getDrawableRes() != 0)) {
            loader.load(request);
        }
    }

    /**
     * 加载资源文件
     */
    public static void displayResource(ImageView iv, @DrawableRes int id) {
        if (canDisplay(iv)) {
            loader.displayResource(iv, id);
        }
    }

    /**
     * 是否可以加载图片
     */
    private static boolean canDisplay(ImageView imageView) {
        // Guard for every view-based call: an engine must be installed and the view must be
        // non-null with a live context.
        return loader != null && isViewAlive(imageView);
    }

    private static boolean canDisplayContext(Context context) {
        return loader != null && isContextAlive(context);
    }

    private static boolean isContextAlive(Context context) {
        // Only an Activity can be judged dead here, when it is finishing or destroyed; any other
        // context, and also null, counts as alive.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * 加载Drawable
     */
    public static void displayDrawable(ImageView iv, Drawable drawable) {
        if (canDisplay(iv)) {
            loader.displayDrawable(iv, drawable);
        }
    }

    public static String drawableToBase64(Drawable drawable, boolean recycle) {
        Bitmap bitmap = null;
        try {
            // Always renders at a fixed 82 by 82 pixels, whatever the drawable's own size; an
            // opaque drawable gets RGB_565, which has no alpha, and any other opacity gets
            // ARGB_8888.
            bitmap = Bitmap.createBitmap(82, 82, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, 82, 82);
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is a decoded prefix followed by the Base64 text; Base64.DEFAULT inserts line
        // breaks, so long output spans several lines, and the recycle flag decides whether the
        // temporary bitmap is freed.
        return StringDecoder.decode(new byte[0], new byte[0]) + Base64.encodeToString(bitmapToBytes(bitmap, recycle), Base64.DEFAULT);
    }

    /**
     * 加载图片
     */
    public static void displayWithError(ImageView imageView, String url, int error) {
        if (canDisplay(imageView)) {
            if (!TextUtils.isEmpty(url)) {
                // Sends zero width and height and puts the error value in the fifth slot, the same
                // call shape as displayWithFlags.
                loader.displayWithOptions(imageView, url, 0, 0, error,0,0);
            }
        }
    }

    public static void displayWithSizeAndCrop(ImageView imageView, String url, int w, int h, int error,int scaleType){
        // The placeholder is fixed at 0; error and scaleType pass through in order.
        displayWithOptions(imageView,url,w,h,0,error,scaleType);
    }

    public static void displayWithOptions(ImageView imageView, String url, int w, int h, int placeholder, int error,int scaleType){
        if (canDisplay(imageView)) {
            if (!TextUtils.isEmpty(url)) {
                loader.displayWithOptions(imageView, url, w, h,placeholder, error,scaleType);
            }
        }
    }

    /**
     * 预加载
     */
    public static void preload(Context context, String url, int scaleType) {
        // Preloading needs only a live context and a non-empty url; no view is involved.
        if (canDisplayContext(context)) {
            if (!TextUtils.isEmpty(url)) {
                loader.preload(context, url, scaleType);
            }
        }
    }

    /** Glide's request manager for the context, for callers that build their own Glide request. */
    public static RequestManager with(Context context) {
        // Calls Glide directly, bypassing the installed engine and every guard check.
        return Glide.with(context);
    }

    /** Shows the image at the url in the view (same as displayDefault). */
    public static void load(Context context, ImageView imageView, String url) {
        // The context argument is ignored; the view's own context decides liveness.
        displayDefault(imageView, url);
    }
}
