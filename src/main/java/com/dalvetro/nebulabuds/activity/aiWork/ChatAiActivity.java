/*
 * Runs the text chat with the AI. Typed, keyboard-sent, retried or spoken questions all end in
 * send, which appends the question and then asks text2Img for a picture in drawing mode, or
 * gpt3Assistant for an answer otherwise. Replies reach handleResponse. It either appends a plain
 * answer, or, for DeepSeek, fills the waiting row recorded in uploadIndex and hands the answer to
 * AnswerTypingAnimation. Refusals remove that row and show a toast or post a BleEvent. Voice input
 * picks a recognizer from the saved audio language: Tencent AAI when TxLanguage names an engine
 * model, Azure recognizeOnceAsync otherwise. messages is the adapter's own list, so rows are
 * changed in place and followed by notify calls.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.Bean.ChatAdapter;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.Bean.ChatMessage;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorDialogFragment;
import com.dalvetro.nebulabuds.activity.feedbackActivity;
import com.dalvetro.nebulabuds.databinding.ActivityChatAiBinding;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.MicrophoneStream;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.data.AudioRecordDataSource;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AI 文字聊天. Questions typed or spoken go to the AI (gpt3Assistant without an assistant) and the
 * answer is added to the list. With the DeepSeek model the answer row is the reasoning layout of
 * ChatAdapter and the answer is revealed piece by piece (AnswerTypingAnimation); in drawing mode
 * (TvChatVincentDiagram) the question goes to text2Img and the picture appears in the list
 * (PictureReplyCallback). The top bar opens the other AI screens. Started with an optional "word"
 * extra, a suggested question that is sent at once.
 */
public class ChatAiActivity extends BaseActivity implements View.OnClickListener {
    /**
     * After requesting access, each voice entry point returns without recording, so the user acts
     * again once access is granted.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    /** AiImgActivity: the prompt, size and optional photo of a picture to make. */
    private static final int REQUEST_AI_IMG = 201;
    /** Message ids as in AssistantChatActivity: the user is "1111", the AI "1000". */
    static final String USER_ID = "1111";
    static final String AI_ID = "1000";

    ActivityChatAiBinding binding;
    ChatAdapter adapter;
    /** ChatAdapter holds this same list; change it in place. */
    final List<ChatMessage> messages = new ArrayList<>();
    /**
     * checkMyPermission requires every entry here to be granted.
     */
    String[] permiss = {Manifest.permission.RECORD_AUDIO};

    /** True: text input; false: hold chat_tv to talk. */
    boolean isEdit = true;
    /**
     * Set by selectDeepSeekModel and selectDefaultModel. send and handleResponse both read it, so
     * the mode at send time decides whether a waiting row is made.
     */
    boolean isDeepSeek = false;
    /** Drawing mode: the next question asks for a picture. */
    boolean isDrawing = false;
    /** Row of the answer being filled for the question just sent, or -1. */
    int uploadIndex = -1;
    /** Row of the picture being drawn, or -1. */
    int imageIndex = -1;

    /**
     * Used for the Azure path, taken when TxLanguage has no AAI model for the saved audio
     * language.
     */
    private SpeechConfig speechConfig;
    private SpeechRecognizer reco;
    private MicrophoneStream microphoneStream;
    /**
     * Created once in onCreate and released in onDestroy. stopTalking calls stopAudioRecognize on
     * it at every release of chat_tv, whichever engine was recording.
     */
    private AAIClient aaiClient;
    /** Segments the AAI recognizer returned, joined; sent when recording stops. */
    String resultText = "";
    /**
     * Main-looper handler. AnswerTypingAnimation posts its steps here through getHandler, and
     * onDestroy removes every pending callback, which also halts a typing animation midway.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static pool shared by all instances; its threads block on the recognizer future.
     */
    private static final ExecutorService s_executorService = Executors.newCachedThreadPool();

    public interface OnTaskCompletedListener<T> {
        void onCompleted(T result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatAiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Constants.speechSubscriptionKey.isEmpty()) {
            Constants.speechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY";
        }
        if (Constants.serviceRegion.isEmpty()) {
            Constants.serviceRegion = "eastasia";
        }
        // Built once; startTalking sets the recognition language on it before each recognizer is
        // made.
        speechConfig = SpeechConfig.fromSubscription(Constants.speechSubscriptionKey, Constants.serviceRegion);
        aaiClient = new AAIClient(this, 0, 0, "YOUR_SECRET_ID", new LocalCredentialProvider("YOUR_SECRET_KEY"));
        // The window pans to keep the focused input visible instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
        // The suggested question is sent after initView, because send needs the adapter and the
        // list in place.
        String word = getIntent().getStringExtra("word");
        if (word != null && !word.isEmpty()) {
            send(word);
        }
    }

    private void initView() {
        adapter = new ChatAdapter(this, this, messages);
        // 重新生成: the DeepSeek row's retry asks the same question again.
        adapter.setOnItemClickListener((text, position) -> {
            if (text != null && !text.isEmpty()) {
                send(text);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(false);
        binding.rvSquare.setLayoutManager(layoutManager);
        binding.rvSquare.setAdapter(adapter);
        // The label comes from the stored Ai_Language code; handleLanguageSelected later sets the
        // chosen display name directly.
        binding.langugeIv.setText(PZInfoUtils.getInstance().getLanguageName(this, PZInfoUtils.getInstance().getInfo(Constants.Ai_Language, "")));
        binding.chatEdit.addTextChangedListener(new ChatAiInputWatcher(this));
        // The keyboard's send key sends like iv_send.
        binding.chatEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Posted to the handler instead of run here. Returning true consumes the send
                // action so the keyboard does not handle it further.
                handler.post(new ChatAiTaskRunnable(this, 0));
                return true;
            }
            return false;
        });
        for (View v : new View[]{binding.ivBack, binding.ivSend, binding.langugeIv, binding.ivLanguage, binding.TvAssistant,
                binding.TvChatVincentDiagram, binding.TvChatModelDiagram, binding.TvTimber, binding.TvChatreport,
                binding.IvChatAiAudio, binding.IvChatAiCall, binding.TvChatCall}) {
            v.setOnClickListener(this);
        }
        // Both model icons share ChatAiClickListener and differ only by kind, 0 or 1.
        binding.ivModelIcon.setOnClickListener(new ChatAiClickListener(this, 0));
        binding.ivChatIcon.setOnClickListener(new ChatAiClickListener(this, 1));
        // Press and hold: DOWN starts recording, UP or CANCEL stops it. Returning true on DOWN
        // keeps the later UP coming to this view.
        binding.chatTv.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startTalking();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopTalking();
                    return true;
            }
            return false;
        });
        // The default model icon starts selected to match isDeepSeek = false.
        binding.ivChatIcon.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_send) {
            String text = binding.chatEdit.getText().toString();
            // Empty input is refused with a toast. After sending, the keyboard is hidden and the
            // box is cleared.
            if (text.isEmpty()) {
                Toast.makeText(this, getString(R.string.fragment_chat_ai_voice_text_Question_Please), Toast.LENGTH_SHORT).show();
                return;
            }
            send(text);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            binding.chatEdit.setText("");
        } else if (id == R.id.languge_iv) {
            LanguageSelectorDialogFragment dialog = LanguageSelectorDialogFragment.newInstance(
                    PZInfoUtils.getInstance().getInfo(Constants.Ai_Language, ""), false, "0", true);
            dialog.setOnLanguageSelectedListener(new ChatAiListener(this));
            dialog.show(getSupportFragmentManager(), "ai_language");
        } else if (id == R.id.iv_language) {
            toggleInputMode();
        } else if (id == R.id.TvAssistant) {
            startActivity(new Intent(this, AssistantActivity.class));
        } else if (id == R.id.TvChatVincentDiagram) {
            // Drawing mode is a toggle, and the button's selected state mirrors it.
            isDrawing = !isDrawing;
            binding.TvChatVincentDiagram.setSelected(isDrawing);
        } else if (id == R.id.TvChatModelDiagram) {
            // The chosen prompt comes back through onActivityResult.
            startActivityForResult(new Intent(this, AiImgActivity.class), REQUEST_AI_IMG);
        } else if (id == R.id.TvTimber) {
            startActivity(new Intent(this, TimbreActivity.class));
        } else if (id == R.id.TvChatreport) {
            startActivity(new Intent(this, feedbackActivity.class));
        } else if (id == R.id.IvChatAiAudio || id == R.id.IvChatAiCall || id == R.id.TvChatCall) {
            startActivity(new Intent(this, AiChatActivity.class));
        }
    }

    /**
     * AiImgActivity's result goes on as its screens take it: with a photo to TextImgActivity
     * (imageUri, prompt), without one to ImgAiActivity (size, prompt).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but a successful AiImgActivity result with data is ignored.
        if (requestCode != REQUEST_AI_IMG || resultCode != RESULT_OK || data == null) {
            return;
        }
        String imageUri = data.getStringExtra("imageUri");
        // A non-empty imageUri chooses TextImgActivity; null or an empty string chooses
        // ImgAiActivity. imageUri is put on the intent either way, null included.
        boolean hasPhoto = imageUri != null && !imageUri.isEmpty();
        Intent intent = new Intent(this, hasPhoto ? TextImgActivity.class : ImgAiActivity.class);
        intent.putExtra("imageUri", imageUri);
        intent.putExtra("size", data.getStringExtra("size"));
        // The prompt arrives as imgText and is passed on as prompt.
        intent.putExtra("prompt", data.getStringExtra("imgText"));
        startActivity(intent);
    }

    // ---- sending ----

    /** Adds the question and asks the AI, or asks for a picture in drawing mode. */
    void send(String text) {
        ChatMessage question = new ChatMessage();
        question.setContent(text);
        question.setFromid(USER_ID);
        question.setToid(AI_ID);
        question.setTime(System.currentTimeMillis() / 1000);
        // The question row is added first, so any answer or picture row lands after it.
        addMessage(question);
        if (isDrawing) {
            ChatMessage picture = new ChatMessage();
            picture.setContent(text);
            picture.setFromid(AI_ID);
            picture.setToid(USER_ID);
            // "1": the empty box shown while the picture is drawn.
            picture.setURL("1");
            picture.setTime(System.currentTimeMillis() / 1000);
            addMessage(picture);
            // Index of the picture row just added at the end. notifyImageItemChanged refreshes
            // that row once and resets this to -1.
            imageIndex = messages.size() - 1;
            // PictureReplyCallback gets the row itself to fill when text2Img answers. This branch
            // returns, so no text answer is requested.
            PZHttpManager.getInstance().text2Img(text, "0", "png", new PictureReplyCallback(this, picture));
            return;
        }
        // DeepSeek only: an empty "ds" row is added before the request so it shows while waiting,
        // and uploadIndex records it for handleResponse and fail. In the default mode the answer
        // row is created only when the reply arrives.
        if (isDeepSeek) {
            ChatMessage answer = new ChatMessage();
            answer.setType("ds");
            answer.setContent("");
            answer.setDsProblem(text);
            answer.setFromid(AI_ID);
            answer.setToid(USER_ID);
            answer.setTime(System.currentTimeMillis() / 1000);
            addMessage(answer);
            uploadIndex = messages.size() - 1;
        }
        final String question1 = text;
        // The answer language is the saved Ai_Language code, read at send time.
        PZHttpManager.getInstance().gpt3Assistant(text, "", "", PZInfoUtils.getInstance().getInfo(Constants.Ai_Language, ""), new PZHttpCallBack() {
            @Override
            public void success(String result) {
                handleResponse(ChatAiActivity.this, question1, result);
            }

            @Override
            public void fail(String result) {
                // On failure only a DeepSeek waiting row is updated, its content set to the
                // no-answer text. Without such a row, a failure shows nothing.
                if (uploadIndex >= 0) {
                    final int index = uploadIndex;
                    messages.get(index).setContent(getString(R.string.Assistant_chat_content_no));
                    // The index is captured before uploadIndex is reset, and the refresh is posted
                    // to the main-looper handler.
                    handler.post(() -> adapter.notifyItemChanged(index));
                    uploadIndex = -1;
                }
            }
        });
    }

    /**
     * Code "1" shows the answer; the negative codes are the server's refusals, handled as in
     * AssistantChatActivity (-6: become VIP, -7: no uses left).
     */
    public static void handleResponse(ChatAiActivity activity, String question, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if (code.equals("1")) {
                // Takes the DeepSeek path only while its waiting row is pending. If the model was
                // switched to DeepSeek after sending, uploadIndex is -1 and the answer becomes a
                // plain row.
                if (activity.isDeepSeek && activity.uploadIndex >= 0) {
                    // reasoning is optional and defaults to an empty string, while a missing
                    // message throws and ends in the catch.
                    handleStreamData(activity, jsonObject.optString("reasoning", ""), jsonObject.getString("message"));
                } else {
                    ChatMessage answer = new ChatMessage();
                    answer.setContent(jsonObject.getString("message"));
                    answer.setFromid(AI_ID);
                    answer.setToid(USER_ID);
                    answer.setTime(System.currentTimeMillis() / 1000);
                    activity.addMessage(answer);
                }
                return;
            }
            // On any refusal the DeepSeek waiting row is removed and uploadIndex reset, so the
            // next send starts clean.
            if (activity.uploadIndex >= 0) {
                activity.messages.remove(activity.uploadIndex);
                activity.adapter.notifyItemRemoved(activity.uploadIndex);
                activity.uploadIndex = -1;
            }
            if (code.equals("-1")) {
                ToastUtil.showShortToast(activity.getString(R.string.code_title));
            } else if (code.equals("-2")) {
                ToastUtil.showShortToast(activity.getString(R.string.code_title_2));
            } else if (code.equals("-3")) {
                ToastUtil.showShortToast(activity.getString(R.string.code_title_1));
            } else if (code.equals("-4")) {
                ToastUtil.showShortToast(activity.getString(R.string.code_title_4));
            } else if (code.equals("-5")) {
                // -5 only posts BleEvent "5"; -6 shows a toast and posts "7". Codes not listed
                // show nothing beyond the removal above.
                activity.postCommonEvent("5");
            } else if (code.equals("-6")) {
                ToastUtil.showShortToast(activity.getString(R.string.become_VIP_get_more));
                activity.postCommonEvent("7");
            } else if (code.equals("-7")) {
                ToastUtil.showShortToast(activity.getString(R.string.VIP_no_times));
            }
        } catch (JSONException e) {
            // A malformed body leaves the waiting row and uploadIndex as they were.
            e.printStackTrace();
        }
    }

    /** DeepSeek answer: the reasoning goes into the row at once and the answer is typed out. */
    public static void handleStreamData(ChatAiActivity activity, String reasoning, String answer) {
        // The row object is kept, not its index, so the animation finds it again with indexOf even
        // after rows around it change.
        ChatMessage row = activity.messages.get(activity.uploadIndex);
        // content holds the reasoning; the answer goes into dsContent piece by piece and into
        // finsDsContent at the end.
        row.setContent(reasoning);
        // Cleared before typing starts, so a new question can record its own waiting row while
        // this answer is still being typed.
        activity.uploadIndex = -1;
        new AnswerTypingAnimation(activity, row, answer).start();
    }

    public void addMessage(ChatMessage chatMessage) {
        // The list changes on the calling thread, and the notify and follow-up are posted to the
        // UI thread. Example: on an empty list, size becomes 1, so notifyItemInserted(0) is sent.
        messages.add(chatMessage);
        runOnUiThread(() -> {
            adapter.notifyItemInserted(messages.size() - 1);
            handler.post(new ChatAiTaskRunnable(this, 2));
        });
    }

    public void postCommonEvent(String code) {
        EventBus.getDefault().post(new BleEvent(code));
    }

    // ---- list refreshes (ChatAiTaskRunnable) ----

    /** Runs the question in the input box as a chat task. */
    public static void runChatTask(ChatAiActivity activity) {
        // Like iv_send, but empty text is skipped silently and the keyboard is left as it is.
        String text = activity.binding.chatEdit.getText().toString();
        if (!text.isEmpty()) {
            activity.send(text);
            activity.binding.chatEdit.setText("");
        }
    }

    public static void notifyUploadItemChanged(ChatAiActivity activity) {
        // -1 means there is no waiting row, so there is nothing to refresh.
        if (activity.uploadIndex >= 0) {
            activity.adapter.notifyItemChanged(activity.uploadIndex);
        }
    }

    public static void scrollToBottomNow(ChatAiActivity activity) {
        if (!activity.messages.isEmpty()) {
            activity.binding.rvSquare.scrollToPosition(activity.messages.size() - 1);
        }
    }

    public static void notifyImageItemChanged(ChatAiActivity activity) {
        if (activity.imageIndex >= 0) {
            activity.adapter.notifyItemChanged(activity.imageIndex);
            // Reset after one refresh, so a picture row is refreshed once per text2Img request.
            activity.imageIndex = -1;
        }
    }

    // ---- model choice (ChatAiClickListener) ----

    public static void selectDeepSeekModel(ChatAiActivity activity, View view) {
        // selectDeepSeekModel and selectDefaultModel keep the two icons in opposite selected
        // states, so one shows as chosen.
        activity.isDeepSeek = true;
        activity.binding.ivModelIcon.setSelected(true);
        activity.binding.ivChatIcon.setSelected(false);
    }

    public static void selectDefaultModel(ChatAiActivity activity, View view) {
        activity.isDeepSeek = false;
        activity.binding.ivModelIcon.setSelected(false);
        activity.binding.ivChatIcon.setSelected(true);
    }

    // ---- language (ChatAiListener) ----

    public static void handleLanguageSelected(ChatAiActivity activity, LanguageSelectorBean bean) {
        // Code and name are saved together; the code is what send passes to gpt3Assistant.
        PZInfoUtils.getInstance().saveInfo(Constants.Ai_Language, bean.getAzureCode());
        PZInfoUtils.getInstance().saveInfo(Constants.Ai_Language_word, bean.getShowName());
        activity.binding.langugeIv.setText(bean.getShowName());
    }

    // ---- voice input ----

    private boolean checkMyPermission() {
        for (String s : permiss) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void toggleInputMode() {
        // Switching to voice needs the microphone; switching back to text does not.
        if (isEdit) {
            if (!checkMyPermission()) {
                ActivityCompat.requestPermissions(this, permiss, REQUEST_RECORD_AUDIO_PERMISSION);
                ToastUtil.showShortToast(getString(R.string.no_access_to_mic));
                return;
            }
            isEdit = false;
            binding.ivLanguage.setImageResource(R.mipmap.icon_chatai_text);
            binding.chatEdit.setVisibility(View.GONE);
            binding.chatTv.setVisibility(View.VISIBLE);
        } else {
            isEdit = true;
            binding.ivLanguage.setImageResource(R.mipmap.icon_chatai_microphone);
            binding.chatEdit.setVisibility(View.VISIBLE);
            binding.chatTv.setVisibility(View.GONE);
        }
    }

    /** A language the AAI engine has a model for goes there; any other to the SpeechRecognizer. */
    private void startTalking() {
        // The wave panel stays up until stopTalking hides it when the press ends.
        binding.waveLayout.setVisibility(View.VISIBLE);
        if (!checkMyPermission()) {
            ActivityCompat.requestPermissions(this, permiss, REQUEST_RECORD_AUDIO_PERMISSION);
            ToastUtil.showShortToast(getString(R.string.no_access_to_mic));
            return;
        }
        String audioLanguage = PZInfoUtils.getInstance().getInfo(Constants.AudioLanguage, "");
        // TxLanguage maps the saved language to an AAI engine model name. An empty result means no
        // model, which sends this language to Azure.
        String engine = PZInfoUtils.getInstance().TxLanguage(audioLanguage);
        if (engine.isEmpty()) {
            speechConfig.setSpeechRecognitionLanguage(audioLanguage);
            // The previous stream and recognizer are closed before new ones are made; reco is
            // reassigned right after instead of nulled.
            releaseMicrophoneStream();
            if (reco != null) {
                reco.close();
            }
            microphoneStream = new MicrophoneStream(this);
            // The stream also feeds waveView, the same view AAI drives through onVoiceVolume.
            microphoneStream.setWaveView(binding.waveView);
            reco = new SpeechRecognizer(speechConfig, AudioConfig.fromStreamInput(microphoneStream));
            // Listens for one sentence. A pool thread waits on the future, and ChatAiListener
            // receives the result.
            Future<SpeechRecognitionResult> task = reco.recognizeOnceAsync();
            OnTaskCompletedListener<Object> listener = new ChatAiListener(this);
            s_executorService.submit(() -> awaitTaskResult(task, listener));
        } else {
            AudioRecognizeRequest request = new AudioRecognizeRequest.Builder()
                    .pcmAudioDataSource(new AudioRecordDataSource(false))
                    .setEngineModelType(engine)
                    .setFilterDirty(0)
                    .setFilterModal(0)
                    .setFilterPunc(0)
                    .setConvert_num_mode(0)
                    .setNeedvad(1)
                    .setWordInfo(1)
                    .setNoiseThreshold(1)
                    .build();
            AudioRecognizeConfiguration config = new AudioRecognizeConfiguration.Builder()
                    .setSilentDetectTimeOut(false)
                    .audioFlowSilenceTimeOut(2000)
                    .minVolumeCallbackTime(50)
                    .build();
            // Runs on its own thread, where resultText is cleared before the AAI session starts.
            new Thread(() -> startAudioRecognize(this, request, config)).start();
        }
    }

    private void stopTalking() {
        binding.waveLayout.setVisibility(View.GONE);
        aaiClient.stopAudioRecognize();
        if (reco != null) {
            try {
                reco.stopContinuousRecognitionAsync();
            } catch (Exception ignored) {
            }
        }
        // Closing the microphone stream ends the audio the Azure recognizer reads.
        releaseMicrophoneStream();
    }

    /** Blocks a pool thread until the recognizer's future is done, then hands on its result. */
    public static Object awaitTaskResult(Future future, OnTaskCompletedListener listener) throws Exception {
        // If get throws, the listener is not called.
        listener.onCompleted(future.get());
        return null;
    }

    public static void handleRecognitionResult(ChatAiActivity activity, SpeechRecognitionResult result) {
        // Only RecognizedSpeech is sent, on the UI thread. NoMatch shows a toast, and any other
        // reason shows nothing.
        if (result.getReason() == ResultReason.RecognizedSpeech) {
            String text = result.getText();
            activity.runOnUiThread(() -> activity.send(text));
        } else if (result.getReason() == ResultReason.NoMatch) {
            ToastUtil.showShortToast(activity.getString(R.string.Assistant_chat_content_no));
        }
    }

    /** Starts an AAI session with fresh result text. */
    public static void startAudioRecognize(ChatAiActivity activity, AudioRecognizeRequest request, AudioRecognizeConfiguration config) {
        // Cleared for each session so segments from an earlier recording are not sent again.
        activity.resultText = "";
        runAudioRecognize(activity, request, config);
    }

    public static void runAudioRecognize(ChatAiActivity activity, AudioRecognizeRequest request, AudioRecognizeConfiguration config) {
        activity.aaiClient.startAudioRecognize(request, activity.resultListener, activity.stateListener, config);
    }

    final AudioRecognizeResultListener resultListener = new AudioRecognizeResultListener() {
        @Override
        public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
        }

        @Override
        public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
            // Each finished segment is appended with no separator; "ab" and "cd" give "abcd".
            resultText += result.getText();
        }

        @Override
        public void onSuccess(AudioRecognizeRequest request, String s) {
        }

        @Override
        public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String s) {
        }
    };

    final AudioRecognizeStateListener stateListener = new AudioRecognizeStateListener() {
        @Override
        public void onStartRecord(AudioRecognizeRequest request) {
        }

        @Override
        public void onStopRecord(AudioRecognizeRequest request) {
            // Read once when recording stops; the segments gathered by then make the question, and
            // none gives a toast instead.
            String text = resultText;
            if (text.isEmpty()) {
                runOnUiThread(() -> ToastUtil.showShortToast(getString(R.string.Assistant_chat_content_no)));
            } else {
                runOnUiThread(() -> send(text));
            }
        }

        @Override
        public void onNextAudioData(short[] shorts, int len) {
        }

        @Override
        public void onVoiceDb(float db) {
        }

        @Override
        public void onVoiceVolume(AudioRecognizeRequest request, int v) {
            // Scaled by 30 for the wave and cast to short; a volume of 20 adds 600.
            runOnUiThread(() -> binding.waveView.addData((short) (v * 30)));
        }

        @Override
        public void onSilentDetectTimeOut() {
        }
    };

    private void releaseMicrophoneStream() {
        if (microphoneStream != null) {
            microphoneStream.close();
            microphoneStream = null;
        }
    }

    Handler getHandler() {
        return handler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending post, including typing steps and list refreshes, so none of them
        // runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        releaseMicrophoneStream();
        if (reco != null) {
            reco.close();
        }
        // Frees the AAI client created in onCreate.
        aaiClient.release();
    }
}
