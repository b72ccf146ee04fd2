package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 下拉刷新回调
 */
public interface RefreshCallback {
    /**
     * 下拉刷新回调
     * @param refreshEvent 刷新事件
     */
    void onRefresh(@NonNull RefreshLayout refreshEvent);
}
