/*
 * Parses the server's reply to a used-time report. Only code "1" stores the remaining time and
 * posts Event "1" on the default EventBus. A missing key or malformed JSON ends in the caught
 * JSONException, and fail does nothing, so the stored value stays as it was.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.Event;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a translation screen's used-time report: on code "1" the restTime it carries becomes
 * User_recordRest, as SimultaneousOptimizedActivity.recordDuration keeps it.
 */
public class RecordRestCallBack implements PZHttpCallBack {
    @Override
    public void success(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if ("1".equals(jsonObject.getString("code"))) {
                // Stored as text; AudioActivity.tickTimer parses it as whole seconds and treats an
                // unparseable value as -1, which switches its quota check off.
                PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, jsonObject.getString("restTime"));
                EventBus.getDefault().post(new Event("1"));
            }
        } catch (JSONException exception) {
        }
    }

    @Override
    public void fail(String error) {
    }
}
