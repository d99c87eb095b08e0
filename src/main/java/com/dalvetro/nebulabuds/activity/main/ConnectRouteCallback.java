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

    public static void runShowLinkTip(ConnectRouteCallback callback, String str) {
        callback.showLinkTip(str);
    }

    public static void runResetAndConnectDevice(ConnectRouteCallback callback, String str, HeadsetActivateBean headsetActivateBean) {
        callback.resetAndConnectDevice(str, headsetActivateBean);
    }

    public static void runConnectBondedDevice(ConnectRouteCallback callback, String str) {
        callback.connectBondedDevice(str);
    }

    public static void runConnectHeadsetDevice(ConnectRouteCallback callback, String str, HeadsetActivateBean headsetActivateBean) {
        callback.connectHeadsetDevice(str, headsetActivateBean);
    }

    @Override
    public void success(String str) {
        // A null parse result means the response is ignored, and fail() is a no-op, so neither
        // case starts a connection step.
        MainActivity.ConnectRouteInfo parseRouteInfo = MainActivity.invokeParseConnectRouteInfo(this.activity, str);
        MainActivity mainActivity;
        if (parseRouteInfo != null) {
            String str2 = parseRouteInfo.connectType;
            String str3 = parseRouteInfo.deviceType;
            // Branches are tested in order: the "1" and "4" pair first, then "3", and every other
            // connect type falls into the last branch.
            if ("1".equals(str2) && "4".equals(str3)) {
                // Falls back to the headset name when its address is empty.
                String address = TextUtils.isEmpty(this.headset.getAddress()) ? this.headset.getName() : this.headset.getAddress();
                String str4 = address;
                this.headset.getName();
                this.headset.getAddress();
                MainActivity.invokeSafeRunOnUiThread(this.activity, new MainTaskRunnable(this, str4, 0));
            } else if ("3".equals(str2)) {
                // The register flag is saved before posting, so later responses that reach the
                // last branch skip the extra task posted there.
                PZInfoUtils.getInstance().saveInfo(Constants.register, "1");
                mainActivity = this.activity;
                HeadsetActivateBean headsetActivateBean = this.headset;
                MainActivity.invokeSafeRunOnUiThread(mainActivity, new MainHeadsetRunnable(this, str2, headsetActivateBean, 0));
            } else {
                mainActivity = this.activity;
                HeadsetActivateBean headsetActivateBean2 = this.headset;
                MainActivity.invokeSafeRunOnUiThread(mainActivity, new MainHeadsetRunnable(this, str2, headsetActivateBean2, 1));
                // Task 1 is posted only while no register flag is stored, for example before any
                // response with connect type "3" was handled.
                if (TextUtils.isEmpty(PZInfoUtils.getInstance().getInfo(Constants.register, ""))) {
                    MainActivity.invokeSafeRunOnUiThread(this.activity, new MainTaskRunnable(this, str2, 1));
                }
            }
        }
    }

    private void connectBondedDevice(String str) {
        this.activity.connectToBondedA6Device(str);
    }

    /**
     * Resets the headset state first, then handles the connect type; connectHeadsetDevice does the
     * same without the reset.
     */
    private void resetAndConnectDevice(String str, HeadsetActivateBean headsetActivateBean) {
        MainActivity.closeSocket(this.activity);
        MainActivity.invokeHandleConnectType(this.activity, str, headsetActivateBean);
    }

    private void connectHeadsetDevice(String str, HeadsetActivateBean headsetActivateBean) {
        MainActivity.invokeHandleConnectType(this.activity, str, headsetActivateBean);
    }

    private void showLinkTip(String str) {
        LinkTipWindow.getInstance().showNextLinkTipWindow(this.activity, true, str);
    }

    @Override
    public void fail(String str) {
    }
}
