package picture.glide;

import android.content.Context;
import android.widget.ImageView;

import com.quasanex.media.R;

import app.platform.ImageLoader2;

import u19c5.u111b;
import u19c5.ud88_2;

import ud33.uc17;

public class GlideImageLoader implements ImageLoader2 {

    private GlideImageLoader() {
    }

    public static GlideImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void loadImage(final Context context, final String url, final ImageView imageView) {
        if (!u18e6.u20a5.ᠤ(context)) {
            return;
        }
        u518.u20a5.ᄘ(context).ᓥ(url).㫏(imageView);
    }

    @Override
    public void loadGifImage(final Context context, final String url, final ImageView imageView) {
        if (!u18e6.u20a5.ᠤ(context)) {
            return;
        }
        uc17 options = ((uc17) new uc17().㑜(180, 180)
                .ヴ(0.5f))
                .㦕(new u111b(), new ud88_2(8))
                .㙬(R.drawable.ps_image_placeholder);
        u518.u20a5.ᄘ(context)
                .㲒()
                .ᓥ(url)
                .ḑ(options)
                .㫏(imageView);
    }

    @Override
    public void loadImageWithPlaceholder(final Context context, final String uri, final ImageView imageView) {
        if (!u18e6.u20a5.ᠤ(context)) {
            return;
        }
        uc17 options = new uc17().ᄛ()
                .㙬(R.drawable.ps_image_placeholder);
        u518.u20a5.ᄘ(context).ᓥ(uri).ḑ(options).㫏(imageView);
    }

    @Override
    public void loadImageResized(final Context context, ImageView imageView, String uri, int extra, int side) {
        if (!u18e6.u20a5.ᠤ(context)) {
            return;
        }
        uc17 options = new uc17().㑜(extra, side);
        u518.u20a5.ᄘ(context).ᓥ(uri).ḑ(options).㫏(imageView);
    }

    @Override
    public void resumeRequests(Context context){
        if (!u18e6.u20a5.ᠤ(context)) {
            return;
        }
        u518.u20a5.ᄘ(context).㘌();
    }

    @Override
    public void pauseRequests(final Context context) {
        if (!u18e6.u20a5.ᠤ(context)) {
            return;
        }
        u518.u20a5.ᄘ(context).䀳();
    }

    public static final class SingletonHolder {
        public static final GlideImageLoader INSTANCE = new GlideImageLoader();

        private SingletonHolder() {
        }
    }
}
