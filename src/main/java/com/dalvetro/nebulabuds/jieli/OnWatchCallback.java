package com.dalvetro.nebulabuds.jieli;

import android.bluetooth.BluetoothDevice;

/**
 * 手表的回调
 */
public abstract class OnWatchCallback {

    /**
     * SDK init 完成的时候调用
     *
     * @param isInit  是否有效
     */
    public void onRcspInit(BluetoothDevice device, boolean isInit){}

    /**
     * 是否需要强制升级，
     *
     * @param device 手表
     */
    public void onMandatoryUpgrade(BluetoothDevice device){}

    /**
     * 手表网络模块异常回调
     *
     * @param networkInfo 网络模块信息
     */
    public void onNetworkModuleException(BluetoothDevice device, NetworkInfo networkInfo){}

    /**
     * 手表系统初始化回调
     */
    public void onWatchSystemInit(int isInit){}

    /**
     *手表后台job或者系统异常上报
     *
     */
    public void onWatchSystemException(BluetoothDevice device,int type){}

    /**
     *手表资源更新未完成
     *
     */
    public void onResourceUpdateUnfinished(BluetoothDevice device){}

}
