package com.dalvetro.nebulabuds.activity;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the login() the user data screen sends: on success the screen shows the values the
 * login stored; a failure leaves the stored values it already shows.
 */
public final class UserDataCallback implements PZHttpCallBack {
    public final UserDataActivity activity;

    public UserDataCallback(UserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String result) {
        activity.runOnUiThread(new ActivityArgumentRunnable(0, this, result));
    }

    @Override
    public void fail(String result) {
        activity.runOnUiThread(new UserDataActivityRunnable());
    }

    public static void handleSuccessResult(UserDataCallback callback, String result) {
        try {
            if ("1".equals(new JSONObject(result).getString("code")) && !callback.activity.isFinishing()) {
                callback.activity.showUserData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onFailureNoop() {
    }
}
