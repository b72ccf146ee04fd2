package app.refresh;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 刷新监听器
 */
public interface RefreshActionListener extends RefreshCallback, RefreshLoadListener, OnRefreshLoadMoreListener {

}
