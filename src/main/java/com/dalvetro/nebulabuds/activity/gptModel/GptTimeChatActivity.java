/*
 * Runs a live voice conversation screen: once the microphone permission is granted, it fetches a
 * short-lived key from the backend, opens a realtime connection through RealtimeRtcHelper, and
 * configures the session once the connection reports it is ready. Incoming JSON events from that
 * connection are parsed in handleOaiEvent and turned into chat rows in TimeChatAdapter. Model
 * speech streams into the current row word by word, and each finished user or model transcript
 * becomes a new row. A popup lets the user pick the conversation language, which is persisted
 * through PZInfoUtils and may send the user to AiChatActivity instead. The static flags in
 * Constants are raised in onCreate and cleared in onDestroy, and other screens observe them
 * through EventBus traffic.
 */
package com.dalvetro.nebulabuds.activity.gptModel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.dalvetro.nebulabuds.activity.aiWork.AiChatActivity;
import com.dalvetro.nebulabuds.activity.aiWork.Adapter.TimeChatAdapter;
import com.dalvetro.nebulabuds.activity.feedbackActivity;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager.SoundInstancePlayer;
import com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager.SoungManagerCallBack;
import com.dalvetro.nebulabuds.tool.VoiceUtils.TimeChatWaveView;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.ChatEvent;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.tool.constants.MusicName;
import com.dalvetro.nebulabuds.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the realtime connection in rtc for its whole lifetime; onDestroy stops it and
 * resets the shared static flags that onCreate set.
 */
public class GptTimeChatActivity  extends BaseActivity {
    private static final String TAG = "TimeChatActivity";
    private static final int TIMEOUT_DURATION = 10000; // 10秒后超时
    private Runnable timeoutRunnable;
    /**
     * Read once when the activity object is constructed, so a later change to the stored user id
     * is not seen by this instance.
     */
    private String userId = PZInfoUtils.getInstance().getInfo(Constants.User_ID, "");
    private RecyclerView recyclerView;
    private RealtimeRtcHelper rtc;

    String Ai_Language;
    String Ai_Language_word;
    private TextView language_rv;
    private ImageView fins_iv;
    private ImageView languageIv;
    private ImageView head_iv;
    private ImageView iv_fan;
    private PopupWindow EquipmentWindow;
    private TimeChatWaveView mWaveView;
    private TimeChatAdapter adapter;
    private List<SortModel> sourceDataList;
    private PinyinComparator mPinyinComparator;
    List<ChatMessage> sortedMessages = new ArrayList<>();
    /**
     * Handler bound to the main looper, used to push error toasts onto the UI thread whatever
     * thread the HTTP callback runs on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started; the granted flag is delivered to
     * onPermissionResult.
     */
    private final ActivityResultLauncher<String> requestPermission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    this::onPermissionResult);

    private volatile boolean dcOpen = false;
    /**
     * Accumulates the model's streamed transcript deltas for the row currently being spoken; it is
     * emptied when that transcript is done.
     */
    private final StringBuilder aiLine = new StringBuilder();
    private Handler timeoutHandler = new Handler();
    /**
     * Idle timeout in seconds; resetTimeoutTimer multiplies it by 1000, so 30 gives a 30000 ms
     * delay.
     */
    int auto_close = 30;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_chat);
        // Static flags shared with other screens; CommonPost also relies on Ai_open being true
        // while this screen is alive, and onDestroy sets both back to false.
        Constants.Ai_open = true;
        Constants.mdm_open = true;
        Ai_Language_word=PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language_word,"");
        Ai_Language=PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language,"");
        fins_iv=(ImageView)findViewById(R.id.fins_iv);
        language_rv=(TextView)findViewById(R.id.language_rv);
        head_iv=(ImageView)findViewById(R.id.head_iv);
        recyclerView = (RecyclerView)findViewById(R.id.rv_square);
        mWaveView= (TimeChatWaveView)findViewById(R.id.wave_view);
        languageIv=(ImageView)findViewById(R.id.languageIv);
        iv_fan=(ImageView)findViewById(R.id.iv_fan);
        adapter = new TimeChatAdapter(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Prefetch is disabled so the layout manager only binds rows that are actually laid out
        // while rows are updated in place during streaming.
        mLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        language_rv.setText(Ai_Language_word);
        // Chooses the avatar from the stored voice number: "0" gives pitch_2, "1" gives pitch_1,
        // "2" gives pitch_3 and "3" gives pitch_4; the default "-1" or any other value keeps the
        // image from the layout.
        if(PZInfoUtils.getInstance().getInfo(Constants.TimberNum,"-1").equals("0")){
            head_iv.setImageResource(R.mipmap.timber_group_pitch_2);
        }else if(PZInfoUtils.getInstance().getInfo(Constants.TimberNum,"-1").equals("1")){
            head_iv.setImageResource(R.mipmap.timber_group_pitch_1);
        }else if(PZInfoUtils.getInstance().getInfo(Constants.TimberNum,"-1").equals("2")){
            head_iv.setImageResource(R.mipmap.timber_group_pitch_3);
        }else if(PZInfoUtils.getInstance().getInfo(Constants.TimberNum,"-1").equals("3")){
            head_iv.setImageResource(R.mipmap.timber_group_pitch_4);
        }


        recyclerView.setVisibility(View.VISIBLE);
        // With permission already held the connection starts at once; otherwise the system dialog
        // is shown and the flow continues in onPermissionResult.
        int perm = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (perm == PackageManager.PERMISSION_GRANTED) {
            initAndStart();
        } else {
            requestPermission.launch(Manifest.permission.RECORD_AUDIO);
        }
        fins_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        languageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentTipWindow();
            }
        });

        iv_fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GptTimeChatActivity.this, feedbackActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Only a granted result starts the connection; a refusal shows a toast and leaves the screen
     * without a session.
     */
    private void onPermissionResult(Boolean granted) {
        if (granted) {
            initAndStart();
        } else {
            Toast.makeText(this, "需要麦克风权限才能使用语音对话", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Two-stage start: the HTTP request must succeed and yield a non-empty ephemeral key before
     * any connection object is built, and every failure path ends in onRealtimeError instead of
     * throwing.
     */
    private void initAndStart() {
        // 1) Key
        PZHttpManager.getInstance().gptRealTimeKey(new PZHttpCallBack() {
            @Override
            public void success(@NonNull String resultInfo) {
                try {
                    JSONObject root = new JSONObject(resultInfo);
                    // The backend must answer with code 1; a missing code falls back to 0, so the
                    // whole body is shown in the error toast.
                    int code = root.optInt("code", 0);
                    if (code != 1) {
                        onRealtimeError("后端 code != 1: " + resultInfo, null);
                        return;
                    }
                    JSONObject data = root.optJSONObject("data");
                    if (data == null) {
                        onRealtimeError("data 字段为空", null);
                        return;
                    }
                    String ek = data.optString("ephemeral_key", "").trim();
                    String model = data.optString("model", "");
                    String sessionId = data.optString("session_id", "");
                    // Whitespace has already been trimmed, so a key made only of spaces is also
                    // rejected here.
                    if (ek.isEmpty()) {
                        onRealtimeError("ephemeral_key 为空", null);
                        return;
                    }
                    // A key that arrives after the screen is gone starts no connection.
                    if (isDestroyed()) return;

                    // 2) 建立连接，DataChannel Open 后发送 session.update
                    rtc = new RealtimeRtcHelper.Builder(getApplicationContext())
                            .setEphemeralKey(ek)
                            .setModel("gpt-realtime-mini")
                            .setListener(new RealtimeRtcHelper.Listener() {
                                @Override
                                public void onConnected() {
                                    Toast.makeText(GptTimeChatActivity.this, "Start the conversation", Toast.LENGTH_SHORT).show();
                                    try {
                                        // 构造 session.update（官方字段风格）
                                        JSONObject sessionUpdate = new JSONObject();
                                        sessionUpdate.put("type", "session.update");

                                        JSONObject session = new JSONObject();
                                        sessionUpdate.put("session", session);


                                        // 1. 设置 system prompt
                                        session.put(
                                                "instructions",
                                                "You are a helpful AI assistant responding in natural, engaging language."
                                        );

                                        JSONObject ita = new JSONObject();
                                        ita.put("enabled", true);
                                        session.put("input_audio_transcription", ita);



                                        // 发送
                                        rtc.sendText(sessionUpdate.toString());
                                        sessionUpdate.toString();


                                    } catch (Exception e) {
                                    }
                                }

                                // The data channel must be OPEN before text can be sent, so the
                                // transcription session.update is sent only on that state.
                                @Override public void onDataChannelStateChanged(String state) {
                                    if ("OPEN".equalsIgnoreCase(state)) {
                                        dcOpen = true;
                                        sendSessionUpdateForTranscription();
                                    }
                                }

                                @Override
                                public void onDataMessage(@NonNull String message) {
                                    // 关键：把模型返回与转写的所有事件都解析
                                    handleOaiEvent(message);
                                }

                                @Override public void onError(String message, Throwable t) {
                                }
                                @Override public void onDisconnected() { }
                                @Override public void onLog(String line) { }
                            })
                            .build();

                    // Starting the helper returns immediately; the rest of the session is driven
                    // by the listener callbacks above.
                    rtc.start();

                } catch (JSONException e) {
                    onRealtimeError("解析 JSON 失败: " + e.getMessage(), e);
                }
            }

            @Override
            public void fail(@NonNull String resultError) {
                onRealtimeError("请求临时密钥失败: " + resultError, null);
            }
        });
    }
    /**
     * Does nothing until rtc exists. The payload asks for text and audio output, pcm16 input,
     * server-side voice activity detection for turn taking, and interim as well as final input
     * transcripts.
     */
    private void sendSessionUpdateForTranscription() {
        if (rtc == null) return;

        String sessionUpdate = """
        {
          "type": "session.update",
          "session": {
            "instructions": "You are a helpful AI assistant that can access the internet to provide up-to-date and accurate answers.",
            "tools": ["browser"],
            "modalities": ["text", "audio"],
            "input_audio_format": "pcm16",
            "turn_detection": {"type": "server_vad"},
            "input_audio_transcription": {
              "enabled": true,
              "final_only": false
            }
          }
        }""";
        rtc.sendText(sessionUpdate);
    }

    /**
     * Parses one server event and dispatches on the prefix of its type. Assistant text arrives as
     * "response." events and user speech as
     * "conversation.item.input_audio_transcription.completed"; any parse failure is swallowed, so
     * a malformed frame is ignored.
     */
    private void handleOaiEvent(@NonNull String json) {
        try {
            JSONObject evt = new JSONObject(json);
            String type = evt.optString("type", "");
            // delta is read for every event but only used by the assistant transcript delta case;
            // events without it get an empty string.
            String delta = evt.optString("delta", "");

            if (type.startsWith("input_")) {
                switch (type) {
                    case "input_audio_transcript.delta": {
                        break;
                    }

                    case "conversation.item.input_audio_transcription.completed": {
                        break;
                    }

                    case "input_audio_buffer.speech_started": {
                        break;
                    }
                }
            }else
            if (type.startsWith("response.")) {
                switch (type) {
                    // Example: deltas "Hel" then "lo" with simultaneousPost at 0 leave aiLine as
                    // "Hello" and rewrite row 0 with that text, marked as sender "1000".
                    case "response.audio_transcript.delta": { // 模型逐词转写
                        aiLine.append(delta);
                        adapter.updateCurrentSentence(aiLine.toString(),simultaneousPost,"1000");
                        recyclerView.scrollToPosition(simultaneousPost);

                        break;
                    }
                    case "response.audio.delta": { // 音频数据，这里忽略
                        break;
                    }
                    case "response.audio_transcript.done": { // 单次转写完成
                        // Clearing first means the next response starts a fresh line; the final
                        // transcript from the event, not the accumulated deltas, becomes the
                        // stored message.
                        aiLine.setLength(0);
                        String transcript = evt.optString("transcript", "");
                        ChatMessage aiMessage = new ChatMessage();
                        aiMessage.setContent(transcript);
                        aiMessage.setFromid("1000");
                        aiMessage.setToid("1111");
                        sortedMessages.add(aiMessage);
                        EventBus.getDefault().post(aiMessage);
                        adapter.addNewSentence(aiMessage,simultaneousPost);
                        // The post-increment scrolls to the row just written and then moves the
                        // counter on, so with the counter at 0 the row lands at 0 and the next
                        // streaming text targets row 1.
                        recyclerView.scrollToPosition(simultaneousPost++);
                        break;
                    }
                    case "response.completed": {
                        break;
                    }
                    default: break;
                }
            }
            else
            if (type.startsWith("conversation.item.input_audio_transcription.completed")) {
                String transcript = evt.optString("transcript", "");
                if (!transcript.isEmpty()) {
                    ChatMessage aiMessage = new ChatMessage();
                    aiMessage.setContent(transcript);
                    aiMessage.setFromid("1111");
                    aiMessage.setToid("1000");
                    sortedMessages.add(aiMessage);
                    // The same ChatMessage object is kept in sortedMessages, posted on EventBus
                    // for other subscribers, and handed to the adapter.
                    EventBus.getDefault().post(aiMessage);
                    adapter.addNewSentence(aiMessage, simultaneousPost);
                    recyclerView.scrollToPosition(simultaneousPost++);

                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Always hops through the main handler, so it can be called from any callback; the Throwable
     * is not used.
     */
    private void onRealtimeError(final String msg, @Nullable Throwable t) {
        main.post(() -> showErrorToast(msg));
    }

    private void showErrorToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Index of the adapter row that the next streamed or finished transcript writes to; it rises
     * by one for each completed message of either speaker.
     */
    int simultaneousPost=0;


    /**
     * EventBus delivers this on the main thread; code "08" closes the screen only while the shared
     * Ai_open flag is still set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommonPost(CommonEvent event) {
        String code = event.getCode();
        if (event.getCode().equals("08")) {
            if (Constants.Ai_open){
                finish();
            }
        }
    }

    /**
     * Builds the full-screen language picker. Any previous popup is dismissed first, so at most
     * one is referenced. If showing fails, the field is cleared and none of the lists are wired.
     */
    private void EquipmentTipWindow() {
        destroyEquipmentWindow();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View decorView = getWindow().getDecorView();
        View vv = inflater.inflate(R.layout.popup_language_aichat, null, true);
        EquipmentWindow = new PopupWindow(vv, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        EquipmentWindow.setAnimationStyle(R.style.popwindow_anim_style);
        EquipmentWindow.setFocusable(true);
        EquipmentWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            EquipmentWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            EquipmentWindow = null;
            return;
        }


        RecyclerView recyclerView =  (RecyclerView) vv.findViewById(R.id.recyclerView);
        RelativeLayout all_language_rv=(RelativeLayout) vv.findViewById(R.id.all_language_rv);
        ListView sortListView=  (ListView) vv.findViewById(R.id.name_listview);
        SideBarView sideBar =(SideBarView) vv.findViewById(R.id.sidrbar);
        ImageView exit_im=(ImageView) vv.findViewById(R.id.exit_im);

        // The grid shows the quick-pick languages with the currently stored language passed in, so
        // it can mark the current choice.
        AiChatAdapter2 adapter = new AiChatAdapter2(this, PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language, ""),"2");

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2)); // 2列布局
        recyclerView.setAdapter(adapter);


        TextView tilte1 = (TextView) vv.findViewById(R.id.tilte1);
        TextView tilte2 = (TextView) vv.findViewById(R.id.tilte2);

        // The two tabs swap highlight and text colour and show either the grid or the alphabetical
        // list, never both.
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


        adapter.setOnItemClickListener(new AiChatAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(String word, String originalLanguage) {
                PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language, originalLanguage);
                PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language_word, word);
                destroyEquipmentWindow();
                EventBus.getDefault().post(new ChatEvent("1"));
                if(!PZInfoUtils.getInstance().TimeChatCode(PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language, "")).isEmpty()){
                    if(PZInfoUtils.getInstance().getInfo(Constants.TimberNum,"-1").equals("1")){
                    }else if(PZInfoUtils.getInstance().getInfo(Constants.TimberNum,"-1").equals("2")){
                    }else if(PZInfoUtils.getInstance().getInfo(Constants.TimberNum,"-1").equals("3")){
                    }
                }else{
                    finish();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(GptTimeChatActivity.this, AiChatActivity.class);
                            startActivity(intent);
                        }
                    }, 500);
                }

            }
        });


        // The full language list is sorted by PinyinComparator before the alphabetical adapter
        // gets it, so the sidebar lookups find letters in order.
        sourceDataList = PZInfoUtils.getInstance().getLanguageAiList(this);
        mPinyinComparator = new PinyinComparator();
        Collections.sort(sourceDataList, mPinyinComparator);

        AlphabetSortAdapter mAlphabetAadpter = new AlphabetSortAdapter(this, sourceDataList, PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language, ""));
        sortListView.setAdapter(mAlphabetAadpter);
        mAlphabetAadpter.setOnItemClickListener(new AlphabetSortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SortModel city) {
                city.toString();
                PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language, city.getLanguage());
                PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language_word, city.getShowLanguage());
                destroyEquipmentWindow();
                if(!PZInfoUtils.getInstance().TimeChatCode(PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language, "")).isEmpty()){
                    if(PZInfoUtils.getInstance().getInfo(Constants.TimberNum,"-1").equals("1")){
                    }else if(PZInfoUtils.getInstance().getInfo(Constants.TimberNum,"-1").equals("2")){
                    }else if(PZInfoUtils.getInstance().getInfo(Constants.TimberNum,"-1").equals("3")){
                    }
                }else{
                    finish();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(GptTimeChatActivity.this, AiChatActivity.class);
                            startActivity(intent);
                        }
                    }, 500);
                }
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Jumps the list to the first entry for the touched letter; -1 means no language
                // starts with it and the list stays where it is.
                int position = mAlphabetAadpter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        exit_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyEquipmentWindow();

            }
        });
    }

    /**
     * Creates the runnable that ends the session and arms it once through resetTimeoutTimer.
     */
    private void startTimeoutTimer() {
        // 初始化 Runnable
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // 超时逻辑
                closeSession();
            }
        };

        resetTimeoutTimer(); // 设置初始计时器
    }
    /**
     * Removing before posting keeps a single pending timeout, so each call pushes the deadline a
     * full auto_close seconds forward.
     */
    private void resetTimeoutTimer() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.postDelayed(timeoutRunnable, 1000*auto_close); // 重置为 auto_close 秒
    }

    /**
     * Plays the end sound and finishes at once; the completion callback is empty, so closing does
     * not wait for the sound to end.
     */
    private void closeSession() {
        SoundInstancePlayer.getInstance().playSoundCallBack(MusicName.MusicEnd, new SoungManagerCallBack() {
            @Override
            public void playCompletion() {
            }
        });
        finish();
    }
    /**
     * Dismisses only a showing popup and always clears the reference, even when dismiss throws, so
     * callers can invoke it repeatedly.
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
                return;
            }
        }
    }



    @Override
    public void onDestroy() {
        // Cleanup order: shared flags and the room id are reset, the connection is stopped and
        // released, any pending timeout is dropped, two Event codes are broadcast and the popup is
        // dismissed.
        super.onDestroy();

        Constants.Ai_open = false;
        Constants.mdm_open = false;
        if (rtc != null) {
            rtc.stop();
            rtc = null;
        }
        Constants.ROOMID = "";
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        EventBus.getDefault().post(new Event("7"));
        EventBus.getDefault().post(new Event("4"));
        destroyEquipmentWindow();
    }
    /**
     * Wraps the given key type in a BleEvent and broadcasts it on the default EventBus.
     */
    public void postCommonEvent(String keyType) {
        BleEvent event = new BleEvent(keyType);
        EventBus.getDefault().post(event);
    }

}
