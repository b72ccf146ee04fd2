/*
 * Implements VideoAd by passing the stored VideoConfig and the caller's listener to
 * VideoAdActivity.start, so loading an ad means launching that activity.
 */
package app.bridge4;

import android.content.Context;

import app.ui9.VideoAdListener;
import com.video.player.VideoAd;
import com.module.scenic.VideoAdActivity;

public class VideoAdLoader implements VideoAd {
    private final VideoConfig config;

    public VideoAdLoader(VideoConfig config) {
        this.config = config;
    }

    @Override
    public void loadAd(Context context, VideoAdListener callback) {
        VideoAdActivity.start(context, config, callback);
    }

}
