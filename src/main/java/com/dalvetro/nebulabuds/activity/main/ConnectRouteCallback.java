/*
 * Handles the HTTP reply that decides how a headset is connected. The activity parses the response
 * into a connect type and a device type, and each case posts work to the UI thread through the
 * activity's safe UI runner. Connect type "1" with device type "4" targets one device by address
 * or name. Type "3" saves the register flag. Any other type takes the second headset path and may
 * also show a link tip.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.text.TextUtils;

import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;

/**
 * 获取链接类型
 */
class ConnectRouteCallback implements PZHttpCallBack {
    final MainActivity activity;
    final HeadsetActivateBean headset;

    public ConnectRouteCallback(MainActivity mainActivity, HeadsetActivateBean headsetActivateBean) {
        this.activity = mainActivity;
        this.headset = headsetActivateBean;
    }

    /**
     * These static methods give other classes in the package access to the private helpers below.
     */
    public static void runShowLinkTip(ConnectRouteCallback callback, String connectType) {
        callback.showLinkTip(connectType);
    }

    public static void runResetAndConnectDevice(ConnectRouteCallback callback, String connectType, HeadsetActivateBean headsetActivateBean) {
        callback.resetAndConnectDevice(connectType, headsetActivateBean);
    }

    public static void runConnectBondedDevice(ConnectRouteCallback callback, String deviceNameOrMac) {
        callback.connectBondedDevice(deviceNameOrMac);
    }

    public static void runConnectHeadsetDevice(ConnectRouteCallback callback, String connectType, HeadsetActivateBean headsetActivateBean) {
        callback.connectHeadsetDevice(connectType, headsetActivateBean);
    }

    @Override
    public void success(String response) {
        MainActivity.ConnectRouteInfo parseRouteInfo = MainActivity.invokeParseConnectRouteInfo(this.activity, response);
        // A null parse result ends the call silently, and nothing is posted to the UI.
        if (parseRouteInfo != null) {
            String connectType = parseRouteInfo.connectType;
            String deviceType = parseRouteInfo.deviceType;
            if ("1".equals(connectType) && "4".equals(deviceType)) {
                // Falls back to the headset name when its address is empty, so a bean with name
                // "Buds" and address "" targets "Buds".
                String address = TextUtils.isEmpty(this.headset.getAddress()) ? this.headset.getName() : this.headset.getAddress();
                this.headset.getName();
                this.headset.getAddress();
                MainActivity.invokeSafeRunOnUiThread(this.activity, new ConnectRouteTextRunnable(this, address, 0));
            } else if ("3".equals(connectType)) {
                PZInfoUtils.getInstance().saveInfo(Constants.register, "1");
                MainActivity.invokeSafeRunOnUiThread(this.activity, new ConnectRouteHeadsetRunnable(this, connectType, this.headset, 0));
            } else {
                MainActivity.invokeSafeRunOnUiThread(this.activity, new ConnectRouteHeadsetRunnable(this, connectType, this.headset, 1));
                // The tip shows only while no register value is stored; because the "3" branch
                // saves "1", replies that arrive after a "3" reply skip it.
                if (TextUtils.isEmpty(PZInfoUtils.getInstance().getInfo(Constants.register, ""))) {
                    MainActivity.invokeSafeRunOnUiThread(this.activity, new ConnectRouteTextRunnable(this, connectType, 1));
                }
            }
        }
    }

    private void connectBondedDevice(String deviceNameOrMac) {
        this.activity.connectToBondedA6Device(deviceNameOrMac);
    }

    private void resetAndConnectDevice(String connectType, HeadsetActivateBean headsetActivateBean) {
        // Closes the activity's socket before handling the connect type; connectHeadsetDevice does
        // the same handling without closing it.
        MainActivity.closeSocket(this.activity);
        MainActivity.invokeHandleConnectType(this.activity, connectType, headsetActivateBean);
    }

    private void connectHeadsetDevice(String connectType, HeadsetActivateBean headsetActivateBean) {
        MainActivity.invokeHandleConnectType(this.activity, connectType, headsetActivateBean);
    }

    private void showLinkTip(String connectType) {
        LinkTipWindow.getInstance().showNextLinkTipWindow(this.activity, true, connectType);
    }

    @Override
    public void fail(String error) {
    }
}
