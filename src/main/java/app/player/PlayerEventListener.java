/*
 * Receives player events and network status, together with the VodPlayerWrapper that raised them
 * and an item holder.
 */
package app.player;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 播放器事件监听
 */
public interface PlayerEventListener {
    void onPlayEvent(RecyclerView.ViewHolder holder, VodPlayerWrapper video, int event, Bundle param);

    void onNetStatus(RecyclerView.ViewHolder holder, VodPlayerWrapper video, Bundle status);
}
