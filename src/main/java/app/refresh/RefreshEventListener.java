/*
 * A single listener type that merges the refresh and load-more callbacks (through
 * RefreshActionListener, which also extends the library's OnRefreshLoadMoreListener), state
 * changes, and the header and footer pulling, moving, release and finish events.
 * NoOpRefreshListener provides empty bodies for all of them.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 刷新事件监听器
 */
public interface RefreshEventListener extends RefreshActionListener, StateChangeListener {
    void onHeaderMoving(RefreshHeader refreshHeader, int relativeOffset, int minUpRollValue);
    void onFooterFinish(RefreshFooter refreshFooter, boolean success);
    void onHeaderReleased(RefreshHeader refreshHeader, boolean success, float relativeOffset, int viewOffset, int maxDropHeight, int progressDrawableLevel2);
    void onFooterMoving(RefreshFooter refreshFooter, int relativeOffset, int minUpRollValue);
    void onFooterPulling(RefreshFooter refreshFooter, int relativeOffset, int height);
    void onHeaderPulling(RefreshHeader refreshHeader, int offset, int height);
    void onHeaderFinish(RefreshHeader refreshHeader, boolean success);
    void onFooterReleased(RefreshFooter refreshFooter, boolean success, float relativeOffset, int viewOffset, int maxSlideUpHeight, int progressDrawableLevel2);
}
