/*
 * Plays LocalMedia in a MediaPlayerView through Android's MediaPlayer and sends playback events to
 * registered LifecycleCallbacks. prepare creates the player and wires its prepared, completion and
 * error listeners. bind then sets the surface order and looping and starts the path. pause, start
 * and isPlaying act on whatever player the view holds, and reset and stop both release the view.
 */
package app.platform;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.MediaPlayerView;

import java.util.concurrent.CopyOnWriteArrayList;

import com.luck.picture.lib.config.SelectorProviders;

import com.luck.picture.lib.config.PictureMimeType;

import callback.LifecycleCallback;

public class VideoPlayerPresenter implements VideoPlayer<MediaPlayerView> {

    /**
     * Shared by every player this presenter prepares; each event goes to all entries in list
     * order.
     */
    private final CopyOnWriteArrayList<LifecycleCallback> listeners = new CopyOnWriteArrayList<>();


    @Override
    public View createView(Context context) {
        return new MediaPlayerView(context);
    }

    @Override
    public void bind(final MediaPlayerView view, LocalMedia media) {

        String path = media.getAvailablePath();

        MediaPlayer mMediaPlayer = view.getMediaPlayer();

        // Network paths put the surface on top of the window, while local paths keep the default
        // ordering.
        view.getSurfaceView().setZOrderOnTop(PictureMimeType.isHasHttp(path));

        // Looping follows the selector's isLoopAutoPlay setting, which is read again at each bind.
        mMediaPlayer.setLooping(SelectorProviders.getInstance().getSelectorConfig().isLoopAutoPlay);

        view.start(path);
    }

    @Override
    public void pause(MediaPlayerView view) {
        MediaPlayer mediaPlayer = view.getMediaPlayer();
        if (null != mediaPlayer) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying(MediaPlayerView view) {
        MediaPlayer mediaPlayer = view.getMediaPlayer();
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void prepare(final MediaPlayerView view) {
        // bind calls setLooping on the view's player without a null check, so this initialization
        // is expected to run before bind.
        MediaPlayer mediaPlayer = view.initMediaPlayer();
        // 监听视频是否已经准备完成开始播放
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 开始播放
                mp.start();

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onShow();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The player is reset before listeners hear onCancelled and before the canvas is
                // cleared.
                mediaPlayer.reset();

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onCancelled();
                }

                view.clearCanvas();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer player, int arg1, int arg2) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onCreated();
                }
                // Returning false makes MediaPlayer also call the completion listener, so an error
                // is followed by reset, onCancelled and a cleared canvas.
                return false;
            }
        });
    }

    @Override
    public void start(MediaPlayerView view) {
        MediaPlayer mediaPlayer = view.getMediaPlayer();
        if (null != mediaPlayer) {
            mediaPlayer.start();
        }
    }

    @Override
    public void reset(MediaPlayerView view) {
        view.release();
    }

    @Override
    public void stop(MediaPlayerView view) {
        view.release();
    }

    @Override
    public void addListener(LifecycleCallback lifecycleCallback) {
        // Duplicates are ignored, so a callback added twice is notified only once.
        if (!listeners.contains(lifecycleCallback)) {
            listeners.add(lifecycleCallback);
        }
    }

    @Override
    public void removeListener(LifecycleCallback lifecycleCallback) {
        // Passing null removes every listener.
        if (lifecycleCallback != null) {
            listeners.remove(lifecycleCallback);
        } else {
            listeners.clear();
        }
    }
}
