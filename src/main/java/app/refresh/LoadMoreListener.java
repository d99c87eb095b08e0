package app.refresh;

import refresh.f;

/**
 * 刷新加载(下拉or上拉)事件监听器
 *
 */
public interface LoadMoreListener {
    /**
     * 上拉加载事件
     */
    void onLoadMore(f refresh);

}
