package com.dalvetro.nebulabuds.activity.aiWork;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.Bean.ChatMessage;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply to a picture asked for in drawing mode: code "1" puts the "image" address in the
 * picture row, anything else marks it lost ("-1", ChatAdapter's placeholder picture); -6 and -7
 * are the VIP and quota refusals as in the text chat.
 */
class PictureReplyCallback implements PZHttpCallBack {
    final ChatAiActivity activity;
    final ChatMessage picture;

    PictureReplyCallback(ChatAiActivity activity, ChatMessage picture) {
        this.activity = activity;
        this.picture = picture;
    }

    @Override
    public void success(String result) {
        String url = "-1";
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if (code.equals("1")) {
                url = jsonObject.getString("image");
            } else if (code.equals("-6")) {
                ToastUtil.showShortToast(activity.getString(R.string.become_VIP_get_more));
                activity.postCommonEvent("7");
            } else if (code.equals("-7")) {
                ToastUtil.showShortToast(activity.getString(R.string.VIP_no_times));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        picture.setURL(url);
        activity.runOnUiThread(() -> runOnUi(this));
    }

    @Override
    public void fail(String result) {
        picture.setURL("-1");
        activity.runOnUiThread(() -> runOnUi(this));
    }

    static void runOnUi(PictureReplyCallback callback) {
        callback.activity.imageIndex = callback.activity.messages.indexOf(callback.picture);
        new ChatAiTaskRunnable(callback.activity, 3).run();
        ChatAiActivity.scrollToBottomNow(callback.activity);
    }
}
