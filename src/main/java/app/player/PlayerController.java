/*
 * Abstract player contract that list-item video code drives in order: attach a view, configure
 * cache, render mode, decoding, autoplay and loop, then start, pause, resume and stop, and finally
 * release.
 */
package app.player;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 播放器规范
 */
public abstract class PlayerController {

    public abstract void setPlayerView(TXCloudVideoView vodView);

    public abstract void startPlay(String playUrl);

    public abstract void resume();

    public abstract void pause();

    public abstract void stop();

    public abstract void setCacheDir(String cacheDir, Context context);

    public abstract void setListener(PlayerEventListener playerEventListener);

    public abstract void setRenderMode(int model);

    public abstract void setHardwareDecode(boolean shortVideo);

    public abstract void setAutoPlay(boolean autoPlay);

    public abstract void setLoop(boolean loop);

    public abstract int getHeight();

    public abstract int getWidth();

    /**
     * Returns seconds as a float; VodPlayerWrapper adds a millisecond variant.
     */
    public abstract float getDuration();

    public abstract boolean isPlaying();

    public abstract void release();
}
