/*
 * Coordinates translated calls built on Tencent's call kit and TRTC SDKs, with speech synthesis
 * from the Microsoft Cognitive Services Speech SDK. A single shared instance registers two
 * handlers. The TRTC listener takes custom command messages that carry the peers' language choices
 * and transcript sentences. The call observer reacts to call begin, end, reject and cancel. Call
 * state lives in instance fields and static Constants flags: startCall fills it, onCallBegin uses
 * it to exchange languages and start transcription, and onCallEnd clears it. Backend call-log and
 * duration requests go through PZHttpManager. Remote translated sentences are synthesized on
 * worker threads and queued on an AudioPlayer.
 */
package com.dalvetro.nebulabuds.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.microsoft.cognitiveservices.speech.AudioDataStream;
import com.microsoft.cognitiveservices.speech.PropertyId;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.tool.Audio.AudioPlayer;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.MD5Util;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.tencent.qcloud.tuikit.tuicallkit.data.MessageClear;
import com.tencent.qcloud.tuikit.tuicallkit.data.MessageEvent;
import com.tencent.qcloud.tuikit.tuicallkit.data.MessageItem;
import com.tencent.qcloud.tuikit.tuicallkit.data.MessageShare;
import com.tencent.qcloud.tuikit.tuicallkit.manager.EngineManager;
import com.tencent.qcloud.tuikit.tuicallkit.utils.SharedPreferencesUtils;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * The constructor registers the TRTC listener and the call observer, so building the one instance
 * wires the call handling for the whole process.
 */
public class TencentTranslateCallUtils {
    private TUICallObserver observer;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object to another thread.
     */
    private static volatile TencentTranslateCallUtils instance;
    private final TRTCCloud trtcCloud;
    private TRTCCloudListener mTRTCCloudListener;
    private SpeechConfig speechConfig;
    private SpeechSynthesizer synthesizer;
    /**
     * Receives synthesized audio from speakTextInternal and is stopped in onCallEnd.
     */
    private AudioPlayer audioPlayer;
    private Context context;
    /**
     * Set through isWebType; a value of 1 makes onCallEnd report twice the elapsed seconds to
     * recordDuration.
     */
    private int CallType;
    /**
     * Runs in this order: speech setup, cached user code, TRTC singleton, listener registration,
     * observer registration, then the timer. The observer callbacks read simpleTimer, and it is
     * assigned last.
     */
    private TencentTranslateCallUtils(Context context, Activity mActivity) {
        this.context = context;
        init();
        userId = PZInfoUtils.getInstance().getInfo(Constants.User_code, "");
        trtcCloud = TRTCCloud.sharedInstance(context);
        initListener(context);
        initObserver(mActivity);
        simpleTimer = new SimpleTimer();
    }

    /**
     * Public and callable again. Each call replaces audioPlayer and speechConfig, so audio queued
     * on the old player is not carried over.
     */
    public void init() {
        audioPlayer = new AudioPlayer();
        speechConfig = SpeechConfig.fromSubscription(Constants.speechSubscriptionKey, Constants.serviceRegion);
    }

    /**
     * Static and filled asynchronously by initPzHttp's callback. The observer reads it to build
     * every call-log update, so it stays null if the reply failed to parse, and it holds the
     * previous call's id if no reply has arrived yet.
     */
    private static String callId;
    private String msg;
    /**
     * Set by CallbackMsg. If either one is non-empty, sendMsg sends these values tagged "ios" in
     * place of the stored language preferences.
     */
    private String msgL, msgR;
    /**
     * callUserid is assigned only in startCall and cleared in onCallEnd. On the receiving side it
     * therefore stays empty, so that side skips sendMsg and does not store a call user id.
     */
    private String userId, callUserid;
    private String TAG = "TencentCallUtils";
    private final SimpleTimer simpleTimer;
    /**
     * Transcript of the current call. The whole list is posted on each finished sentence, and it
     * is cleared at call begin and call end.
     */
    private List<MessageItem> messageList = new ArrayList<>();
    private TUICallDefine.MediaType mMediaType;
    private String caller_lan, receiver_lan;
    public UpdateCallLogListene updateCallLogListene;
    /**
     * Set by onUserReject so that a following onCallCancelled does not log the same call a second
     * time. updateCallLog resets it when its request succeeds or fails.
     */
    private Boolean isUserReject = false;

    /**
     * Lazily creates the instance under a class lock. Only the first call's context and activity
     * are kept, and later calls ignore their arguments. The activity passed first is the one whose
     * window gets the keep-screen-on flag.
     */
    public static TencentTranslateCallUtils getInstance(Context context, Activity mActivity) {
        if (instance == null) {
            synchronized (TencentTranslateCallUtils.class) {
                if (instance == null) {
                    instance = new TencentTranslateCallUtils(context, mActivity);
                }
            }
        }
        return instance;
    }

    //登录账户
    public void initTenTu(Activity mActivity, String uid) {
        userId = PZInfoUtils.getInstance().getInfo(Constants.User_code, "");
        // An empty uid falls back to the stored user code, so callers may pass null or "" to log
        // in as the current user.
        uid = TextUtils.isEmpty(uid) ? userId : uid;
        TUILogin.login(mActivity, GenerateTestUserSig.SDKAPPID, uid, GenerateTestUserSig.genTestUserSig(uid), new TUICallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess() {
                // Runs only after a successful login. The kit flags are re-applied from
                // SettingsConfig on each login, and a failed login leaves them untouched.
                getUserInfo();
                TUICallKit.createInstance(mActivity.getApplication()).enableFloatWindow(SettingsConfig.isShowFloatingWindow);
                TUICallKit.createInstance(mActivity.getApplication()).enableVirtualBackground(SettingsConfig.isShowBlurBackground);
                TUICallKit.createInstance(mActivity.getApplication()).enableIncomingBanner(SettingsConfig.isIncomingBanner);
            }
        });
    }

    //拨打电话
    public void startCall(String callUserid, TUICallDefine.MediaType mMediaType, String caller_lan, String receiver_lan) {
        // An empty target shows a toast and returns before any field or flag changes, so a failed
        // attempt leaves the previous call state as it was.
        if (TextUtils.isEmpty(callUserid)) {
            ToastUtil.showShortToast(context.getString(R.string.communication_fragment_store_to8));
            return;
        }
        this.callUserid = callUserid;
        this.mMediaType = mMediaType;
        this.caller_lan = caller_lan;
        this.receiver_lan = receiver_lan;
        // Marks this side as the caller. onCallBegin starts the two transcription tasks only while
        // this flag is true, then clears it, so the callee never starts them.
        Constants.video_initiator = true;
        TUICallKit.createInstance(context).call(this.callUserid, mMediaType);
    }

    //获取账户信息
    private void getUserInfo(){
        // Returns without a request when no user code is stored.
        if (TextUtils.isEmpty(userId)) return;
        List<String> userIDList = new ArrayList<>();
        userIDList.add(userId);
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos != null && !v2TIMUserFullInfos.isEmpty()) {
                    // Only the first entry is used, since the request asks for a single user id.
                    V2TIMUserInfo userInfo = v2TIMUserFullInfos.get(0);
                    userInfo.getNickName();
                    userInfo.getFaceUrl();
                }
            }

            @Override
            public void onError(int i, String errorMsg) {
            }
        });

    }

    /**
     * Handles the custom command messages exchanged over TRTC. Command 10086 carries a peer's
     * language pair, command 7 carries a language pair as myCode and otherCode, and any other
     * command is parsed as JSON, where only type 10000 transcript sentences are used. Each pair is
     * stored in shared preferences and posted as a sticky MessageShare, so screens opened later
     * still receive it.
     */
    private void initListener(Context mContxt) {
        mTRTCCloudListener = new TRTCCloudListener() {
            @Override
            public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                // 处理收到的自定义命令消息
                if (cmdID == 10086) {
                    try {
                        //打开最大音量
                        AudioManager audioManager = (AudioManager) mContxt.getSystemService(Context.AUDIO_SERVICE);
                        // The volume is raised before the payload is parsed, so a 10086 message
                        // whose JSON is malformed still sets both streams to their maximum.
                        if (audioManager != null) {
                            int[] audioStreams = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_VOICE_CALL};
                            for (int stream : audioStreams) {
                                int maxVolume = audioManager.getStreamMaxVolume(stream);
                                audioManager.setStreamVolume(stream, maxVolume, AudioManager.FLAG_SHOW_UI);
                            }
                        }

                        // The sender builds this payload in sendMsg, with "l" and "r" holding
                        // language codes that are mapped to display names here.
                        String messageText = new String(message, "UTF-8");
                        JSONObject jsonObject = new JSONObject(messageText);
                        if (jsonObject.has("type") && jsonObject.getString("type").equals("android")) {
                            String store_left_translate = PZInfoUtils.getInstance().getTxLanguageName(mContxt, jsonObject.getString("l"));
                            String store_right_translate = PZInfoUtils.getInstance().getTxLanguageName(mContxt, jsonObject.getString("r"));
                            SharedPreferencesUtils.Companion.getInstance().putString("voideleft", store_left_translate);
                            SharedPreferencesUtils.Companion.getInstance().putString("voideright", store_right_translate);
                            if (!TextUtils.isEmpty(callUserid))
                                SharedPreferencesUtils.Companion.getInstance().putString("voidecalluserid", callUserid);
                            MessageShare messageShare = new MessageShare(store_left_translate, store_right_translate, callUserid);
                            EventBus.getDefault().postSticky(messageShare);
                        } else {
                            // Same keys and event as the "android" branch; payloads tagged "ios",
                            // or carrying no type, are handled here.
                            SharedPreferencesUtils.Companion.getInstance().putString("voideleft", PZInfoUtils.getInstance().getTxLanguageName(mContxt, jsonObject.getString("l")));
                            SharedPreferencesUtils.Companion.getInstance().putString("voideright", PZInfoUtils.getInstance().getTxLanguageName(mContxt, jsonObject.getString("r")));
                            if (!TextUtils.isEmpty(callUserid))
                                SharedPreferencesUtils.Companion.getInstance().putString("voidecalluserid", callUserid);
                            MessageShare messageShare = new MessageShare(PZInfoUtils.getInstance().getTxLanguageName(mContxt, jsonObject.getString("l")), PZInfoUtils.getInstance().getTxLanguageName(mContxt, jsonObject.getString("r")), callUserid);
                            EventBus.getDefault().postSticky(messageShare);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Any exception from here on, including a missing key or a non-integer
                        // "type", is swallowed by the catch below, so a bad message is dropped
                        // without affecting the listener.
                        String messageText = new String(message, "UTF-8");
                        //翻译信息
                        if (cmdID == 7) {
                            JSONObject jsonObject = new JSONObject(messageText);
                            //获取json中的myCode
                            String myCode = jsonObject.getString("myCode");
                            String otherCode = jsonObject.getString("otherCode");
                            // The sides are swapped compared with command 10086: otherCode becomes
                            // the left name and myCode the right. No call user id is stored for
                            // this command.
                            String store_left_translate = PZInfoUtils.getInstance().getTxLanguageName(mContxt, jsonObject.getString("otherCode"));
                            String store_right_translate = PZInfoUtils.getInstance().getTxLanguageName(mContxt, jsonObject.getString("myCode"));
                            SharedPreferencesUtils.Companion.getInstance().putString("voideleft", store_left_translate);
                            SharedPreferencesUtils.Companion.getInstance().putString("voideright", store_right_translate);
                            MessageShare messageShare = new MessageShare(store_left_translate, store_right_translate, callUserid);
                            EventBus.getDefault().postSticky(messageShare);
                        } else {
                            JSONObject jsonObject = new JSONObject(messageText);
                            if (jsonObject.getInt("type") == 10000) {
                                JSONObject payload = jsonObject.getJSONObject("payload");
                                String text = payload.getString("text");
                                String translationText = payload.optString("translation_text");
                                String translationTextLanguage = payload.optString("translation_language");
                                // Partial results have end=false and are skipped, so only finished
                                // sentences enter messageList.
                                if (payload.getBoolean("end")) {
                                    String sender = jsonObject.getString("sender");
                                    // 0 marks a sentence spoken by the logged-in user and 1 one
                                    // from the peer. For example, sender "u42" with stored user
                                    // code "u42" gives 0.
                                    int is = sender.equals(PZInfoUtils.getInstance().getInfo(Constants.User_code,"")) ? 0:1;
                                    MessageItem m = new MessageItem(text, is, translationText);
                                    messageList.add(m);
                                    EventBus.getDefault().post(new MessageEvent(messageList));

                                    // Only the peer's sentences are spoken, and only while
                                    // Constants.video_Translate is on. updateCallLog turns it off
                                    // at the end of each call.
                                    if (is == 1) {
                                        if (Constants.video_Translate){
                                            handleSpeechSynthesis(translationText, PZInfoUtils.getInstance().TxVideoReverseTranslateCode(translationTextLanguage),mContxt);
                                        }

                                    }

                                }

                            }
                        }
                    } catch (Exception e) {
                        // malformed messages are ignored
                    }
                }
            }
        };
        // Registered on the shared TRTCCloud instance, the same one sendMsg uses to send, so both
        // sides use the same channel.
        TRTCCloud.sharedInstance(mContxt).addListener(mTRTCCloudListener);
    }

    /**
     * Each call-log update builds a JSON body with call_id, duration, status and pass. The status
     * is "3" on reject, "2" on cancel and "1" on end.
     */
    private void initObserver(Activity mActivity) {
        observer = new TUICallObserver() {
            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onUserReject(String userId) {
                super.onUserReject(userId);
                Constants.video_initiator = false;
                if (userId != null) {
                    // Set before updateCallLog starts, so an onCallCancelled that arrives before
                    // the request completes is skipped.
                    isUserReject = true;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("call_id", callId);
                        jsonObject.put("duration", 0);
                        jsonObject.put("status", "3");
                        // pass is seven characters, the indices 2 through 8 of MD5Util's encrypt
                        // output for callId followed by "03".
                        jsonObject.put("pass", MD5Util.getInstance().encrypt(callId + "03").substring(2, 9));
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    updateCallLog(jsonObject);
                }
            }

            @Override
            public void onCallBegin(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType callMediaType, TUICallDefine.Role role) {
                //通话开始
                int numericRoomId = roomId.intRoomId;
                // Clearing the transcript and resetting the timer here keeps the previous call's
                // sentences and seconds out of this one.
                messageList.clear();
                simpleTimer.reset();
                simpleTimer.start();
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                // Only the caller has callUserid set, so only the caller sends its language pair
                // with command 10086. The callee answers with its own pair through its listener's
                // display-name handling.
                if (!TextUtils.isEmpty(callUserid)) {
                    sendMsg();
                }
                //ai转写
                if (Constants.video_initiator) {
                    // Starts one transcription task for each participant, so that each side's
                    // speech is recognized in its own language and translated into the other's.
                    startAiTranscription(roomId.intRoomId);
                    startAiTranscription2(roomId.intRoomId);
                    Constants.video_initiator = false;
                }
                //计时
                simpleTimer.setTimerListener(new SimpleTimer.TimerListener() {
                    // When the timer reports true, the elapsed seconds are recorded, the call is
                    // hung up through EngineManager, and tip "1" is shown. onCallEnd then runs for
                    // that hangup as well.
                    @Override
                    public void onEnterRoomChanged(boolean enterRoom) {
                        if (enterRoom) {
                            recordDuration(String.valueOf(simpleTimer.getSecondsElapsed()));
                            EngineManager.Companion.getInstance().hangup(null);
                            BleShowTipWindow.getInstance().showTipWindow("1");
                        }
                    }
                });
            }

            @Override
            public void onCallEnd(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType callType, TUICallDefine.Role role, long totalTime) {
                //通话结束
                int s = simpleTimer.getSecondsElapsed();
                //停止语音合成
                audioPlayer.stopAudio();
                // Removes the keep-screen-on flag that onCallBegin added to the same activity
                // window.
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                Constants.video_initiator = false;
                // s is read before the timer stops, so the value includes the whole call up to
                // this callback.
                simpleTimer.stop();
                messageList.clear();
                // Resetting the target here stops the next onCallBegin on this side from sending
                // languages until startCall sets it again.
                callUserid = "";
                // Calls with zero elapsed seconds record nothing. For example, s = 30 records "60"
                // when CallType is 1 and "30" otherwise.
                if (s > 0) {
                    if (CallType == 1) {
                        recordDuration(String.valueOf(s * 2));
                    } else {
                        recordDuration(String.valueOf(s));
                    }
                }
                EventBus.getDefault().post(new MessageClear(true));
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("call_id", callId);
                    // The log always receives the raw s, never the doubled value sent to
                    // recordDuration.
                    jsonObject.put("duration", String.valueOf(s));
                    jsonObject.put("status", "1");
                    // Unlike the reject case, this hash input is totalTime + "1" + callId. For
                    // example, totalTime 45 and callId "c9" hash "451c9", and pass is that hash's
                    // indices 2 through 8.
                    jsonObject.put("pass", MD5Util.getInstance().encrypt(totalTime + "1" + callId).substring(2, 9));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                updateCallLog(jsonObject);
            }

            @Override
            public void onCallCancelled(String callerId) {
                super.onCallCancelled(callerId);
                Constants.video_initiator = false;
                //取消通话
                if (!isUserReject) {
                    // Runs only when no rejection was logged first. The hash here uses callerId +
                    // "02", not callId.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("call_id", callId);
                        jsonObject.put("duration", 0);
                        jsonObject.put("status", "2");
                        jsonObject.put("pass", MD5Util.getInstance().encrypt(callerId + "02").substring(2, 9));
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    updateCallLog(jsonObject);
                }
            }

        };
        // The observer is added on the engine singleton, the one the constructor registers once
        // through getInstance.
        TUICallEngine.createInstance(context).addObserver(observer);
    }

    /**
     * Request for the local speaker. The transcription bot joins as the user code with "0001"
     * appended (for example "u42" becomes "u420001") and listens to the user's own stream. It
     * recognizes caller_lan and translates into receiver_lan.
     */
    private void startAiTranscription(int roomInfo) {
        Gson gson = new Gson();
        JsonObject ReqJsonObject = new JsonObject();
        ReqJsonObject.addProperty("SdkAppId", GenerateTestUserSig.SDKAPPID);
        ReqJsonObject.addProperty("RoomId", String.valueOf(roomInfo));

        JsonObject RecognizeConfig = new JsonObject();
        JsonObject TranscriptionParams = new JsonObject();
        TranscriptionParams.addProperty("UserId", userId + "0001");
        TranscriptionParams.addProperty("UserSig", GenerateTestUserSig.genTestUserSig(userId + "0001"));
        TranscriptionParams.addProperty("MaxIdleTime", 60L);
        TranscriptionParams.addProperty("TranscriptionMode", 1);
        TranscriptionParams.addProperty("TargetUserId", userId);
        // The caller_lan and receiver_lan set by startCall are used here, so a call that was not
        // started through startCall sends whatever values were last stored.
        RecognizeConfig.addProperty("Language", caller_lan);
        RecognizeConfig.addProperty("TranslationLanguage", receiver_lan);

        ReqJsonObject.add("TranscriptionParams", TranscriptionParams);
        ReqJsonObject.add("RecognizeConfig", RecognizeConfig);
        TencentCloudApiHelper.requestAsync(
                "YOUR_SECRET_ID",
                "YOUR_SECRET_KEY",
                "2019-07-22",
                "StartAITranscription",
                gson.toJson(ReqJsonObject),
                "ap-shanghai",
                "YOUR_CREDENTIAL",
                "Request1",
                new TencentCloudApiHelper.RequestCallback() {
                    @Override
                    public void onSuccess(String requestTag, String result) {
                        // The reply is only printed by ParesJson, and parse failures and request
                        // failures are dropped, so a failed start only shows up as missing
                        // transcript messages.
                        if ("Request1".equals(requestTag)) {
                            try {
                                ParesJson(result);
                            } catch (JSONException e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(String requestTag, Exception exception) {
                    }
                }
        );

    }

    /**
     * Mirror of startAiTranscription for the peer. The bot id is callUserid with "0001" appended,
     * and the language pair is swapped so the peer's speech is translated into the caller's
     * language.
     */
    private void startAiTranscription2(int roomInfo) {
        Gson gson = new Gson();
        JsonObject ReqJsonObject = new JsonObject();
        ReqJsonObject.addProperty("SdkAppId", GenerateTestUserSig.SDKAPPID);
        ReqJsonObject.addProperty("RoomId", String.valueOf(roomInfo));

        JsonObject RecognizeConfig = new JsonObject();
        JsonObject TranscriptionParams = new JsonObject();
        TranscriptionParams.addProperty("UserId", callUserid + "0001");
        TranscriptionParams.addProperty("UserSig", GenerateTestUserSig.genTestUserSig(callUserid + "0001"));
        TranscriptionParams.addProperty("MaxIdleTime", 60L);
        TranscriptionParams.addProperty("TranscriptionMode", 1);
        TranscriptionParams.addProperty("TargetUserId", callUserid);
        RecognizeConfig.addProperty("Language", receiver_lan);
        RecognizeConfig.addProperty("TranslationLanguage", caller_lan);
        ReqJsonObject.add("TranscriptionParams", TranscriptionParams);
        ReqJsonObject.add("RecognizeConfig", RecognizeConfig);
        TencentCloudApiHelper.requestAsync(
                "YOUR_SECRET_ID",
                "YOUR_SECRET_KEY",
                "2019-07-22",
                "StartAITranscription",
                gson.toJson(ReqJsonObject),
                "ap-shanghai",
                "YOUR_CREDENTIAL",
                "Request2",
                new TencentCloudApiHelper.RequestCallback() {
                    @Override
                    public void onSuccess(String requestTag, String result) {
                        if ("Request2".equals(requestTag)) {
                            try {
                                ParesJson(result);
                            } catch (JSONException e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(String requestTag, Exception exception) {
                    }
                }
        );

    }

    /**
     * Serializes this side's language pair and sends it as command 10086. The two boolean
     * arguments of sendCustomCmdMsg ask for reliable and ordered delivery.
     */
    private void sendMsg() {
        try {
            msg = "";

            JSONObject jsonObject = new JSONObject();
            // Either value set is enough to take this branch, and an unset one is put as null,
            // which JSONObject drops from the output.
            if (!TextUtils.isEmpty(msgL) || !TextUtils.isEmpty(msgR)) {
                jsonObject.put("l", msgL);
                jsonObject.put("r", msgR);
                jsonObject.put("type", "ios");
                msg = jsonObject.toString();

            } else {
                // Stored display languages are converted to translation codes. The receiver
                // converts them back to names with getTxLanguageName.
                jsonObject.put("l", PZInfoUtils.getInstance().TxVideoTranslateCode(PZInfoUtils.getInstance().getInfo(Constants.Store_left_Language, "")));
                jsonObject.put("r", PZInfoUtils.getInstance().TxVideoTranslateCode(PZInfoUtils.getInstance().getInfo(Constants.Store_right_Language, "")));
                jsonObject.put("type", "android");
                msg = jsonObject.toString();
            }
            byte[] data = msg.getBytes("UTF-8");
            trtcCloud.sendCustomCmdMsg(10086, data, true, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only stores the pair. It takes effect at the next onCallBegin, so it must be called before
     * the call connects.
     */
    public void CallbackMsg(String l, String r) {
        msgL = l;
        msgR = r;
    }

    /**
     * getJSONObject throws when "Response" is missing, and each caller catches that and discards
     * it.
     */
    private void ParesJson(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        JSONObject response = jsonObject.getJSONObject("Response");

        String requestId = response.optString("RequestId");
        System.out.println("RequestId: " + requestId);

        // A reply that has a TaskId is treated as success. The Error branch is checked only when
        // no TaskId is present.
        if (response.has("TaskId")) {
            String taskId = response.getString("TaskId");
            System.out.println("TaskId: " + taskId);
        } else if (response.has("Error")) {
            JSONObject error = response.getJSONObject("Error");
            String errorCode = error.optString("Code");
            String errorMessage = error.optString("Message");
            System.out.println("Error Code: " + errorCode);
            System.out.println("Error Message: " + errorMessage);
        }
    }

    /**
     * Sets CallType, which onCallEnd uses to decide whether to double the recorded duration.
     */
    public void isWebType(int type) {
        CallType = type;
    }

    /**
     * Sends the duration as a string along with the fixed arguments "1" and "4". Only a reply
     * whose code is "1" updates the stored rest time and posts Event("1"), and failures are
     * ignored.
     */
    public void recordDuration(String duration) {

        PZHttpManager.getInstance().recordDuration(duration, "1", "4", new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("code").equals("1")) {
                        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, jsonObject.getString("restTime"));
                        EventBus.getDefault().post(new Event("1"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String error) {

            }
        });
    }

    /**
     * Creates the backend call log before the call and keeps its call_id in the static callId for
     * later updates. The media type is sent as its enum ordinal, and an empty receiver returns
     * without a request.
     */
    public static void initPzHttp(String caller_id, String receiver_id, TUICallDefine.MediaType mediaType, int duration, String caller_lan, String receiver_lan) {
        if (TextUtils.isEmpty(receiver_id)) return;
        PZHttpManager.getInstance().createCallLog(caller_id, receiver_id, mediaType.ordinal(), duration, caller_lan, receiver_lan, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without call_id throws here, and the catch sets callId to null, so
                    // later updates send a null call_id.
                    callId = jsonObject.getString("call_id");
                } catch (JSONException e) {
                    callId = null;
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(String error) {

            }
        });
    }

    /**
     * Turns off speaking of peer translations before the request starts, so no more sentences are
     * synthesized after a call ends or is rejected.
     */
    public void updateCallLog(JSONObject jsonObject) {
        Constants.video_Translate = false;
        PZHttpManager.getInstance().updateCallLog(jsonObject, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                // Reset in both outcomes, so a failed update still lets the next call's
                // onCallCancelled log normally.
                isUserReject = false;
                if (updateCallLogListene != null) {
                    updateCallLogListene.updateCallLogListene(result);
                }
            }

            @Override
            public void fail(String error) {
                isUserReject = false;
            }
        });
    }

    /**
     * Receives the raw reply of a successful call-log update. The listener field is public and may
     * also be set through setUpdateCallLogListener.
     */
    public interface UpdateCallLogListene {
        void updateCallLogListene(String massage);
    }

    public void setUpdateCallLogListener(UpdateCallLogListene updateCallLogListene) {
        this.updateCallLogListene = updateCallLogListene;
    }


    /**
     * Formats seconds as hours, minutes and seconds using localized unit strings. For example,
     * 3725 gives hours 1, minutes 2 and seconds 5 with all three units. 45 gives only the seconds
     * part, and 0 or less gives "".
     */
    public static String convertTime(int s, Context context) {
        if (s <= 0) return "";
        int hours = s / 3600;
        int minutes = (s % 3600) / 60;
        int seconds = s % 60;
        StringBuilder result = new StringBuilder();
        //返回xx时xx分xx秒
        if (hours > 0) {
            result.append(hours);
            result.append(context.getString(R.string.communication_record_to4));
        }
        // Minutes are shown whenever hours are, even at zero. For example, 3605 gives 1 hour, 0
        // minutes and 5 seconds.
        if (minutes > 0 || hours > 0) {
            result.append(minutes);
            result.append(context.getString(R.string.communication_record_to5));
        }
        result.append(seconds);
        result.append(context.getString(R.string.communication_record_to6));
        return result.toString();
    }
    /**
     * Builds a StartAIConversation request with fixed agent and target ids and a fixed app id
     * instead of GenerateTestUserSig.SDKAPPID. Recognition uses English with Portuguese and
     * Spanish as alternatives.
     */
    private void initTranslateHttpStartAi(int roomInfo) {
        Gson gson = new Gson();
        // 请求参数1
        JsonObject ReqJsonObject = new JsonObject();
        ReqJsonObject.addProperty("SdkAppId", 1400700000);
        ReqJsonObject.addProperty("RoomId", String.valueOf(roomInfo));

        // 请求参数2
        JsonObject TranscriptionParams = new JsonObject();
        TranscriptionParams.addProperty("UserId", "ai_gci");
        TranscriptionParams.addProperty("UserSig", "YOUR_USER_SIG");
        TranscriptionParams.addProperty("WelcomeMessage", "同传开始");
        TranscriptionParams.addProperty("InterruptSpeechDuration", 4000);
        TranscriptionParams.addProperty("TargetUserId", "us_gci");


        // 请求参数3（子字段）
        JsonObject RecognizeConfig = new JsonObject();
        RecognizeConfig.addProperty("Language", "en");
        RecognizeConfig.addProperty("VadSilenceTime", 500);

        JsonArray altLanArray = new JsonArray();
        altLanArray.add("pt");
        altLanArray.add("es");
        RecognizeConfig.add("AlternativeLanguage", altLanArray);

        // JSON层级组装

        ReqJsonObject.add("AgentConfig", TranscriptionParams);
        ReqJsonObject.add("STTConfig", RecognizeConfig);
        // These three configs are added as JSON-text string properties, not as nested objects like
        // AgentConfig and STTConfig.
        ReqJsonObject.addProperty("LLMConfig", "{\"LLMType\": \"internal\"}");
        ReqJsonObject.addProperty("TTSConfig", "{\"TTSType\": \"internal\"}");
        ReqJsonObject.addProperty("ExperimentalParams", "{\"simultaneous_interpretation\": {\"enable\": true, \"target_language\": \"zh\"}}");
        TencentCloudApiHelper.requestAsync(
                "YOUR_SECRET_ID",
                "YOUR_SECRET_KEY",
                "2019-07-22",
                "StartAIConversation",
                gson.toJson(ReqJsonObject),
                "ap-shanghai",
                "YOUR_CREDENTIAL",
                "Request1",
                new TencentCloudApiHelper.RequestCallback() {
                    @Override
                    public void onSuccess(String requestTag, String result) {
                        if ("Request1".equals(requestTag)) {
                            try {
                                ParesJson(result);
                            } catch (JSONException e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(String requestTag, Exception exception) {
                    }
                }
        );

    }
    /**
     * Synchronized because the synthesizer field is shared. Threads from handleSpeechSynthesis
     * therefore synthesize one at a time, and each adds its audio to audioPlayer in the order it
     * gets the lock.
     */
    private synchronized void speakTextInternal(String languageCode, String input) {
        try {
            speechConfig.setProperty(PropertyId.SpeechServiceResponse_RequestSentenceBoundary, "true");
            speechConfig.setSpeechSynthesisVoiceName(PZInfoUtils.getInstance().getVoiceName(languageCode));
            // With a null audio config, the synthesized bytes are returned in the result instead
            // of going to an output device, and they are queued on audioPlayer below.
            synthesizer = new SpeechSynthesizer(speechConfig, null);

            // get() blocks the calling thread until synthesis finishes or fails. Any exception
            // ends up in the catch, and no audio is added.
            SpeechSynthesisResult result = synthesizer.SpeakTextAsync(input).get();

            // Results other than completed synthesis, such as cancellations, add no audio and are
            // only closed.
            if (result.getReason() == ResultReason.SynthesizingAudioCompleted) {
                AudioDataStream audioStream = AudioDataStream.fromResult(result);
                byte[] audioData = result.getAudioData();
                audioPlayer.addAudioData(audioData);
                audioStream.close();
            }
            result.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing and clearing the field in finally keeps one synthesizer per call, even when
            // synthesis throws.
            if (synthesizer != null) {
                synthesizer.close();
                synthesizer = null;
            }
        }

    }

    /**
     * Starts a new thread for each sentence. The arguments are passed in the order
     * speakTextInternal expects (code first, then text), and context is not passed on.
     */
    public void handleSpeechSynthesis(String text, String code, Context context) {
        new Thread(() -> speakTextInternal(code, text)).start();
    }

    // 合成并播放: the body of the synthesis thread, reached from the shared task runnables.
    public static void speakTextAsync(TencentTranslateCallUtils utils, String languageCode, String input) {
        // Runs synthesis on the calling thread and blocks it until the audio is queued.
        utils.speakTextInternal(languageCode, input);
    }

    /**
     * Same as speakTextAsync: a blocking call on the current thread, not a separate task.
     */
    public static void speakText(TencentTranslateCallUtils utils, String languageCode, String input) {
        utils.speakTextInternal(languageCode, input);
    }

    // 解析云 API 回复: a transcription start/stop reply, as the request callbacks above handle it.
    public static void handleResponse(TencentTranslateCallUtils utils, String requestTag, String result) {
        // requestTag is not checked here, unlike the inline callbacks, and parse errors are
        // discarded.
        try {
            utils.ParesJson(result);
        } catch (JSONException e) {
        }
    }
    /**
     * Plays raw 16 kHz mono 16-bit PCM through a static AudioTrack whose buffer is exactly the
     * data size.
     */
    private void playAudio(Context context, byte[] audioData) {
        try {
            AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, audioData.length, AudioTrack.MODE_STATIC);
            audioTrack.write(audioData, 0, audioData.length);
            audioTrack.play();

            // The marker is in frames, and one 16-bit mono frame is two bytes. For example, 32000
            // bytes give marker 16000, which is the final frame, one second in, where the track
            // stops and releases itself.
            audioTrack.setNotificationMarkerPosition(audioData.length / 2);
            audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
                @Override
                public void onMarkerReached(AudioTrack track) {
                    track.stop();
                    track.release();

                }

                @Override
                public void onPeriodicNotification(AudioTrack track) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
