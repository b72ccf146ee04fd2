/*
 * Wraps one Tencent TXVodPlayer and an optional, lazily created TXCloudVideoView behind the
 * PlayerController contract, and relays the SDK's play and network callbacks to a single
 * PlayerEventListener. Nearly every method first checks the player field, so once release() sets
 * it to null, setters do nothing and getters return 0 or false. The wrapper registers itself with
 * the SDK only inside setListener, so that call is what turns on the ended flag and the automatic
 * render-mode choice. Forwarded events always carry a null holder, and the wrapper passes itself
 * as the source.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 腾讯播放器封装
 */
public class VodPlayerWrapper extends PlayerController implements ITXVodPlayListener {

    /**
     * Created in the constructor and cleared only by release; once it is null, the wrapper can no
     * longer play.
     */
    private TXVodPlayer player;
    private TXCloudVideoView videoView;
    /**
     * Reset by startPlay and set to true only in onPlayEvent, when event 2006 arrives.
     */
    private boolean ended;

    private PlayerEventListener listener;

    public VodPlayerWrapper(Context context) {
        if (player == null) {
            player = new TXVodPlayer(context);
        }
    }

    public TXVodPlayer getPlayer() {
        return player;
    }

    public boolean isEnded() {
        return ended;
    }

    public void seek(int time) {
        if (player == null) {
            return;
        }
        player.seek(time);
    }

    /**
     * 获取总时长，单位毫秒
     */
    public long getDurationMillis() {
        if (player == null) {
            return 0;
        }
        // The SDK reports duration in seconds, and the fraction is truncated: 12.3456 s becomes
        // 12345 ms.
        return (long) (player.getDuration()*1000);
    }

    @Override
    public void setPlayerView(TXCloudVideoView vodView) {
        if (player == null) {
            return;
        }
        player.setPlayerView(vodView);
    }

    @Override
    public void resume() {
        if (player == null) {
            return;
        }
        player.resume();
    }

    @Override
    public void setLoop(boolean loop) {
        if (player == null) {
            return;
        }
        player.setLoop(loop);
    }

    @Override
    public int getHeight() {
        return player == null ? 0 : player.getHeight();
    }

    public void setVolume(int volume) {
        if (player == null) {
            return;
        }
        player.setAudioPlayoutVolume(volume);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        if (player == null) {
            return;
        }
        player.setAutoPlay(autoPlay);
    }

    /**
     * Creates the view once and then reuses it; after release sets it to null, the next call
     * builds a new one.
     */
    public TXCloudVideoView getVideoView(Context context) {
        if (videoView == null) {
            videoView = new TXCloudVideoView(context);
        }
        return videoView;
    }

    @Override
    public boolean isPlaying() {
        return player == null ? false : player.isPlaying();
    }

    @Override
    public void release() {
        // Destroys the view and clears both fields, so every later call on this instance returns
        // early; create a new wrapper to play again.
        if (player != null) {
            player.stopPlay(true);
        }

        if (videoView != null) {
            videoView.onDestroy();
        }
        player = null;
        videoView = null;
    }

    /**
     * 设置播放速率
     */
    public void setRate(float rate) {
        if (player != null) {
            player.setRate(rate);
        }
    }

    /**
     * 获取播放进度，单位毫秒
     */
    public long getPlaybackPositionMillis() {
        // Multiplies the SDK's seconds by 1000 and truncates, so 3.5 s gives 3500.
        return player == null ? 0 : (long) (player.getCurrentPlaybackTime()*1000);
    }

    @Override
    public void startPlay(String playUrl) {
        if (player == null) {
            return;
        }
        // Cleared before starting, so a reused wrapper does not report the previous clip as ended.
        ended = false;
        player.startPlay(playUrl);
    }

    @Override
    public void setCacheDir(String cacheDir, Context context) {
        if (player == null) {
            return;
        }
        TXVodPlayConfig config = new TXVodPlayConfig();

        // If there is no external cache dir, no folder is set, but the item limit is still applied
        // and the config is still installed.
        if (context != null && context.getExternalCacheDir() != null) {
            String path = context.getExternalCacheDir().getPath();
            if (path != null) {
                config.setCacheFolderPath(path + "/" + cacheDir);
            }
        }
        config.setMaxCacheItems(10); // 最多缓存10个视频
        player.setConfig(config);
    }

    /**
     * 获取视频的总时长
     * @return 视频的总时长，单位为秒
     */
    @Override
    public float getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public void setHardwareDecode(boolean shortVideo) {
        if (player == null) {
            return;
        }
        player.enableHardwareDecode(shortVideo);
    }

    @Override
    public void pause() {
        if (player == null) {
            return;
        }
        player.pause();
        // A pause is passed to the listener as event 1 with a null bundle, in the same stream as
        // the SDK's own events.
        if (listener != null) {
            listener.onPlayEvent(null, this, 1, null);
        }
    }

    @Override
    public void setListener(PlayerEventListener playerEventListener) {
        // Ignored after release, in which case neither the listener nor the SDK registration is
        // installed.
        if (player == null) {
            return;
        }
        this.listener = playerEventListener;
        player.setVodListener(this);
    }

    @Override
    public int getWidth() {
        return player == null ? 0 : player.getWidth();
    }

    @Override
    public void setRenderMode(int model) {
        if (player == null) {
            return;
        }
        player.setRenderMode(model);
    }

    public void setMute(boolean flag) {
        if (player == null) {
            return;
        }
        player.setMute(flag);
    }

    @Override
    public void stop() {
        if (player == null) {
            return;
        }
        player.stopPlay(true);
    }

    public long getPlaybackSeconds() {
        // Whole seconds only: 12.9 s reads as 12.
        return player == null ? 0 : (long) player.getCurrentPlaybackTime();
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        // Event 2006 marks the end of the clip. Event 2004 picks a render mode from the aspect
        // ratio: 720x1280 (height greater than width) gets 0, while a square or wide video gets 1.
        if (event == 2006) {
            ended = true;
        } else if (event == 2004) {
            if (txVodPlayer.getHeight() > txVodPlayer.getWidth()) {
                // 竖向视频
                txVodPlayer.setRenderMode(0);
            } else {
                // 横向视频
                txVodPlayer.setRenderMode(1);
            }
        }
        // Every event is forwarded, including 2006 and 2004 after they are handled locally.
        if (listener != null) {
            listener.onPlayEvent(null, this, event, bundle);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
        if (listener != null) {
            listener.onNetStatus(null, this, bundle);
        }
    }
}
