/*
 * Handles the HTTP reply that follows a Huawei activation. It parses the JSON body and, if it
 * holds a "buds" object, dismisses the Huawei tip window, saves the activity's huaAdd value and
 * builds a BudsBean from the reply. Global connection flags in Constants are set from the result.
 * When the buds entry has an image, the connected-device UI is refreshed on the UI thread. A
 * failed request only dismisses the tip window.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.text.TextUtils;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华为：激活后拉取耳机信息的回调。
 */
class MainActivity$41 implements PZHttpCallBack {
        /**
         * The activity whose fragments, tip window and huaAdd value this callback uses.
         */
        final MainActivity activity;
        /**
         * url and name are copied into Constants.HuaWeiUrl and Constants.HuaWeiName only when the
         * reply carries a non-empty image.
         */
        final String url;
        final String name;
        /**
         * The device name shown next to the image in the connected UI.
         */
        final String huaWeiName;

        public MainActivity$41(MainActivity this$0, String url, String name, String huaWeiName) {
            this.activity = this$0;
            this.url = url;
            this.name = name;
            this.huaWeiName = huaWeiName;
        }

        @Override
        public void success(String text) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                JSONObject budsObject = jsonObject.optJSONObject("buds");

                // With no "buds" object, the tip window stays open and only the connection flag is
                // cleared.
                if (budsObject == null) {
                    Constants.Ble_connect = false;
                    return;
                }

                // The tip window is dismissed and huaAdd is saved before the fields are checked,
                // so both happen even when the image later turns out to be empty.
                MainActivity.destroyHuaweiTipWindow(activity);
                PZInfoUtils.getInstance().saveInfo(Constants.IsHuaweiAdd, activity.huaAdd);

                BudsBean budsBean = new BudsBean();
                // Each missing field becomes "" rather than null.
                budsBean.setId(budsObject.optString("id", ""));
                budsBean.setBrandId(budsObject.optString("brandId", ""));
                budsBean.setName(budsObject.optString("name", ""));
                budsBean.setImage(budsObject.optString("image", ""));
                budsBean.setBlName(budsObject.optString("blName", ""));
                budsBean.setIfScreen(budsObject.optString("ifScreen", ""));
                budsBean.setDeviceType(budsObject.optString("deviceType", ""));

                // The image field decides the outcome. For example, image "x.png" becomes
                // Constants.ImgUrl + "x.png" and marks the device as activated and connected,
                // while an empty image marks it as not connected.
                if (!TextUtils.isEmpty(budsBean.getImage())) {
                    String fullImageUrl = Constants.ImgUrl + budsBean.getImage();
                    Constants.HuaWeiActivate = "1";
                    Constants.HuaWeiUrl = url;
                    Constants.HuaWeiName = name;
                    Constants.Ble_connect = true;

                    activity.runOnUiThread(() -> showConnectedUi(fullImageUrl, huaWeiName));
                } else {
                    Constants.Ble_connect = false;
                }
            } catch (JSONException e) {
                // Malformed JSON is logged, the tip is dismissed and BLE is marked as not connected.
                e.printStackTrace();
                Constants.Ble_connect = false;
                MainActivity.destroyHuaweiTipWindow(activity);
            }
        }

        @Override
        public void fail(String text) {
            MainActivity.destroyHuaweiTipWindow(activity);
        }

        /**
         * A static entry point that lets other classes run the private showConnectedUi on a given
         * callback.
         */
        public static void invokeShowConnectedUi(MainActivity$41 that, String fullImageUrl, String huaWeiName) {
            that.showConnectedUi(fullImageUrl, huaWeiName);
        }

        private void showConnectedUi(String fullImageUrl,String huaWeiName) {
            activity.calleNiaInit(activity);
            // The mine fragment is told about the event only when it is attached to the activity.
            if (activity.mineFragment != null && activity.mineFragment.isAdded()) {
                activity.mineFragment.onBleEvent(activity.getString(R.string.ble_huawei_name));
            }
            // The equipment fragment gets the image with mode 1, and the phone tip window is shown
            // only in this branch.
            if (activity.equipmentFragment != null) {
                activity.equipmentFragment.updateImage(activity, 1, fullImageUrl, huaWeiName);
                BleShowTipWindow.getInstance().PhoneShowTipWindow(fullImageUrl, huaWeiName, activity);
            }
        }
    }
