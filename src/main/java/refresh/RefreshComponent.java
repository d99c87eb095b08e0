/*
 * Contract for a view that a refresh layout drives. It exposes its View, spinner style and primary
 * colours, receives size callbacks, and onFinish returns how long its finishing animation needs.
 */
package refresh;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.refresh.RefreshStateListener;

import style.SpinnerStyle;

public interface RefreshComponent extends RefreshStateListener {
    /**
     * 获取真实的视图
     */
    public View getView();

    /**
     * 获取变换样式
     */
    public SpinnerStyle getSpinnerStyle();

    /**
     * 主要颜色设置
     */
    public void setPrimaryColors(int ... colors);

    /**
     * 结束动画
     * @param success 数据是否成功刷新或加载
     * @param layout 刷新布局
     * @return 完成动画所需要时间
     */
    public int onFinish(boolean success, RefreshLayout layout);
    /**
     * Each size callback receives a different host type: RefreshLayout, SmartRefreshLayout or
     * RefreshHost.
     */
    public void onInitialized(RefreshLayout layout, int height, int extendHeight);
    public void onReleased(SmartRefreshLayout layout, int height, int extendHeight);
    public void onAttached(RefreshHost host, int height, int extendHeight);
}
