/*
 * Receives the buds data result. When an image URL is present, it finishes the connection UI on
 * the UI thread by refreshing the device list, closing the link tip and showing the device image
 * and name. An empty URL is logged and marks the BLE connection as down.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.text.TextUtils;

import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.utils.LogCollector;

class BudsDataCallback implements MainActivity.BtBudsCallback {
    final MainActivity mainActivity;

    public BudsDataCallback(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Uses imageUrl exactly as given, with no prefix added. The image tip appears only when the
     * equipment fragment exists.
     */
    private void runDataLoaded(String imageUrl, String name) {
        BaseActivity activity = mainActivity;
        activity.calleNiaInit(activity);
        mainActivity.btBrands(MainActivity.getBleBeans(mainActivity));
        LinkTipWindow.getInstance().DestroyTipWindow();

        if (mainActivity.equipmentFragment != null) {
            mainActivity.equipmentFragment.updateImage(mainActivity, 1, imageUrl, name);
            BleShowTipWindow.getInstance().PhoneShowTipWindow(imageUrl, name, mainActivity);
        }
    }

    public static void invokeDataLoaded(BudsDataCallback that, String imageUrl, String name) {
        that.runDataLoaded(imageUrl, name);
    }

    @Override
    public void onDataLoaded(String imageUrl, String name, String version) {
        LogCollector.addLog("btBuds 回调: name=" + name + ", imageUrl=" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // The URL and name travel to the UI thread in a MultiArgRunnable with index 0.
            mainActivity.runOnUiThread(new MultiArgRunnable(this, 0, imageUrl, name));
        } else {
            LogCollector.addLog("图片URL为空，BLE连接失败");
            Constants.Ble_connect = false;
        }
    }
}
