/*
 * Turns a deferred call into a Runnable: each instance holds a task id, a target and two arguments
 * as plain Objects. run() switches on the id to a private helper, which casts the three values and
 * passes them to one static method; for id 25 it calls a listener directly instead. Ids 0 through
 * 27 each select one helper, and any other id runs the video file render helper. Id 24 is the only
 * branch with logic of its own: it looks up a backend by name, asks it for an event and hands a
 * new task to the scheduler. Types are checked only by the casts, at run time.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.realx.video.EglBase;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.audio.AudioActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.translate.SimultaneousTranslateActivity;
import com.dalvetro.nebulabuds.activity.aiWork.AssistantChatActivity;
import com.dalvetro.nebulabuds.activity.aiWork.ChatAiActivity;
import com.dalvetro.nebulabuds.activity.gptModel.RealtimeRtcHelper;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.jieli.OnWatchCallback;
import com.dalvetro.nebulabuds.jieli.WatchManager;
import com.dalvetro.nebulabuds.tool.Audio.SaveManager;
import com.dalvetro.nebulabuds.tool.VoiceUtils.MicrosoftWakeWordManager;
import com.dalvetro.nebulabuds.utils.TencentCallUtils;
import com.dalvetro.nebulabuds.utils.TencentCloudApiHelper;
import com.dalvetro.nebulabuds.utils.TencentTranslateCallUtils;
import com.ss.bytertc.base.media.EglRenderer;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.handler.RTCVideoProcessor;
import com.ss.bytertc.engine.video.IVideoProcessor;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.cloud.qcloudasrsdk.onesentence.recorder.QCloudRecorder;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallkit.view.common.gridimage.GridImageData;
import com.tencent.qcloud.tuikit.tuicallkit.view.common.gridimage.GridImageSynthesizer;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). It must agree with the types held in the three Object slots,
     * because a mismatch shows up only as a ClassCastException when the helper casts them.
     */
    public final int taskId;
    /**
     * Usually the object the static helper acts on. For id 10 it is passed last as the callback,
     * for id 23 it is a String passed first, and id 25 ignores it.
     */
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    private void invokeSpeakTextAsync() {
        TencentCallUtils.speakTextAsync((TencentCallUtils) this.target, (String) this.firstArg, (String) this.secondArg);
    }

    private void invokeSpeakText() {
        TencentTranslateCallUtils.speakText((TencentTranslateCallUtils) this.target, (String) this.firstArg, (String) this.secondArg);
    }

    private void invokeChatStartAudioRecognize() {
        ChatAiActivity.startAudioRecognize((ChatAiActivity) this.target, (AudioRecognizeRequest) this.firstArg, (AudioRecognizeConfiguration) this.secondArg);
    }

    private void invokeDispatchSystemException() {
        // The argument order differs from the slots: firstArg and secondArg go first, and the
        // target is passed last as the callback.
        WatchManager.dispatchSystemException((BluetoothDevice) this.firstArg, (oa.b) this.secondArg, (OnWatchCallback) this.target);
    }

    private void invokeHandleStreamData() {
        ChatAiActivity.handleStreamData((ChatAiActivity) this.target, (String) this.firstArg, (String) this.secondArg);
    }

    private void invokeSaveRecording() {
        SaveManager.saveRecording((SaveManager) this.target, (String) this.firstArg, (String) this.secondArg);
    }

    private void invokeRendererLatchTask() {
        // Here the latch travels in firstArg, next to the frame listener in secondArg; id 27 uses
        // the same layout for the org.webrtc renderer.
        CountDownLatch latch = (CountDownLatch) this.firstArg;
        EglRenderer.b((EglRenderer) this.target, latch, (EglRenderer.FrameListener) this.secondArg);
    }

    private void invokeBilingStartAudioRecognize() {
        asBilingSimultaneousActivity.startAudioRecognize((asBilingSimultaneousActivity) this.target, (AudioRecognizeRequest) this.firstArg, (AudioRecognizeConfiguration) this.secondArg);
    }

    private void invokeScheduleEvent() {
        // This layout is fixed by the constructor that sets id 24: firstArg holds the context,
        // secondArg the event and target the scheduler.
        f4.j transportContext = (f4.j) this.firstArg;
        // Field a of the context is the key for the lookup through scheduler.c.
        String backendName = transportContext.a;
        f4.h event = (f4.h) this.secondArg;
        j4.a_2 scheduler = (j4.a_2) this.target;
        Logger logger = j4.a_2.f;
        try {
            g4.f backend = scheduler.c.a(backendName);
            // An unknown backend name only logs a warning. The event is dropped and nothing is
            // scheduled.
            if (backend == null) {
                String message = "Transport backend '" + backendName + "' is not registered";
                logger.warning(message);
                // Built but never delivered to a callback.
                new IllegalArgumentException(message);
            } else {
                // The backend's method a returns the event that is scheduled; the original event
                // is not passed on.
                f4.h decoratedEvent = ((d4.c_2) backend).a(event);
                m4.b guard = scheduler.e;
                // The new task carries the scheduler, the constant 7, the context and the returned
                // event. It is handed to scheduler.e through that object's method i.
                androidx.camera.core.processing.h task = new androidx.camera.core.processing.h(scheduler, 7, transportContext, decoratedEvent);
                ((l4.g) guard).i(task);
            }
        } catch (Exception e) {
            // Any Exception from the lookup, the backend call or the hand-off is caught and logged
            // with its message, so none escapes run() from this branch.
            logger.warning("Error scheduling event " + e.getMessage());
        }
    }

    private void invokeVideoFileRender() {
        // This is the default branch: firstArg is the I420 buffer and secondArg is the frame.
        VideoFrame frame = (VideoFrame) this.secondArg;
        VideoFileRenderer.a((VideoFileRenderer) this.target, (VideoFrame.I420Buffer) this.firstArg, frame);
    }

    private void invokeVideoProcessorTask() {
        RTCVideoProcessor.a((RTCVideoProcessor) this.target, (VideoPixelFormat) this.firstArg, (IVideoProcessor) this.secondArg);
    }

    private void invokeAppendTranslatedPair() {
        asBilingSimultaneousActivity.appendTranslatedPair((asBilingSimultaneousActivity) this.target, (String) this.firstArg, (String) this.secondArg);
    }

    private void invokeRendererInitTask() {
        // firstArg is the EGL context and secondArg an int array; both are passed straight
        // through.
        EglRenderer.e((EglRenderer) this.target, (EglBase.Context) this.firstArg, (int[]) this.secondArg);
    }

    private void invokeRecorderTask() {
        QCloudRecorder.c((QCloudRecorder) this.target, (String) this.firstArg, (QCloudRecorder.Listener) this.secondArg);
    }

    private void invokePrepareSpeechConfig() {
        // secondArg is a Runnable handed on with the speech config; it is not run here.
        SimultaneousTranslateActivity.prepareSpeechConfigLambda((SimultaneousTranslateActivity) this.target, (SpeechConfig) this.firstArg, (Runnable) this.secondArg);
    }

    private void invokeAudioStartAaiRecognize() {
        AudioActivity.startAaiRecognize((AudioActivity) this.target, (AudioRecognizeRequest) this.firstArg, (AudioRecognizeConfiguration) this.secondArg);
    }

    private void invokeWebrtcRendererInitTask() {
        org.webrtc.EglRenderer.a((org.webrtc.EglRenderer) this.target, (org.webrtc.EglBase.Context) this.firstArg, (int[]) this.secondArg);
    }

    private void invokeTranslateStartAudioRecognize() {
        SimultaneousTranslateActivity.startAliRecognizeLambda((SimultaneousTranslateActivity) this.target, (AudioRecognizeRequest) this.firstArg, (AudioRecognizeConfiguration) this.secondArg);
    }

    private void invokeNotifySuccess() {
        TencentCloudApiHelper.notifySuccess((TencentCloudApiHelper.RequestCallback) this.target, (String) this.firstArg, (String) this.secondArg);
    }

    private void invokeWebrtcRendererLatchTask() {
        CountDownLatch latch = (CountDownLatch) this.firstArg;
        org.webrtc.EglRenderer.b((org.webrtc.EglRenderer) this.target, latch, (org.webrtc.EglRenderer.FrameListener) this.secondArg);
    }

    private void invokeDispatchError() {
        RealtimeRtcHelper.dispatchError((RealtimeRtcHelper) this.target, (String) this.firstArg, (Throwable) this.secondArg);
    }

    private void invokeAssistantStartAudioRecognize() {
        AssistantChatActivity.startAudioRecognize((AssistantChatActivity) this.target, (AudioRecognizeRequest) this.firstArg, (AudioRecognizeConfiguration) this.secondArg);
    }

    private void invokeNotifyFailure() {
        TencentCloudApiHelper.notifyFailure((TencentCloudApiHelper.RequestCallback) this.target, (String) this.firstArg, (Exception) this.secondArg);
    }

    private void invokeNotifyConvertStart() {
        // Posted by the bitmap conversion in TaskRunnable, with the converter as target, the
        // listener as firstArg and the source path as secondArg. Only the listener and the path
        // are used, and onStart receives the path.
        Locale locale = Locale.ENGLISH;
        ((jb.a_2) this.firstArg).onStart((String) this.secondArg);
    }

    private void invokeShowRecordTip() {
        BleShowTipWindow.showRecordTip((BleShowTipWindow) this.target, (Context) this.firstArg, (String) this.secondArg);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns after its helper, so one run() makes one call. An id outside 0 to 27
        // reaches the default branch instead of failing.
        switch (this.taskId) {
            case 0:
                invokeBilingStartAudioRecognize();
                return;
            case 1:
                invokeAppendTranslatedPair();
                return;
            case 2:
                invokeAudioStartAaiRecognize();
                return;
            case 3:
                invokePrepareSpeechConfig();
                return;
            case 4:
                invokeTranslateStartAudioRecognize();
                return;
            case 5:
                invokeAssistantStartAudioRecognize();
                return;
            case 6:
                invokeHandleStreamData();
                return;
            case 7:
                invokeChatStartAudioRecognize();
                return;
            case 8:
                invokeDispatchError();
                return;
            case 9:
                invokeShowRecordTip();
                return;
            case 10:
                invokeDispatchSystemException();
                return;
            case 11:
                invokeSaveRecording();
                return;
            case 12:
                invokePostError();
                return;
            case 13:
                invokeSpeakTextAsync();
                return;
            case 14:
                invokeNotifySuccess();
                return;
            case 15:
                invokeNotifyFailure();
                return;
            case 16:
                invokeSpeakText();
                return;
            case 17:
                invokeRendererLatchTask();
                return;
            case 18:
                invokeRendererInitTask();
                return;
            case 19:
                invokeVideoProcessorTask();
                return;
            case 20:
                invokeRecorderTask();
                return;
            case 21:
                invokeCallEngineTask();
                return;
            case 22:
                invokeGridImageBitmapTask();
                return;
            case 23:
                invokeCreateFile();
                return;
            case 24:
                invokeScheduleEvent();
                return;
            case 25:
                invokeNotifyConvertStart();
                return;
            case 26:
                invokeWebrtcRendererInitTask();
                return;
            case 27:
                invokeWebrtcRendererLatchTask();
                return;
            default:
                invokeVideoFileRender();
                return;
        }
    }

    private void invokeCallEngineTask() {
        com.tencent.qcloud.tuikit.tuicallengine.a_2.d((com.tencent.qcloud.tuikit.tuicallengine.a_2) this.target, (String) this.firstArg, (TUICommonDefine.Callback) this.secondArg);
    }

    private void invokeGridImageBitmapTask() {
        GridImageSynthesizer.b((GridImageSynthesizer) this.target, (String) this.firstArg, (Bitmap) this.secondArg);
    }

    private void invokeCreateFile() {
        GridImageSynthesizer synthesizer = (GridImageSynthesizer) this.firstArg;
        GridImageData imageData = (GridImageData) this.secondArg;
        // Here target is the String and goes first, followed by the synthesizer from firstArg and
        // the image data from secondArg.
        GridImageSynthesizer.a((String) this.target, synthesizer, imageData);
    }

    private void invokePostError() {
        MicrosoftWakeWordManager.runPostError((MicrosoftWakeWordManager) this.target, (String) this.firstArg, (Throwable) this.secondArg);
    }

    /**
     * Fixes the id at 24 so run() takes the event scheduling branch. The scheduler, context and
     * event go into the target, firstArg and secondArg slots.
     */
    public DispatchRunnable(j4.a_2 scheduler, f4.j transportContext, com.google.firebase.concurrent.k_2 scheduleCallback, f4.h event) {
        this.taskId = 24;
        this.target = scheduler;
        this.firstArg = transportContext;
        this.secondArg = event;
    }

    /**
     * General constructor: the caller must pair taskId with values whose types match that id's
     * casts. Nothing is checked here.
     */
    public DispatchRunnable(Object target, int taskId, Object firstArg, Object secondArg) {
        this.taskId = taskId;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
