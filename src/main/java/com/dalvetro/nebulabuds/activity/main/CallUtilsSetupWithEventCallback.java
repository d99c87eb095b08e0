package com.dalvetro.nebulabuds.activity.main;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.utils.TencentCallUtils;

class CallUtilsSetupWithEventCallback implements PZHttpCallBack {
    final MainActivity activity;

    public CallUtilsSetupWithEventCallback(MainActivity mainActivity) {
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
        // Unlike CallUtilsSetupCallback, this callback posts an event with code "3" before setting up the
        // call helper.
        ui.d.b().f(new Event("3"));
        MainActivity mainActivity = this.activity;
        MainActivity.setCallUtils(mainActivity, TencentCallUtils.getInstance(mainActivity, mainActivity));
        MainActivity.getCallUtils(this.activity).initTenTu(this.activity, PZInfoUtils.getInstance().getInfo(Constants.User_code, ""));
        // Apart from that event, the setup matches CallUtilsSetupCallback, except that the listener
        // adapter is built with index 1 instead of 0.
        MainActivity.getCallUtils(this.activity).setUpdateCallLogListener(new MainListenerAdapter(1));
    }

    @Override
    public void fail(String error) {
    }
}
