package app.refresh;

import refresh.f;

/**
 * 刷新加载(下拉or上拉)事件监听器
 *
 */
public interface RefreshListener {
    /**
     * 下拉刷新事件
     */
    void onRefresh(f refresh);

}
