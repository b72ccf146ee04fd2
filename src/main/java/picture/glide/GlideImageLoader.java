/*
 * Implements ImageLoader2 with Glide as a lazily created singleton. Every method first checks the
 * Context with assertValidRequest and does nothing if the check fails. It then builds a Glide
 * request for that Context, optionally applies RequestOptions, and loads into the ImageView or
 * pauses or resumes the Context's requests.
 */
package picture.glide;

import android.content.Context;
import android.widget.ImageView;

import com.quasanex.media.R;

import app.platform.ImageLoader2;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader implements ImageLoader2 {

    private GlideImageLoader() {
    }

    /**
     * The holder class is initialized only on first access, which gives lazy, thread-safe creation
     * of the single instance.
     */
    public static GlideImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void loadImage(final Context context, final String url, final ImageView imageView) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGifImage(final Context context, final String url, final ImageView imageView) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // asBitmap decodes a static bitmap, so an animated GIF shows a single frame. The 180x180
        // target scaled by 0.5 gives a 90x90 decode, which is center-cropped and then rounded with
        // an 8-pixel corner radius. The placeholder shows until the image loads.
        RequestOptions options = new RequestOptions().override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder);
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImageWithPlaceholder(final Context context, final String uri, final ImageView imageView) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Center-cropped to the view, with the placeholder drawable shown while loading.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.ps_image_placeholder);
        com.bumptech.glide.Glide.with(context).load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadImageResized(final Context context, ImageView imageView, String uri, int extra, int side) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Fixed decode size: extra is the width and side the height, matching the interface's
        // width and height order.
        RequestOptions options = new RequestOptions().override(extra, side);
        com.bumptech.glide.Glide.with(context).load(uri).apply(options).into(imageView);
    }

    @Override
    public void resumeRequests(Context context){
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).resumeRequests();
    }

    @Override
    public void pauseRequests(final Context context) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).pauseRequests();
    }

    public static final class SingletonHolder {
        public static final GlideImageLoader INSTANCE = new GlideImageLoader();

        private SingletonHolder() {
        }
    }
}
