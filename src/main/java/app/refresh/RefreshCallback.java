package app.refresh;

import androidx.annotation.NonNull;

import refreshkit.RefreshEvent;

/**
 * 下拉刷新回调
 */
public interface RefreshCallback {
    /**
     * 下拉刷新回调
     * @param refreshEvent 刷新事件
     */
    void onRefresh(@NonNull RefreshEvent refreshEvent);
}
