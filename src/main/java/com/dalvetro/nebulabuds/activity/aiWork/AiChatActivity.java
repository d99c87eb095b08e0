/*
 * Runs a one-sentence voice exchange with the AI. A tap starts an Azure SpeechRecognizer on a
 * MicrophoneStream in the saved chat language, and a pool thread waits for its single result. The
 * UI thread then sends the recognized text through gpt3Assistant. A reply with code 1 is added to
 * the list and read by a fresh SpeechSynthesizer on a pool thread, which holds transient audio
 * focus until it finishes, is stopped, or loses focus. The recognizer, the stream and the
 * synthesizer each live in one field that is replaced on every use, and callbacks compare against
 * that field so that results from a replaced instance are dropped.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.Bean.ChatAdapter2;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.Bean.ChatMessage;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorDialogFragment;
import com.dalvetro.nebulabuds.databinding.ActivityAiChatBinding;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.MicrophoneStream;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AI 语音对话: the voice chat for languages without a real-time room. A tap on btnStart listens for
 * one sentence in the Time_Chat_Language setting; the sentence goes to the AI (gpt3Assistant
 * without an assistant) and the answer is shown and read aloud, holding audio focus while it
 * speaks. suspend_iv stops listening and speaking; volume_item opens the volume popup.
 */
public class AiChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed with the RECORD_AUDIO request. After asking, startListening returns without
     * listening, so the user taps again once access is granted.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;

    ActivityAiChatBinding binding;
    ChatAdapter2 adapter;
    /**
     * Handed to ChatAdapter2 in onCreate. addMessage takes the scroll position from this list's
     * size, so the rows shown and this list must stay in step.
     */
    final List<ChatMessage> messages = new ArrayList<>();
    String[] permiss = {Manifest.permission.RECORD_AUDIO};

    private SpeechConfig speechConfig;
    private SpeechRecognizer reco;
    private SpeechSynthesizer synthesizer;
    private MicrophoneStream microphoneStream;
    private AudioManager audioManager;
    /**
     * Kept as one instance in a field so that requestAudioFocus and every abandonAudioFocus call
     * name the same listener, which is how AudioManager pairs a release with its request.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> invokeFocusChange(this, focusChange);
    private PopupWindow volumeWindow;
    /**
     * Static, so it is shared by every instance of this screen. Its threads block on the
     * recognizer future and on SpeakText, and a cached pool adds threads instead of queueing one
     * wait behind another.
     */
    private static final ExecutorService s_executorService = Executors.newCachedThreadPool();

    public interface OnTaskCompletedListener<T> {
        void onCompleted(T result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Constants.speechSubscriptionKey.isEmpty()) {
            Constants.speechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY";
        }
        if (Constants.serviceRegion.isEmpty()) {
            Constants.serviceRegion = "eastasia";
        }
        // Built once. startListening sets the recognition language and speak sets the voice on
        // this same object, each just before a recognizer or synthesizer is created from it.
        speechConfig = SpeechConfig.fromSubscription(Constants.speechSubscriptionKey, Constants.serviceRegion);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        adapter = new ChatAdapter2(this, messages);
        binding.rvSquare.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSquare.setAdapter(adapter);
        // Shows the stored display name. The language code itself is read again on every tap, so a
        // change made in the selector applies from the next sentence.
        binding.languageRv.setText(PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language_word, ""));
        for (View v : new View[]{binding.finsIv, binding.btnStart, binding.btnStartRv, binding.suspendIv,
                binding.volumeItem, binding.languageRv}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fins_iv) {
            finish();
        } else if (id == R.id.btnStart || id == R.id.btnStart_rv) {
            startListening();
        } else if (id == R.id.suspend_iv) {
            stopAll();
        } else if (id == R.id.volume_item) {
            showVolumePopup();
        } else if (id == R.id.language_rv) {
            LanguageSelectorDialogFragment dialog = LanguageSelectorDialogFragment.newInstance(
                    PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language, ""), false, "0", true);
            dialog.setOnLanguageSelectedListener(bean -> {
                PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language, bean.getAzureCode());
                PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language_word, bean.getShowName());
                binding.languageRv.setText(bean.getShowName());
            });
            dialog.show(getSupportFragmentManager(), "voice_language");
        }
    }

    // ---- listening ----

    private void startListening() {
        // Only the first entry of permiss is checked; it is the one permission the array holds.
        if (ContextCompat.checkSelfPermission(this, permiss[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permiss, REQUEST_RECORD_AUDIO_PERMISSION);
            ToastUtil.showShortToast(getString(R.string.no_access_to_mic));
            return;
        }
        // An answer still being read is closed, and its audio focus returned, before the
        // microphone is opened.
        stopSpeaking();
        String language = PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language, "");
        speechConfig.setSpeechRecognitionLanguage(language);
        // The earlier stream and recognizer are closed first, so at most one of each is live, and
        // a second tap restarts listening instead of running two sessions.
        releaseMicrophoneStream();
        releaseRecognizer();
        microphoneStream = new MicrophoneStream(this);
        reco = new SpeechRecognizer(speechConfig, AudioConfig.fromStreamInput(microphoneStream));
        binding.aiVoiceIv2.startRipple();
        binding.stateTv.setText(R.string.fragment_chat_ai_voice_text_Question_Please);
        // Captured so the callback can tell whether this recognizer is still current. Example: the
        // user taps, then taps again before the first result arrives. reco now holds the second
        // recognizer, so the first result fails the check and is dropped. After stopAll, reco is
        // null and any pending result is dropped.
        SpeechRecognizer current = reco;
        Future<SpeechRecognitionResult> task = current.recognizeOnceAsync();
        OnTaskCompletedListener<SpeechRecognitionResult> listener = result -> runOnUiThread(() -> {
            if (reco == current) {
                invokeRecognitionResult(this, language, result);
            }
        });
        // future.get blocks, so the wait runs on the pool, and the listener posts the result back
        // to the UI thread.
        s_executorService.submit(() -> invokeTaskCompleted(task, listener));
    }

    /** Blocks a pool thread until the recognizer's future is done, then hands on its result. */
    public static Object invokeTaskCompleted(Future future, OnTaskCompletedListener listener) throws Exception {
        // If get throws, the exception goes to the Future that submit returned, and the listener
        // is not called.
        listener.onCompleted(future.get());
        return null;
    }

    /** query is the language the sentence was heard in; the answer is read aloud in it. */
    public static void invokeRecognitionResult(AiChatActivity activity, String query, SpeechRecognitionResult result) {
        activity.runOnUiThread(() -> {
            // The ripple stops and the microphone stream closes whatever the outcome. The
            // recognizer stays in reco until the next tap or stopAll.
            activity.binding.aiVoiceIv2.stopRipple();
            activity.releaseMicrophoneStream();
            // A recognized but empty sentence is treated like no match: the state text is cleared,
            // a toast is shown and nothing is sent.
            if (result.getReason() == ResultReason.RecognizedSpeech && !result.getText().isEmpty()) {
                activity.binding.stateTv.setText(result.getText());
                // The recognition language is passed on, so the request and the voice chosen in
                // speak both use the language the sentence was heard in.
                activity.ask(result.getText(), query);
            } else {
                activity.binding.stateTv.setText("");
                ToastUtil.showShortToast(activity.getString(R.string.Assistant_chat_content_no));
            }
        });
    }

    private void addMessage(String content, String fromId, String toId) {
        ChatMessage message = new ChatMessage();
        message.setContent(content);
        message.setFromid(fromId);
        message.setToid(toId);
        // Time in whole seconds by integer division; 12345 ms becomes 12.
        message.setTime(System.currentTimeMillis() / 1000);
        adapter.addMessage(message);
        binding.rvSquare.scrollToPosition(messages.size() - 1);
    }

    /** Same replies and refusals as AssistantChatActivity.chatSendSpeak (-6 become VIP, -7 none left). */
    void ask(String text, String language) {
        // The question goes from the user id to the AI id, and the reply row reverses them.
        addMessage(text, "1111", "1000");
        PZHttpManager.getInstance().gpt3Assistant(text, "", "", language, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString also turns a JSON number into text, so both 1 and "1" match the
                    // checks below.
                    String code = jsonObject.getString("code");
                    if (code.equals("1")) {
                        String answer = jsonObject.getString("message");
                        addMessage(answer, "1000", "1111");
                        // Only a successful answer is spoken; each refusal below shows at most a
                        // toast.
                        speak(answer, language);
                    } else if (code.equals("-1")) {
                        ToastUtil.showShortToast(getString(R.string.code_title));
                    } else if (code.equals("-2")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_2));
                    } else if (code.equals("-3")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_1));
                    } else if (code.equals("-4")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_4));
                    } else if (code.equals("-5")) {
                        // -5 shows nothing here and only posts BleEvent "5". -6 shows a toast and
                        // posts "7". Codes not listed are ignored.
                        postCommonEvent("5");
                    } else if (code.equals("-6")) {
                        ToastUtil.showShortToast(getString(R.string.become_VIP_get_more));
                        postCommonEvent("7");
                    } else if (code.equals("-7")) {
                        ToastUtil.showShortToast(getString(R.string.VIP_no_times));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String result) {
            }
        });
    }

    public void postCommonEvent(String code) {
        EventBus.getDefault().post(new BleEvent(code));
    }

    // ---- speaking ----

    private void speak(String text, String language) {
        stopSpeaking();
        // Transient gain on the music stream, held until stopSpeaking abandons it.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // The voice of the chat language, from the same lists AiChatAdapter pairs with the codes.
        int index = Constants.codes.indexOf(language);
        if (index >= 0 && index < Constants.voiceNames.size()) {
            speechConfig.setSpeechSynthesisVoiceName(Constants.voiceNames.get(index));
        }
        // A new synthesizer for each answer. It is assigned before the task is submitted, so
        // stopSpeaking can close it while it is still speaking.
        synthesizer = new SpeechSynthesizer(speechConfig);
        SpeechSynthesizer current = synthesizer;
        // SpeakText runs on the pool because it waits until the text has been read.
        s_executorService.submit(() -> {
            try {
                // Exceptions from speaking are swallowed so that the cleanup posted below still
                // runs.
                current.SpeakText(text);
            } catch (Exception ignored) {
            }
            runOnUiThread(() -> {
                // Only the synthesizer that just finished is cleaned up. If a newer answer or
                // stopSpeaking has replaced it, the field is left alone and the newer one keeps
                // playing.
                if (synthesizer == current) {
                    stopSpeaking();
                }
            });
        });
    }

    private void stopSpeaking() {
        // Focus is abandoned only together with a live synthesizer, so a second call does nothing.
        if (synthesizer != null) {
            try {
                synthesizer.close();
            } catch (Exception ignored) {
            }
            synthesizer = null;
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /** Another app taking the audio stops the answer being read. */
    public static void invokeFocusChange(AiChatActivity activity, int focusChange) {
        // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK is not tested, so a request to duck lets the answer
        // go on.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // Posted to the UI thread, where the other changes to the synthesizer field are made.
            activity.runOnUiThread(activity::stopSpeaking);
        }
    }

    /**
     * Cancels everything. Closing the recognizer also nulls reco, so a result still pending is
     * dropped by the check in startListening.
     */
    private void stopAll() {
        binding.aiVoiceIv2.stopRipple();
        releaseMicrophoneStream();
        releaseRecognizer();
        stopSpeaking();
        binding.stateTv.setText("");
    }

    private void releaseRecognizer() {
        if (reco != null) {
            try {
                reco.close();
            } catch (Exception ignored) {
            }
            reco = null;
        }
    }

    private void releaseMicrophoneStream() {
        if (microphoneStream != null) {
            microphoneStream.close();
            microphoneStream = null;
        }
    }

    // ---- volume popup, as in DenoiseActivity ----

    private void showVolumePopup() {
        // Any open popup is dismissed first, so volumeWindow holds at most one.
        invokePopupDismiss(this, null);
        View layout = LayoutInflater.from(this).inflate(R.layout.popup_volume_layout, null, false);
        volumeWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        volumeWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // Fully transparent background behind the full-screen popup.
        volumeWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        try {
            // If showing fails, the field is cleared and no controls are wired.
            volumeWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            volumeWindow = null;
            return;
        }
        SeekBar seekBar = layout.findViewById(R.id.seekbar_normal);
        TextView seekbarNum = layout.findViewById(R.id.seekbar_num);
        ImageView finsIv = layout.findViewById(R.id.fins_iv);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume as a percentage by integer division: volume 7 of a maximum of 15 gives 700 / 15 =
        // 46.
        seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max);
        seekbarNum.setText(String.valueOf(seekBar.getProgress()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Converted back to a stream step, truncating: 50 with a maximum of 15 gives 750 /
                // 100 = 7. Flags 0 means no system volume panel is shown.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * max / 100, 0);
                seekbarNum.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // The popup's close icon dismisses it and clears the field.
        finsIv.setOnClickListener(v -> invokePopupDismiss(this, v));
    }

    public static void invokePopupDismiss(AiChatActivity activity, View view) {
        // The field is cleared even when the window is not showing, so showVolumePopup always
        // starts fresh.
        if (activity.volumeWindow != null) {
            if (activity.volumeWindow.isShowing()) {
                activity.volumeWindow.dismiss();
            }
            activity.volumeWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the recognizer, the stream and the synthesizer, and dismisses the popup so it
        // does not outlive the window.
        stopAll();
        invokePopupDismiss(this, null);
        // Called unconditionally, on top of the release in stopSpeaking, which only runs when a
        // synthesizer exists.
        audioManager.abandonAudioFocus(focusListener);
    }
}
