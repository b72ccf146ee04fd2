/*
 * Callback invoked for load-more on the given refresh layout.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 到下面终点刷新
 */
public interface RefreshLoadListener {
    void onLoadMore(@NonNull RefreshLayout refreshEvent);
}
