package app.refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 刷新状态变化事件
 *
 */
public interface RefreshStateListener {

    /**
     * 状态改变事件
     */
    void onStateChanged(SmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
