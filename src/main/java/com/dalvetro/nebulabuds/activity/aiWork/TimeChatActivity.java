/*
 * Runs a live voice chat screen: it joins an RTC room in the saved language and voice, receives
 * subtitle segments through RTCUtils, and turns them into chat rows, wave-view samples and
 * EventBus events. Final segments append a row at index simultaneousPost and advance it, while
 * partial segments rewrite the row at that same index, so the counter always points at the
 * sentence in progress. Each subtitle batch restarts an idle timer of auto_close seconds; if it
 * fires, the session ends with a closing sound. A popup lets the user switch language through two
 * listener classes that save the choice and rejoin the room.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.AlphabetSortAdapter;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.Bean.SortModel;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.Bean.ChatMessage;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.audio.AiChatAdapter2;
import com.dalvetro.nebulabuds.activity.aiWork.Adapter.TimeChatAdapter;
import com.dalvetro.nebulabuds.activity.feedbackActivity;
import com.dalvetro.nebulabuds.bigdemo.SubtitleMsgData;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager.SoundInstancePlayer;
import com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager.SoungManagerCallBack;
import com.dalvetro.nebulabuds.tool.VoiceUtils.TimeChatWaveView;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;
import com.dalvetro.nebulabuds.tool.constants.EmojiEvent;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.tool.constants.MusicName;
import com.dalvetro.nebulabuds.tool.constants.SubTextEvent;
import com.dalvetro.nebulabuds.utils.OnSubtitleDataListener;
import com.dalvetro.nebulabuds.utils.OnrtcRoomEventHandler;
import com.dalvetro.nebulabuds.utils.PinyinComparator;
import com.dalvetro.nebulabuds.utils.RTCUtils;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实时对话聊天的界面
 */
public class TimeChatActivity extends BaseActivity implements OnSubtitleDataListener, OnrtcRoomEventHandler {
    private static final String TAG = "TimeChatActivity";
    //apiID
    private String APP_ID = "YOUR_RTC_APP_ID";
    /**
     * Read once when the activity object is built; compared with each subtitle's user id to tell
     * the user's own speech from the other side.
     */
    private String userId = PZInfoUtils.getInstance().getInfo(Constants.User_ID, "");
    String Ai_Language;
    String Ai_Language_word;

    private RecyclerView recyclerView;
    private TimeChatAdapter adapter;
    private ImageView fins_iv;
    private ImageView languageIv;
    private ImageView iv_fan;
    /**
     * Every finished sentence in arrival order; entries are only appended.
     */
    List<ChatMessage> sortedMessages = new ArrayList<>();
    private TextView language_rv;
    private ImageView head_iv;
    private TimeChatWaveView mWaveView;
    private PopupWindow EquipmentWindow;
    private PinyinComparator mPinyinComparator;
    private List<SortModel> sourceDataList;
    /**
     * Created without a looper argument while the activity is constructed, so it binds to the main
     * thread and closeSession runs there.
     */
    private Handler timeoutHandler = new Handler();
    private Runnable timeoutRunnable;
    /**
     * Idle timeout in seconds; onRtcRoomTimeLeave can overwrite it, and a new value only applies
     * at the next reset of the timer.
     */
    int auto_close = 30;
    /**
     * Adapter index of the sentence in progress; each final segment raises it by one.
     */
    int simultaneousPost = 0;
    /**
     * Sentence indices that already sent an EmojiEvent, so the repeated partial updates of one
     * sentence send its emoji only once.
     */
    private final Set<Integer> sentEmojiIndices = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_chat);
        // Global flags raised while this screen lives; onDestroy lowers them, and CommonPost only
        // closes the screen while Ai_open is set.
        Constants.Ai_open = true;
        Constants.mdm_open = true;

        Ai_Language_word = PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language_word, "");
        Ai_Language = PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language, "");

        fins_iv = findViewById(R.id.fins_iv);
        language_rv = findViewById(R.id.language_rv);
        head_iv = findViewById(R.id.head_iv);
        recyclerView = findViewById(R.id.rv_square);
        mWaveView = findViewById(R.id.wave_view);
        languageIv = findViewById(R.id.languageIv);
        iv_fan = findViewById(R.id.iv_fan);

        //聊天
        adapter = new TimeChatAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        //设置语种显示
        language_rv.setText(Ai_Language_word);
        //设置头像显示
        if (PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "-1").equals("0")) {
            head_iv.setImageResource(R.mipmap.timber_group_pitch_2);
        } else if (PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "-1").equals("1")) {
            head_iv.setImageResource(R.mipmap.timber_group_pitch_1);
        } else if (PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "-1").equals("2")) {
            head_iv.setImageResource(R.mipmap.timber_group_pitch_3);
        } else if (PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "-1").equals("3")) {
            head_iv.setImageResource(R.mipmap.timber_group_pitch_4);
        }

        recyclerView.setVisibility(View.VISIBLE);

        String tye = getIntent().getStringExtra("IntentType");
        // With IntentType "0" no room is joined here, but the listeners below are still
        // registered; any other value initializes RTC and joins the room itself.
        if (!tye.equals("0")) { //如果是另开的Activity 就需要执行进入房间操作
            //初始化RTC
            RTCUtils.INSTANCE.initialize(TimeChatActivity.this, APP_ID);
            RTCUtils.INSTANCE.initRTC();
            // Same mapping as the language listeners: TimberNum "1" gives pitch "2", "2" gives
            // "3", "3" gives "4", and any other value gives "1".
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
        }
        RTCUtils.INSTANCE.setOnSubtitleDataListener(this);
        RTCUtils.INSTANCE.setOnrtcRoomEventHandler(this);
        // The timer starts at once, so with the default of 30 the screen closes after 30 s if no
        // subtitle batch arrives.
        startTimeoutTimer();
        fins_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭当前用户界面，返回上一用户界面
                if (getEquipmentWindow(TimeChatActivity.this) != null && getEquipmentWindow(TimeChatActivity.this).isShowing()) {
                    destroyEquipmentWindow();
                } else {
                    finish();
                }
            }
        });
        languageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEquipmentTipWindow(TimeChatActivity.this);
            }
        });

        iv_fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TimeChatActivity.this, feedbackActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 关闭当前AI交流界面
     */
    private void closeSession() {
        // The completion callback is empty and finish() follows at once, so closing does not wait
        // for the end sound to finish.
        SoundInstancePlayer.getInstance().playSoundCallBack(MusicName.MusicEnd, new SoungManagerCallBack() {
            @Override
            public void playCompletion() {

            }
        });
        finish();
    }


    //判断去除标点和空白后是否包含“小美小美”
    public static boolean containsXiaoMei(String text) {
        if (text == null || text.isEmpty()) {
            return false; // 空字符串或null一定不包含
        }

        // The first pass removes punctuation and whitespace, the second any remaining character
        // that is not a letter or digit, so "小美，小美！" becomes "小美小美" and matches.
        String nonPunctuationString = text.replaceAll("[\\p{Punct}\\p{Space}]", "");
        nonPunctuationString = nonPunctuationString.replaceAll("[^\\p{L}\\p{N}]", "");

        return nonPunctuationString.contains("小美小美");
    }

    /**
     * 提取字符串开头的括号前缀
     * @param main 原字符串（如"【123】小美小美我爱你"）
     * @return 数组：[0]为前缀（如"【123】"），[1]为其余内容；若无匹配则前缀为空字符串
     */
    private String[] extractBracketPrefix(String main) {
        // Null or empty input gives two empty strings, never null, so callers can call isEmpty on
        // both parts.
        if (main == null || main.isEmpty()) return new String[]{"",""};

        // Only a bracket holding one or more digits at the very start counts: "【12】你好" gives
        // {"【12】", "你好"}, while "你好【12】" or "【ab】你好" give {"", the original}.
        Pattern pattern = Pattern.compile("^【(\\d+)】");
        Matcher matcher = pattern.matcher(main);

        if (matcher.find()) {
            String matchedPrefix = matcher.group(0);
            String restString = main.substring(matchedPrefix.length());
            return new String[]{matchedPrefix,restString};
        }

        return new String[]{"",main};
    }

    /**
     * Removes any pending close before posting a new one, so at most one is ever queued; the long
     * multiply turns 30 into 30000 ms. startTimeoutTimer must have set timeoutRunnable first.
     */
    private void resetTimeoutTimer() {
        // 移除之前的任务
        timeoutHandler.removeCallbacks(timeoutRunnable);
        // 重新启动计时器（auto_close 秒）
        timeoutHandler.postDelayed(timeoutRunnable, auto_close * 1000L);
    }

    private void startTimeoutTimer() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                closeSession();
            }
        };
        resetTimeoutTimer();
    }

    //监听事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommonPost(CommonEvent event) {
        String type = event.getCode();
        // Code "08" closes the screen, but only while Ai_open is set; other codes are ignored.
        if (type.equals("08")) {
            //关闭当前界面
            if (Constants.Ai_open) {
                finish();
            }
        }
    }

    public static PopupWindow getEquipmentWindow(TimeChatActivity timeChatActivity) {
        return timeChatActivity.EquipmentWindow;
    }

    /**
     * Dismisses the popup if it is showing and clears the reference in every case, even when
     * dismiss throws, so later getEquipmentWindow checks see null.
     */
    public void destroyEquipmentWindow() {
        if (EquipmentWindow != null) {
            try {
                if (EquipmentWindow.isShowing()) {
                    EquipmentWindow.dismiss();
                }
                EquipmentWindow = null;
            } catch (Exception e) {
                EquipmentWindow = null;
            }
        }
    }

    public static void showEquipmentTipWindow(TimeChatActivity activity) {
        activity.EquipmentTipWindow();
    }

    private void EquipmentTipWindow() {
        // Builds the language popup full screen over the decor view; if showing it throws, the
        // reference is cleared and no views are wired.
        destroyEquipmentWindow();    //如果打开了则需要先删除
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //获取根视图
        View parent = this.getWindow().getDecorView();
        View myView = mLayoutInflater.inflate(R.layout.popup_language_aichat, null, true);
        EquipmentWindow = new PopupWindow(myView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        EquipmentWindow.setAnimationStyle(R.style.popwindow_anim_style);
        EquipmentWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            EquipmentWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            EquipmentWindow = null;
            return;
        }
        RecyclerView recyclerView = myView.findViewById(R.id.recyclerView);
        RelativeLayout all_language_rv = myView.findViewById(R.id.all_language_rv);
        View exit_im = (ImageView) myView.findViewById(R.id.exit_im);
        ListView sortListView = myView.findViewById(R.id.name_listview);
        SideBarView sideBar = myView.findViewById(R.id.sidrbar);
        // Two-column grid of languages, given the currently saved language so it can show the
        // current choice.
        AiChatAdapter2 mAdapter = new AiChatAdapter2(this, PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language, ""), "2");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2)); // 每行2个列表项
        recyclerView.setAdapter(mAdapter);
        TextView tilte1 = myView.findViewById(R.id.tilte1);
        TextView tilte2 = myView.findViewById(R.id.tilte2);
        // The two title tabs swap which list is visible: tilte1 shows the grid, tilte2 the
        // alphabetical list with its side bar.
        tilte1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tilte1.setBackgroundResource(R.drawable.language_chat_bg);
                tilte2.setBackgroundResource(0);
                tilte1.setTextColor(Color.parseColor("#747F94"));
                tilte2.setTextColor(Color.parseColor("#FFFFFF"));
                recyclerView.setVisibility(View.VISIBLE);
                all_language_rv.setVisibility(View.GONE);
            }
        });

        tilte2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tilte2.setBackgroundResource(R.drawable.language_chat_bg);
                tilte1.setBackgroundResource(0);
                tilte2.setTextColor(Color.parseColor("#747F94"));
                tilte1.setTextColor(Color.parseColor("#FFFFFF"));
                recyclerView.setVisibility(View.GONE);
                all_language_rv.setVisibility(View.VISIBLE);
            }
        });
        mAdapter.setOnItemClickListener(new LanguageSelectListener(this));

        // 获取语言列表并实例化拼音比较器
        sourceDataList = PZInfoUtils.getInstance().getLanguageAiList(this);
        mPinyinComparator = new PinyinComparator();
        // 根据a-z进行排序
        Collections.sort(sourceDataList, mPinyinComparator);
        AlphabetSortAdapter mAadpter = new AlphabetSortAdapter(this, sourceDataList, PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language, ""));
        sortListView.setAdapter(mAadpter);
        mAadpter.setOnItemClickListener(new SortModelSelectListener(this));
        sideBar.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; -1 is taken as no match
                // and the list stays where it is.
                int position = mAadpter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        exit_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destroyEquipmentWindow();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the global flags and room id, leaves and destroys the RTC session, and removes
        // the pending close so it cannot fire on the finished activity, then posts the two events
        // and drops the popup.
        Constants.Ai_open = false;
        Constants.mdm_open = false;
        Constants.ROOMID = "";
        RTCUtils.INSTANCE.leaveRoom();
        RTCUtils.INSTANCE.destroyRTC();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        EventBus.getDefault().post(new Event("7"));
        EventBus.getDefault().post(new Event("4"));
        destroyEquipmentWindow();
    }

    @Override
    public void onSubLocalAudioPropertiesReport(@Nullable LocalAudioPropertiesInfo[] localAudioPropertiesInfos) {

    }

    @Override
    public void onSubRemoteAudioPropertiesReport(@Nullable RemoteAudioPropertiesInfo[] audioPropertiesInfos, int i) {
        // Called from RTC, so the wave view is fed on the UI thread; each remote stream's
        // linearVolume is capped at 255 before the cast to short, so 300 becomes 255, and a null
        // array adds nothing.
        runOnUiThread(() -> {
            if (audioPropertiesInfos != null) {
                ArrayList<Short> dataList = new ArrayList<>();
                for (RemoteAudioPropertiesInfo audioProperties : audioPropertiesInfos) {
                    short sampleValue = (short) Math.min(audioProperties.audioPropertiesInfo.linearVolume, 255);
                    dataList.add(sampleValue);
                }
                getWaveView(TimeChatActivity.this).addDataBatch(dataList);
            }
        });
    }

    @Override
    public void onRtcRoomUserLeave(@Nullable String s, int i) {
        // Only reason 0 shows the toast and closes the screen; other values are ignored. The toast
        // is posted to the UI thread while finish() runs on the calling thread.
        if (i == 0) {
            runOnUiThread(() -> {
                ToastUtil.showShortToast(getString(R.string.become_VIP_get_more));
            });
            finish();
        }

    }

    @Override
    public void onRtcRoomTimeLeave(@Nullable Integer integer) {
        // The already queued close keeps its old delay; the new value applies from the next
        // subtitle batch.
        auto_close = integer;
    }

    @Override
    public void onSubtitleDataReceived(@NonNull List<SubtitleMsgData> list) {
        runOnUiThread(() -> {
            // Any batch counts as activity and restarts the idle timer, even one with no items.
            resetTimeoutTimer();
            for (int i = 0; i < list.size(); i++) {
                String content = list.get(i).getText();
                // A leading numeric bracket is split off, so only the rest is displayed and the
                // number can drive an emoji.
                String[] response = extractBracketPrefix(content);
                String getEmJiText = response[0];
                String showContent = response[1];
                // A final segment becomes a new ChatMessage appended at index simultaneousPost.
                if (list.get(i).getDefinite()) { //收到句尾的字句
                    ChatMessage chatMess = new ChatMessage();
                    chatMess.setContent(showContent);
                    if (list.get(i).getUserId().equals(getUserId(TimeChatActivity.this))) { //接收到的是自己说的话
                        // For the user's own final speech, the ids and the screen event are set
                        // only when the segment also ends a paragraph; the message is appended
                        // either way.
                        if (list.get(i).getParagraph()) {
                            chatMess.setFromid("1111");
                            chatMess.setToid("1000");

                            if (Constants.getIfScreen.equals("1")) {
                                // Screen events carry the batch size and a side flag: 1 for the
                                // user's own speech, 0 for the other side.
                                EventBus.getDefault().post(new SubTextEvent("4", list.size(), 1, showContent, "", null));
                            }
                        }
                    } else {  //接收到的不是自己说的话
                        chatMess.setFromid("1000");
                        chatMess.setToid("1111");
                        if (Constants.getIfScreen.equals("1")) {
                            EventBus.getDefault().post(new SubTextEvent("4", list.size(), 0, showContent, "", null));
                        }
                    }
                    sortedMessages.add(chatMess);
                    EventBus.getDefault().post(chatMess);
                    // The row is added at the current index, then the counter moves on, so the
                    // scroll lands on the new row: added at 3, the counter becomes 4, and the
                    // scroll goes to 3.
                    getAdapter(TimeChatActivity.this).addNewSentence(chatMess, simultaneousPost);
                    simultaneousPost = simultaneousPost + 1;
                    getRecyclerView(TimeChatActivity.this).scrollToPosition(simultaneousPost - 1);
                } else {
                    if (list.get(i).getUserId().equals(getUserId(TimeChatActivity.this))) { //接收到的是自己说的话
                        // A partial segment rewrites the row at the current index without
                        // advancing the counter; the role id decides which side the text shows on.
                        getAdapter(TimeChatActivity.this).updateCurrentSentence(showContent, simultaneousPost, "1111");
                    } else {  //接收到的不是自己说的话
                        getAdapter(TimeChatActivity.this).updateCurrentSentence(showContent, simultaneousPost, "1000");
                        if (Constants.getIfScreen.equals("1")) {
                            if (!getEmJiText.isEmpty()) {
                                // The prefix repeats on every partial update of a sentence, so
                                // keying on the sentence index makes "【5】…" post EmojiEvent(5)
                                // once.
                                if (!sentEmojiIndices.contains(simultaneousPost)) {
                                    // 发送emoji事件后记录位置
                                    try {
                                        // The pattern allows only digits, so the catch fires only
                                        // when the number overflows int; the index is then not
                                        // recorded, and later updates of the sentence try again.
                                        String numberStr = getEmJiText.replaceAll("[【】]", "");
                                        int emojiNum = Integer.parseInt(numberStr);
                                        EventBus.getDefault().post(new EmojiEvent(emojiNum));
                                        sentEmojiIndices.add(simultaneousPost);
                                    } catch (NumberFormatException e) {
                                        // 前缀不是有效数字时忽略
                                    }
                                }

                            }
                            EventBus.getDefault().post(new SubTextEvent("4", list.size(), 0, showContent, "", null));
                        }
                    }
                    getRecyclerView(TimeChatActivity.this).scrollToPosition(simultaneousPost);
                }
            }
        });
    }

    /**
     * Static helpers that forward to this instance's private methods and fields.
     */
    public static void closeSession(TimeChatActivity activity) {
        activity.closeSession();
    }

    public static String[] extractBracketPrefix(TimeChatActivity activity, String text) {
        return activity.extractBracketPrefix(text);
    }

    public static void resetTimeoutTimer(TimeChatActivity activity) {
        activity.resetTimeoutTimer();
    }

    public static TimeChatAdapter getAdapter(TimeChatActivity activity) {
        return activity.adapter;
    }

    public static TimeChatWaveView getWaveView(TimeChatActivity activity) {
        return activity.mWaveView;
    }

    public static RecyclerView getRecyclerView(TimeChatActivity activity) {
        return activity.recyclerView;
    }

    /**
     * Returns the live set, not a copy, so changes made by a caller alter the emoji deduplication.
     */
    public static Set getSentEmojiIndices(TimeChatActivity activity) {
        return activity.sentEmojiIndices;
    }

    /**
     * Wraps the code in a BleEvent and posts it on the default EventBus.
     */
    public void postCommonEvent(String code) {
        BleEvent event = new BleEvent(code);
        EventBus.getDefault().post(event);
    }

    public static String getUserId(TimeChatActivity activity) {
        return activity.userId;
    }
}
