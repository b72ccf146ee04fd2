/*
 * Generic playback contract over a view type T: createView makes the view, the other calls drive
 * playback on it, and listeners receive lifecycle events.
 */
package app.platform;

import android.content.Context;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

import callback.LifecycleCallback;

/** 媒体播放器 */
public interface VideoPlayer<T> {
    /** 创建 播放器 */
    View createView(Context context);
    /**
     * Attaches a media item to a view made by createView.
     */
    void bind(T view, LocalMedia media);
    /** 暂停 */
    void pause(T view);
    /** 是否播放中 */
    boolean isPlaying(T view);

    void prepare(T view);

    /** 开始播放 */
    void start(T view);

    void reset(T view);

    /** 停止播放 */
    void stop(T view);

    /** 设置播放中监听 */
    void addListener(LifecycleCallback playingCallback);

    void removeListener(LifecycleCallback playingCallback);
}
