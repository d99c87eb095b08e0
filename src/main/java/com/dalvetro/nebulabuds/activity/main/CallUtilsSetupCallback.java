/*
 * Once the HTTP request succeeds, builds the activity's call helper, initialises it with the
 * stored user code and attaches a call log listener; failures are ignored.
 */
package com.dalvetro.nebulabuds.activity.main;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.utils.TencentCallUtils;

class CallUtilsSetupCallback implements PZHttpCallBack {
    final MainActivity activity;

    public CallUtilsSetupCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static void runCallLogUpdated(String userId) {
        onCallLogUpdated(userId);
    }

    // Call log updates need no handling here.
    private static void onCallLogUpdated(String userId) {
    }

    @Override
    public void success(String response) {
        MainActivity mainActivity = this.activity;
        // The activity is passed as both arguments and the helper is stored on it, so the next two
        // lines read it back through getCallUtils.
        MainActivity.setCallUtils(mainActivity, TencentCallUtils.getInstance(mainActivity, mainActivity));
        MainActivity.getCallUtils(this.activity).initTenTu(this.activity, PZInfoUtils.getInstance().getInfo(Constants.User_code, ""));
        MainActivity.getCallUtils(this.activity).setUpdateCallLogListener(new MainListenerAdapter(0));
    }

    @Override
    public void fail(String error) {
    }
}
