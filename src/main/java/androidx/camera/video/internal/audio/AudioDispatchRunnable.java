/*
 * Defers one of several int-argument callbacks until the Runnable is run. The constructor captures
 * a target object, an int and a selector. run() then casts the target to the type that selector
 * expects and hands it the int. Each instance acts only on its own captured values, so running it
 * twice repeats the call. A target whose type does not match the selector is not caught at
 * construction; it throws ClassCastException when run.
 */
package androidx.camera.video.internal.audio;

import androidx.core.content.res.ResourcesCompat;

import com.bytedance.realx.video.SurfaceTextureHelper;
import com.bytedance.realx.video.TextureBufferImpl;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.jieli.jl_lansanix.FatFileSystem;
import com.jieli.jl_rcsp.impl.r_2;
import com.dalvetro.nebulabuds.activity.GoogleLogin;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.MultiLanguageSpeechRecognizer;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket.BudsLiveTranslateWsClient;
import com.dalvetro.nebulabuds.tool.Audio.AudioHelper;
import com.ss.bytertc.engine.utils.TextureHelper;
import com.ss.bytertc.engine.utils.VideoFrameConverter;

import error.RcspError;
import errorinfo.ErrorFactory;
import app.listener2.ProgressListener;
import listener.ResultCallback;
import app.util.JLog;
import app.telvavio.task.WatchListController;
import transfer.ResultTask;
import transfer.TransferTask;
import watch.WatchCallbackAdapter;
import watch.WatchOperation;
import app.watch.WatchProgressHandler;
import watchfile.WatchCallback;

/** Runs one of several posted tasks with an int argument; {@code kind} selects the task. */
public final class AudioDispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 14 pick a named callback, and every other value,
     * negatives included, falls to the default branch, which completes a ResultTask.
     */
    public final int kind;
    /**
     * Held as Object so one class can serve every branch; its real type must match what the chosen
     * branch casts it to.
     */
    public final Object target;
    /**
     * Passed unchanged to the chosen callback. In branch 14, zero means success and any other
     * value is treated as an error code.
     */
    public final int intArg;

    /**
     * Argument order is target, int, selector. Swapping the two ints still compiles but runs the
     * wrong branch with the wrong value.
     */
    public AudioDispatchRunnable(Object target, int intArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.intArg = intArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int arg = this.intArg;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                BufferedAudioStream.d((BufferedAudioStream) target, arg);
                return;
            case 1:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) target, arg);
                return;
            case 2:
                String[] fatNames = FatFileSystem.l;
                ResultCallback resultCallback = (ResultCallback) target;
                // A null callback is tolerated here, and the int is simply dropped.
                if (resultCallback != null) {
                    resultCallback.onResult(arg);
                    return;
                }
                return;
            case 3:
                SurfaceTextureHelper.b((SurfaceTextureHelper) target, arg);
                return;
            case 4:
                TextureBufferImpl.b((TextureBufferImpl) target, arg);
                return;
            case 5:
                SideSheetBehavior.b((SideSheetBehavior) target, arg);
                return;
            case 6:
                GoogleLogin.handleLoginResult((GoogleLogin) target, arg);
                return;
            case 7:
                MultiLanguageSpeechRecognizer.handleRecognizerEvent((MultiLanguageSpeechRecognizer) target, arg);
                return;
            case 8:
                BudsLiveTranslateWsClient.handleSocketEvent((BudsLiveTranslateWsClient) target, arg);
                return;
            case 9:
                AudioHelper.handleAudioEvent((AudioHelper) target, arg);
                return;
            case 10:
                com.ss.bytertc.base.media.SurfaceTextureHelper.d((com.ss.bytertc.base.media.SurfaceTextureHelper) target, arg);
                return;
            case 11:
                TextureHelper.g((TextureHelper) target, arg);
                return;
            case 12:
                VideoFrameConverter.a((VideoFrameConverter) target, arg);
                return;
            case 13:
                // finish() is called with the operation's own current state before the listener is
                // notified. The device passed along comes from the operation's r_2 implementation.
                WatchOperation operation = ((WatchProgressHandler) target).handler;
                operation.finish(operation.state);
                ((WatchCallbackAdapter) operation.callback).listener.onWatchSystemException(((r_2) operation.rcspImpl).getTargetDevice(), arg);
                return;
            case 14:
                WatchListController watchListController = (WatchListController) target;
                // Logs the result code under the controller's tag before any callback runs.
                JLog.logInfo(watchListController.tag, "callbackStop", "result = " + arg);
                ProgressListener progressListener = watchListController.progressListener;
                if (progressListener != null) {
                    progressListener.onStop(arg);
                    // Clearing the listener makes onStop fire at most once per listener set on the
                    // controller; a later run finds it null and skips it.
                    watchListController.progressListener = null;
                }
                TransferTask transferTask = watchListController.transferTask;
                // Only a ResultTask carries a result to deliver. Other task types, and a null
                // task, end here without touching watchCallback.
                if (transferTask instanceof ResultTask) {
                    WatchCallback watchCallback = watchListController.watchCallback;
                    if (watchCallback != null) {
                        // Zero is success. For example, arg 0 passes the task's result to
                        // onSuccess, while arg 5 builds an RcspError with code 5 and the message
                        // ErrorFactory returns for 5.
                        if (arg == 0) {
                            watchCallback.onSuccess(((ResultTask) transferTask).result);
                        } else {
                            watchCallback.onFailed(new RcspError(arg, ErrorFactory.getErrorMessage(arg)));
                        }
                        // Cleared after either outcome, so the watch callback is also notified at
                        // most once.
                        watchListController.watchCallback = null;
                        return;
                    }
                    return;
                }
                return;
            default:
                ((ResultTask) target).complete(arg);
                return;
        }
    }
}
