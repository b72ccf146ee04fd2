/*
 * Callback that reports a list item's playback position, along with its holder and adapter
 * position.
 */
package app.player;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项播放进度监听
 */
public interface ItemProgressListener {

    void onItemProgress(RecyclerView.ViewHolder holder, int pos, int currentPosition);
}
