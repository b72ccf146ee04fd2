package app.refresh;

/**
 * 刷新监听器
 */
public interface RefreshActionListener extends RefreshCallback, RefreshLoadListener {

}
