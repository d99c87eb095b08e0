/*
 * Packages a deferred call as a Runnable. A selector fixed at construction picks one of 27
 * branches. The owner slot becomes the receiver or first argument, and the first and second slots
 * become the remaining arguments. The constructors only store values, and nothing runs until run()
 * is invoked. Each branch casts its slots without checking, so the caller must pair a selector
 * with matching objects, or a ClassCastException appears only when the task runs.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.realx.video.EglBase;
import com.jieli.jl_filebrowse.bean.PathData;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionResult;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.audio.AudioActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.translate.SimultaneousTranslateActivity;
import com.dalvetro.nebulabuds.activity.aiWork.AssistantChatActivity;
import com.dalvetro.nebulabuds.activity.aiWork.ChatAiActivity;
import com.dalvetro.nebulabuds.activity.gptModel.RealtimeRtcHelper;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.jieli.bluetooth.BluetoothHelper;
import com.dalvetro.nebulabuds.tool.Audio.SaveManager;
import com.dalvetro.nebulabuds.tool.VoiceUtils.MicrosoftWakeWordManager;
import com.dalvetro.nebulabuds.utils.TencentCallUtils;
import com.dalvetro.nebulabuds.utils.TencentCloudApiHelper;
import com.dalvetro.nebulabuds.utils.TencentTranslateCallUtils;
import com.ss.bytertc.base.media.EglRenderer;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.handler.RTCVideoProcessor;
import com.ss.bytertc.engine.mediaio.CountDownLatchI420Buffer;
import com.ss.bytertc.engine.mediaio.TextureEglRenderer;
import com.ss.bytertc.engine.video.IVideoProcessor;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.cloud.qcloudasrsdk.onesentence.recorder.QCloudRecorder;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallkit.view.common.gridimage.GridImageData;
import com.tencent.qcloud.tuikit.tuicallkit.view.common.gridimage.GridImageSynthesizer;

import java.util.concurrent.CountDownLatch;

import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

// 按 selector 分派到对应的回调; owner 为调用目标, first/second 为参数
public final class ActionRunnable implements Runnable { public final int selector; public final Object owner; public final Object first, second; public ActionRunnable(int i, String str, Object obj, Object obj2) { this.selector = i; this.owner = obj; this.second = str; this.first = obj2; } public ActionRunnable(Object obj0, int i, Object obj, Object obj2) { this.selector = i; this.owner = obj0; this.first = obj; this.second = obj2; } public ActionRunnable(String str, GridImageSynthesizer gridImageSynthesizer, GridImageData gridImageData) { this.selector = 26; this.second = str; this.owner = gridImageSynthesizer; this.first = gridImageData; }
    /**
     * run() takes no arguments, so everything it needs is captured up front. The (int, String,
     * Object, Object) constructor puts the String in second and the last object in first. For
     * example, new ActionRunnable(9, path, manager, name) ends in SaveManager.handleSave(manager,
     * path, name). The (Object, int, Object, Object) constructor keeps owner, first and second in
     * the order given.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Every branch returns straight after its call, so no case falls through into the next.
        // Only case 19 does work of its own besides casting and calling.
        switch (this.selector) {
            case 0: SuperSimultaneousActivity.applyTranslatedSentence((SuperSimultaneousActivity) this.owner, (TranslationRecognitionResult) this.first, (String) this.second); return;
            case 1: AudioActivity.runTxRecognition((AudioActivity) this.owner, (AudioRecognizeRequest) this.first, (AudioRecognizeConfiguration) this.second); return;
            case 2: SimultaneousTranslateActivity.runAudioRecognize((SimultaneousTranslateActivity) this.owner, (AudioRecognizeRequest) this.first, (AudioRecognizeConfiguration) this.second); return;
            case 3: AssistantChatActivity.runAudioRecognize((AssistantChatActivity) this.owner, (AudioRecognizeRequest) this.first, (AudioRecognizeConfiguration) this.second); return;
            // Cases 4, 9, 11 and 14 pass second before first, so with the (int, String, ...)
            // constructor the String given there becomes the handler's first text argument.
            case 4: ChatAiActivity.handleResponse((ChatAiActivity) this.owner, (String) this.second, (String) this.first); return;
            case 5: ChatAiActivity.runAudioRecognize((ChatAiActivity) this.owner, (AudioRecognizeRequest) this.first, (AudioRecognizeConfiguration) this.second); return;
            case 6: RealtimeRtcHelper.reportError((RealtimeRtcHelper) this.owner, (String) this.second, (Throwable) this.first); return;
            case 7: BleShowTipWindow.showRecordTip((BleShowTipWindow) this.owner, (Context) this.first, (String) this.second); return;
            case 8: BluetoothHelper.onDevicesChanged((BluetoothHelper) this.owner, (BluetoothDevice) this.first, (BluetoothDevice) this.second); return;
            case 9: SaveManager.handleSave((SaveManager) this.owner, (String) this.second, (String) this.first); return;
            case 10: MicrosoftWakeWordManager.invokePostError((MicrosoftWakeWordManager) this.owner, (String) this.second, (Throwable) this.first); return;
            case 11: TencentCallUtils.handleResponse((TencentCallUtils) this.owner, (String) this.second, (String) this.first); return;
            // Here the owner is a RequestCallback rather than a helper instance. Case 13 uses the
            // same callback type with an Exception in first.
            case 12: TencentCloudApiHelper.postSuccess((TencentCloudApiHelper.RequestCallback) this.owner, (String) this.second, (String) this.first); return;
            case 13: TencentCloudApiHelper.postFailure((TencentCloudApiHelper.RequestCallback) this.owner, (String) this.second, (Exception) this.first); return;
            case 14: TencentTranslateCallUtils.handleResponse((TencentTranslateCallUtils) this.owner, (String) this.second, (String) this.first); return;
            // Cases 15 and 16 use the com.ss.bytertc EglRenderer imported above, while cases 20
            // and 21 name org.webrtc.EglRenderer in full. The two take matching argument shapes
            // but are distinct types.
            case 15: EglRenderer.b((EglRenderer) this.owner, (CountDownLatch) this.first, (EglRenderer.FrameListener) this.second); return;
            case 16: EglRenderer.e((EglRenderer) this.owner, (EglBase.Context) this.first, (int[]) this.second); return;
            case 17: RTCVideoProcessor.a((RTCVideoProcessor) this.owner, (VideoPixelFormat) this.first, (IVideoProcessor) this.second); return;
            case 18: QCloudRecorder.c((QCloudRecorder) this.owner, (String) this.second, (QCloudRecorder.Listener) this.first); return;
            // This is the only branch that does work inline. It lowers the PathData's f by one on
            // the object itself, then has the DeviceManager open that path on the SDCardBean in
            // second. Because the decrement changes the shared PathData, running the same instance
            // twice lowers f twice.
            case 19:
                filebrowse.DeviceManager deviceManager = (filebrowse.DeviceManager) this.owner;
                PathData pathData = (PathData) this.first;
                pathData.f--;
                deviceManager.openPath(pathData, (SDCardBean) this.second);
                return;
            case 20: org.webrtc.EglRenderer.a((org.webrtc.EglRenderer) this.owner, (org.webrtc.EglBase.Context) this.first, (int[]) this.second); return;
            case 21: org.webrtc.EglRenderer.b((org.webrtc.EglRenderer) this.owner, (CountDownLatch) this.first, (org.webrtc.EglRenderer.FrameListener) this.second); return;
            case 22: VideoFileRenderer.a((VideoFileRenderer) this.owner, (VideoFrame.I420Buffer) this.first, (VideoFrame) this.second); return;
            // first is the com.bytedance.realx VideoFrame, spelled out in full because the simple
            // name VideoFrame refers to the imported org.webrtc class.
            case 23: TextureEglRenderer.j((TextureEglRenderer) this.owner, (com.bytedance.realx.video.VideoFrame) this.first, (CountDownLatchI420Buffer) this.second); return;
            case 24: com.tencent.qcloud.tuikit.tuicallengine.a_2.d((com.tencent.qcloud.tuikit.tuicallengine.a_2) this.owner, (String) this.second, (TUICommonDefine.Callback) this.first); return;
            case 25: GridImageSynthesizer.b((GridImageSynthesizer) this.owner, (String) this.second, (Bitmap) this.first); return;
            // Reached for selector 26, which the (String, GridImageSynthesizer, GridImageData)
            // constructor always sets, and for any other unlisted number. This target takes the
            // String before the synthesizer.
            default: GridImageSynthesizer.a((String) this.second, (GridImageSynthesizer) this.owner, (GridImageData) this.first); return;
        }
    }
}
