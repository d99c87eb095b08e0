/*
 * Reacts to a language tapped in the grid of the chat's language popup by saving it and moving the
 * live chat over to it. The code and display text are stored first, so the later TimeChatCode
 * lookups read the new choice. The popup is then closed and a ChatEvent is posted. If the new
 * language has a non-empty chat code, the RTC room is left, set up again and rejoined; otherwise
 * the chat screen closes and the AI chat screen opens shortly after.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.audio.AiChatAdapter2;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.ChatEvent;
import com.dalvetro.nebulabuds.utils.RTCUtils;

import org.greenrobot.eventbus.EventBus;

class LanguageSelectListener implements AiChatAdapter2.OnItemClickListener {

    private final TimeChatActivity activity;

    public LanguageSelectListener(TimeChatActivity activity) {
        this.activity = activity;
    }

    public static void launchAiChatActivity(LanguageSelectListener listener) {
        listener.openAiChat();
    }

    @Override
    public void onItemClick(String text, String language) {
        //这里直接切换了 然后重新加入
        PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language, language);
        PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language_word, text);
        activity.destroyEquipmentWindow();
        EventBus.getDefault().post(new ChatEvent("1"));

        // An empty chat code means real-time chat has no mapping for this language, so the else
        // branch hands over to the AI chat screen.
        if(!PZInfoUtils.getInstance().TimeChatCode(PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language,"")).isEmpty()){
            RTCUtils.INSTANCE.leaveRoom();
            RTCUtils.INSTANCE.initialize(activity, "YOUR_RTC_APP_ID");
            RTCUtils.INSTANCE.initRTC();

            // TimberNum is shifted up by one to give the pitch: "1" gives "2", "2" gives "3", "3"
            // gives "4"; "0", the "-1" default or any other value keeps "1".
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
            // The listener is registered again after rejoining so subtitles from the new room
            // still reach the activity.
            RTCUtils.INSTANCE.setOnSubtitleDataListener(activity);
        }else{  //目前暂时不支持当前需要操作的功能
            activity.finish();
            // The delayed start runs on the main looper 500 ms after finish(), still using the
            // finishing activity as the Intent's context.
            new Handler(Looper.getMainLooper()).postDelayed(() -> launchAiChatActivity(this), 500L);
        }
    }

    private void openAiChat() {
        // 进入AI聊天界面
        Intent intent = new Intent(activity, AiChatActivity.class);
        activity.startActivity(intent);
    }
}
