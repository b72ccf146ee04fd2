package app.refresh;

import androidx.annotation.NonNull;

import refreshkit.RefreshEvent;

/**
 * 到下面终点刷新
 */
public interface RefreshLoadListener {
    void onLoadMore(@NonNull RefreshEvent refreshEvent);
}
