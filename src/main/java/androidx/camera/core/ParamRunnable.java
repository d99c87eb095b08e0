/*
 * Holds five untyped arguments and a kind code so that a deferred task can call one of five static
 * methods with them when run. The arguments are kept in the order given and cast only inside
 * run(). Callers must therefore supply them in the order the chosen target expects, and a mismatch
 * throws ClassCastException only when the task executes.
 */
package androidx.camera.core;

import android.app.Activity;
import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.asBilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

import java.util.concurrent.Executor;

import org.json.JSONArray;

public final class ParamRunnable implements Runnable {
    // Selects the action run by this instance.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * kind comes last, so the five payload objects fill the first five positions.
     */
    public ParamRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 casts both the second and the third argument to OutputFileOptions, so one
                // options type fills two slots.
                ImageCapture.c((ImageCapture) this.first, (ImageCapture.OutputFileOptions) this.second, (ImageCapture.OutputFileOptions) this.third, (Executor) this.fourth, (ImageCapture.OnImageSavedCallback) this.fifth);
                return;
            case 1:
                DefaultAudioSink.a((AudioTrack) this.first, (AudioSink.Listener) this.second, (Handler) this.third, (AudioSink.AudioTrackConfig) this.fourth, (ConditionVariable) this.fifth);
                return;
            case 2:
                // The three StringBuilders are passed by reference, so text written by the callee
                // is visible to any other code holding the same builders.
                asBilingSimultaneousActivity.applyTextResult((asBilingSimultaneousActivity) this.first, (StringBuilder) this.second, (StringBuilder) this.third, (StringBuilder) this.fourth, (String) this.fifth);
                return;
            case 3:
                LinkTipWindow.forwardShowMultipleDevicesPopup((LinkTipWindow) this.first, (Activity) this.second, (JSONArray) this.third, (HeadsetActivateBean) this.fourth, (LinkTipWindow.OnNextTipWindowActionListener) this.fifth);
                return;
            // Every kind other than 0 to 3, including negative values, reaches this branch.
            default:
                com.tencent.qcloud.tuikit.tuicallengine.a_2.b((com.tencent.qcloud.tuikit.tuicallengine.a_2) this.first, (String) this.second, (TUICallDefine.MediaType) this.third, (TUICallDefine.CallParams) this.fourth, (TUICommonDefine.Callback) this.fifth);
                return;
        }
    }
}
