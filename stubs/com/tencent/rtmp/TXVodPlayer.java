// Stand-in for Tencent Cloud player SDK's TXVodPlayer: plays a file or URL with android.media.MediaPlayer
// into a TXCloudVideoView's surface, and reports the SDK's basic events to the listener: 2013 (prepared),
// 2004 (playing), 2006 (ended) and -2301 (could not play). Times are in seconds, as in the SDK.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;

public class TXVodPlayer {
    private static final int EVT_PLAY_BEGIN = 2004;
    private static final int EVT_PLAY_END = 2006;
    private static final int EVT_VOD_PLAY_PREPARED = 2013;
    private static final int ERR_PLAY = -2301;

    private final Context context;
    private MediaPlayer player;
    private ITXVodPlayListener listener;
    private SurfaceHolder surfaceHolder;
    private boolean prepared;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean mute;
    private float volume = 1f;
    private float rate = 1f;

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        if (view == null) {
            surfaceHolder = null;
            return;
        }
        view.getSurfaceView().getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) {
            player.setLooping(loop);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    public void setAudioPlayoutVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume)) / 100f;
        applyVolume();
    }

    public void setRate(float rate) {
        this.rate = rate;
        if (isPlaying()) {
            applyRate();
        }
    }

    public void setRenderMode(int mode) {
    }

    public void enableHardwareDecode(boolean enable) {
    }

    public void startPlay(String url) {
        stopPlay(true);
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setLooping(loop);
        if (surfaceHolder != null) {
            mp.setDisplay(surfaceHolder);
        }
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer m) {
                prepared = true;
                applyVolume();
                report(EVT_VOD_PLAY_PREPARED);
                if (autoPlay) {
                    resume();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                report(EVT_PLAY_END);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                report(ERR_PLAY);
                return true;
            }
        });
        try {
            mp.setDataSource(context, android.net.Uri.parse(url));
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            report(ERR_PLAY);
        }
    }

    public void stopPlay(boolean clearLastFrame) {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            applyRate();
            player.start();
            report(EVT_PLAY_BEGIN);
        }
    }

    public void seek(int seconds) {
        if (player != null && prepared) {
            player.seekTo(seconds * 1000);
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public float getDuration() {
        return player != null && prepared ? player.getDuration() / 1000f : 0f;
    }

    public float getCurrentPlaybackTime() {
        return player != null && prepared ? player.getCurrentPosition() / 1000f : 0f;
    }

    public int getWidth() {
        return player != null && prepared ? player.getVideoWidth() : 0;
    }

    public int getHeight() {
        return player != null && prepared ? player.getVideoHeight() : 0;
    }

    private void applyVolume() {
        if (player != null) {
            float v = mute ? 0f : volume;
            player.setVolume(v, v);
        }
    }

    // Setting a speed above 0 also starts playback, so this is only called while playing or starting.
    private void applyRate() {
        if (player != null && prepared && rate > 0f) {
            try {
                player.setPlaybackParams(new PlaybackParams().setSpeed(rate));
            } catch (RuntimeException ignored) {
                // The media or platform does not support changing the speed.
            }
        }
    }

    private void report(int event) {
        if (listener != null) {
            listener.onPlayEvent(this, event, new Bundle());
        }
    }
}
