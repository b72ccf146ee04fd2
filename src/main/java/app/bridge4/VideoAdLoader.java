package app.bridge4;

import android.content.Context;

import com.quararo.video.VideoAdCallback;
import com.media.player.VideoAdProvider;
import com.module.scenic.VideoAdActivity;

public class VideoAdLoader implements VideoAdProvider {
    private final VideoConfig config;

    public VideoAdLoader(VideoConfig config) {
        this.config = config;
    }

    @Override
    public void loadAd(Context context, VideoAdCallback callback) {
        VideoAdActivity.start(context, config, callback);
    }

}
