package app.refresh;

/**
 * 刷新事件、加载事件、刷新状态变化事件
 *
 */
public interface RefreshLoadListener extends RefreshOrLoadListener, RefreshStateListener {

}
