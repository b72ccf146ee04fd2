/*
 * Implements every RefreshEventListener callback with an empty body, so it can be passed where a
 * full listener is required, or subclassed to override only the events a caller needs. Header and
 * footer pulling, moving, release and finish events are all ignored, as are state changes, refresh
 * and load-more. Because onRefresh and onLoadMore do nothing, any data loading must come from a
 * subclass that overrides them.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 事件监听空类
 */
public class NoOpRefreshListener implements RefreshEventListener {
    @Override
    public void onHeaderMoving(RefreshHeader refreshHeader, int relativeOffset, int minUpRollValue) {

    }

    @Override
    public void onFooterFinish(RefreshFooter refreshFooter, boolean success) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader refreshHeader, boolean success, float relativeOffset, int viewOffset, int maxDropHeight, int progressDrawableLevel2) {

    }

    @Override
    public void onFooterMoving(RefreshFooter refreshFooter, int relativeOffset, int minUpRollValue) {

    }

    @Override
    public void onFooterPulling(RefreshFooter refreshFooter, int relativeOffset, int height) {

    }

    @Override
    public void onHeaderPulling(RefreshHeader refreshHeader, int offset, int height) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader refreshHeader, boolean success) {

    }

    @Override
    public void onFooterReleased(RefreshFooter refreshFooter, boolean success, float relativeOffset, int viewOffset, int maxSlideUpHeight, int progressDrawableLevel2) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshEvent, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshEvent) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshEvent) {

    }
}
