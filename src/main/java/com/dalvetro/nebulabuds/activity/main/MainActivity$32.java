/*
 * Handles the server's answer to a device registration request for one device name and address. A
 * code of 1 or 2 stores the feature flags from func_info, adds the device to the activity's bean
 * list, parses the buds record with Gson and posts UI updates. Any other code is routed to an
 * error or retry runnable chosen by isBle. Static forwarders expose the private run methods to
 * other classes in the package.
 */
package com.dalvetro.nebulabuds.activity.main;

import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MainActivity$32 implements PZHttpCallBack {
    final MainActivity mainActivity;

    final String btName;
    final String address;
    /**
     * Chooses the path for unsuccessful responses and failures. True uses the BLE-specific
     * runnables; false uses MainDataRunnable, and on fail it does nothing.
     */
    final boolean isBle;

    public static void invokeLoseTipWindow(MainActivity$32 that, String code, String btName, String address) {
        that.runLoseTipWindow(code, btName, address);
    }

    public static void invokeBleConnect(MainActivity$32 that) {
        that.runBleConnect();
    }

    public static void invokeUpdateImage(MainActivity$32 that, String imageUrl, String name) {
        that.runUpdateImage(imageUrl, name);
    }

    public MainActivity$32(final MainActivity mainActivity, final boolean isBle, final String btName, final String address) {
        this.mainActivity = mainActivity;
        this.isBle = isBle;
        this.btName = btName;
        this.address = address;
    }


    private void runBleConnect() {
        mainActivity.bleConnect();
    }

    /**
     * Switches the equipment fragment to screen 2 first, even when no image URL came back. With a
     * non-empty URL it prefixes Constants.ImgUrl, sets IsMac, closes the link tip and sets its
     * active code state to 2 before showing the image.
     */
    private void runUpdateImage(String imageUrl, String name) {
        if (mainActivity.equipmentFragment != null && mainActivity.equipmentFragment.isAdded()) {
            mainActivity.equipmentFragment.initIfScreen(2);
        }
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Constants.IsMac = true;
            String image = Constants.ImgUrl + imageUrl;
            BaseActivity activity = mainActivity;
            activity.calleNiaInit(activity);
            LinkTipWindow.getInstance().DestroyTipWindow();
            LinkTipWindow.getInstance().setActiveCodeState("2");

            if (mainActivity.equipmentFragment != null) {
                mainActivity.equipmentFragment.updateImage(mainActivity, 1, image, name);
                BleShowTipWindow.getInstance().PhoneShowTipWindow(image, name, mainActivity);

            }
        }
    }

    /**
     * Any exception while swapping the tip windows is printed and swallowed, so it does not escape
     * the caller.
     */
    private void runLoseTipWindow(String code, String btName, String address) {
        try {

            mainActivity.PhoneDestroyTipWindow();
            String displayMessage = mainActivity.getErrorMessage(code);
            LinkTipWindow.getInstance().showBleLoseTipWindow(mainActivity, displayMessage, btName, address, "BTMac");

        } catch (Exception error) {
            error.printStackTrace();
            error.getMessage();
        }
    }

    @Override
    public void success(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            // Both 1 and 2 count as success; only 1 also calls updateUser below.
            if ("1".equals(code) || "2".equals(code)) {


                PZInfoUtils.getInstance().saveInfo(Constants.register, "1");

                // getJSONObject throws when func_info is missing. That jumps to the catch and
                // skips everything after it, although the register flag above is already saved.
                JSONObject funcInfo = json.getJSONObject("func_info");

                Constants.bu_name = btName;
                // A missing flag defaults to its feature being off: use_* flags to false and
                // hidden_* flags to true.
                Constants.useDeepl = funcInfo.optBoolean("use_deepl", false);
                Constants.use_pip_translate = funcInfo.optBoolean("use_pip_translate", false);
                Constants.hidden_snap_translate = funcInfo.optBoolean("hidden_snap_translate", true);
                Constants.hidden_super_translate = funcInfo.optBoolean("hidden_super_translate", true);
                Constants.hidden_offline_translate = funcInfo.optBoolean("hidden_offline_translate", true);
                Constants.hidden_music = funcInfo.optBoolean("hidden_music", true);
                // Posted only after all the flags are assigned, because the runnable reads them to
                // set tab visibility.
                mainActivity.runOnUiThread(new MainActivity$32$1(this));
                // The bean list gains this device before btBrands refreshes from it.
                MainActivity.getBleBeans(mainActivity).add(new BleBean(btName, address));
                mainActivity.btBrands(MainActivity.getBleBeans(mainActivity));

                if ("1".equals(code)) {
                    MainActivity.callUpdateUser(mainActivity);
                }

                // 获取data字段
                String dataString = json.optString("data", "{}");
                // optString returns a nested object as its JSON text, so data may arrive either as
                // an object or as a string of JSON; a missing field gives an empty object.
                JSONObject dataJson = new JSONObject(dataString);

                String budsString = dataJson.optString("buds", "{}");
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // A missing buds field parses from {} to a bean with unset fields rather than to
                // null.
                BudsBean budsBean = gson.fromJson(budsString, BudsBean.class);

                MainActivity.callUpdateDayUseNum(mainActivity);

                // 检查隐藏的功能ID
                ArrayList<Integer> ids = new ArrayList<>();

                // Each id is parsed from its string form, and an entry that is not an integer is
                // skipped. For example, ["3","x","7"] hides 3 and 7.
                if (dataJson.has("hidden_function_ids")) {
                    JSONArray idsArray = dataJson.getJSONArray("hidden_function_ids");
                    for (int i = 0; i < idsArray.length(); i++) {
                        try {
                            int id = Integer.parseInt(idsArray.getString(i));
                            ids.add(id);
                        } catch (Exception e) {
                            idsArray.getString(i);
                        }
                    }

                    // 隐藏Activity的功能项
                    if (!ids.isEmpty()) {
                        MainActivity.hideActivation(mainActivity, ids);
                    }
                }

                String deviceType = budsBean.getDeviceType();
                String image = budsBean.getImage();
                String name = budsBean.getName();
                Constants.deviceType = deviceType;
                // The device type is stored globally before the image and name are posted to the
                // UI thread in a MultiArgRunnable with index 1.
                mainActivity.runOnUiThread(new MultiArgRunnable(this, 1, image, name));

            } else {
                if (isBle) {
                    mainActivity.runOnUiThread(new MainActivity$32$2(this, code));
                } else {
                    mainActivity.runOnUiThread(new MainDataRunnable(this, code, btName, address, 0));
                }
            }

        } catch (JSONException error) {
            // A JSON error ends processing at the failing call, and nothing after it runs.
            error.getMessage();
        }
    }

    @Override
    public void fail(String error) {
        // Only BLE requests react to a transport failure, by posting an ActivityFinisherRunnable
        // with index 2; other failures are ignored.
        if (isBle) {
            mainActivity.runOnUiThread(new ActivityFinisherRunnable(this, 2));
        }
    }
}
