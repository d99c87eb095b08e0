package app.refresh;

/**
 * 刷新事件、加载事件
 *
 */
public interface RefreshOrLoadListener extends RefreshListener, LoadMoreListener {


}
