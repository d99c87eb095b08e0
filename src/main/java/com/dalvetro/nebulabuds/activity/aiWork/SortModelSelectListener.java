/*
 * Reacts to a language picked from the alphabetical list of the chat's language popup, storing its
 * code and shown name and then moving the live chat over to it. The stored code is read back
 * through TimeChatCode. If it gives a non-empty chat code, the RTC room is left, initialized again
 * and rejoined with the saved voice. Otherwise the chat screen is finished and the AI chat screen
 * opens 500 ms later. Unlike the grid listener, no ChatEvent is posted here.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dalvetro.nebulabuds.activity.Fragment.Adapter.AlphabetSortAdapter;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.Bean.SortModel;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.utils.RTCUtils;

class SortModelSelectListener implements AlphabetSortAdapter.OnItemClickListener {

    private final TimeChatActivity activity;

    public SortModelSelectListener(TimeChatActivity activity) {
        this.activity = activity;
    }

    public static void launchAiChatActivity(SortModelSelectListener listener) {
        listener.openAiChat();
    }

    @Override
    public void onItemClick(SortModel sortModel) {
        sortModel.toString();
        //这里直接切换了 然后重新加入
        PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language, sortModel.getLanguage());
        PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language_word, sortModel.getShowLanguage());
        activity.destroyEquipmentWindow();

        // An empty chat code means real-time chat has no mapping for this language, so the else
        // branch falls back to the AI chat screen.
        if(!PZInfoUtils.getInstance().TimeChatCode(PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language,"")).isEmpty()){
            RTCUtils.INSTANCE.leaveRoom();
            RTCUtils.INSTANCE.initialize(activity, "YOUR_RTC_APP_ID");
            RTCUtils.INSTANCE.initRTC();

            // Pitch comes from TimberNum shifted by one: "1" gives "2", "2" gives "3", "3" gives
            // "4"; any other value, including the "-1" default, keeps "1".
            String pitch = "1";
            if (PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "-1").equals("1")) {
                pitch = "2";
            } else if (PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "-1").equals("2")) {
                pitch = "3";
            } else if (PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "-1").equals("3")) {
                pitch = "4";
            }
            String timeChatCode = PZInfoUtils.getInstance().TimeChatCode(PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language, ""));
            RTCUtils.INSTANCE.joinRoom(PZInfoUtils.getInstance().getInfo(Constants.User_ID, ""), pitch, timeChatCode);
            // Re-registered after the rejoin so the activity keeps receiving subtitles.
            RTCUtils.INSTANCE.setOnSubtitleDataListener(activity);
        }else{  //目前暂时不支持当前需要操作的功能
            activity.finish();
            // Posted on the main looper so the new screen starts after this one has begun
            // finishing; the Intent still uses this activity as context.
            new Handler(Looper.getMainLooper()).postDelayed(() -> launchAiChatActivity(this), 500L);
        }
    }

    private void openAiChat() {
        // 进入AI聊天界面
        Intent intent = new Intent(activity, AiChatActivity.class);
        activity.startActivity(intent);
    }
}
