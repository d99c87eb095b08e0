package refresh;

import android.view.ViewGroup;

/**
 * Finish and setter methods return a RefreshLayout, so calls can be chained.
 */
public interface RefreshLayout {

    ViewGroup getLayout();

    /**
     * 完成刷新
     *
     * @return Layout
     */
    RefreshLayout finishRefresh();

    /**
     * 完成刷新
     *
     * @param success 数据是否成功刷新
     * @return Layout
     */
    RefreshLayout finishRefresh(boolean success);

    /**
     * 完成加载
     *
     * @return Layout
     */
    RefreshLayout finishLoadMore();

    /**
     * 完成加载
     *
     * @param success    数据是否加载成功
     * @return Layout
     */
    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout setEnableNestedScroll(boolean enable);


}
