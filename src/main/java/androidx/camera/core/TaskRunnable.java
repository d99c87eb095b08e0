/*
 * Holds a kind code and four untyped arguments. When run, it either forwards them to one of
 * thirteen static methods (kinds 0 to 12) or runs inline logic for kind 13, kind 14 and the
 * default. That inline logic reports a command error to two callbacks, reports a bitmap conversion
 * result, or converts a GIF and then writes or posts the result. Every argument is cast inside
 * run(), so the argument order must match the branch that kind selects.
 */
package androidx.camera.core;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.jieli.bluetooth.impl.rcsp.e;
import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.ConvertResult;
import com.jieli.lib.gif.GifConverter;
import com.jieli.lib.gif.model.GifConvertResult;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.BilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.translate.SimultaneousTranslateActivity;
import com.dalvetro.nebulabuds.activity.main.Utils.VideoInfo;
import com.dalvetro.nebulabuds.activity.main.fragment.GuideDialogFragment;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.WallUploadHelper;
import com.dalvetro.nebulabuds.tool.VoiceUtils.MicrosoftWakeWordManager;
import com.dalvetro.nebulabuds.utils.ImageConverterGifUtil;
import com.dalvetro.nebulabuds.utils.ImageConverterUtil;
import com.dalvetro.nebulabuds.utils.RegionUtil;

import app.bluetooth.SendDataInfo;
import app.nativecrash.RcspDataHandler;
import command.CommandCallback;
import bmp.StopCallback;
import gif.ConvertRequest;
import gif.ConvertResultPost;
import errors.CommandError;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public final class TaskRunnable implements Runnable {
    // Selects the action run by this instance.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskRunnable(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 12 only cast and forward; in most of them the object that owns the call comes
        // first.
        switch (this.kind) {
            case 0:
                ImageCapture.f((ImageCapture) this.first, (ImageCapture.OutputFileOptions) this.second, (Executor) this.third, (ImageCapture.OnImageSavedCallback) this.fourth);
                return;
            case 1:
                DefaultSurfaceProcessor.d((DefaultSurfaceProcessor) this.first, (DynamicRange) this.second, (Map) this.third, (CallbackToFutureAdapter.Completer) this.fourth);
                return;
            case 2:
                DualSurfaceProcessor.h((DualSurfaceProcessor) this.first, (DynamicRange) this.second, (Map) this.third, (CallbackToFutureAdapter.Completer) this.fourth);
                return;
            case 3:
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) this.first, (MediaSourceEventListener) this.second, (MediaSource.MediaPeriodId) this.third, (MediaLoadData) this.fourth);
                return;
            case 4:
                BilingSimultaneousActivity.awaitCuttingResult((BilingSimultaneousActivity) this.first, (CountDownLatch) this.second, (StringBuilder) this.third, (StringBuilder) this.fourth);
                return;
            case 5:
                SimultaneousActivity.addSegmentOnUiThread((SimultaneousActivity) this.first, (String) this.second, (String) this.third, (String) this.fourth);
                return;
            case 6:
                SimultaneousTranslateActivity.updateUILambda((SimultaneousTranslateActivity) this.first, (String) this.second, (String) this.third, (File) this.fourth);
                return;
            case 7:
                GuideDialogFragment.applyParsedData((GuideDialogFragment) this.first, (String) this.second, (ArrayList) this.third, (VideoInfo) this.fourth);
                return;
            case 8:
                // Kind 8 has a Context first rather than an owning instance.
                WallUploadHelper.runUploadImage((Context) this.first, (String) this.second, (PZHttpCallBack) this.third, (String) this.fourth);
                return;
            case 9:
                MicrosoftWakeWordManager.runPostModelReady((MicrosoftWakeWordManager) this.first, (String) this.second, (String) this.third, (String) this.fourth);
                return;
            case 10:
                // Kinds 10 and 11 use the same argument order (two Strings, a callback, a Context)
                // but call different utility classes.
                ImageConverterGifUtil.dispatchDownload((String) this.first, (String) this.second, (ImageConverterGifUtil.ImageDownloadCallback) this.third, (Context) this.fourth);
                return;
            case 11:
                ImageConverterUtil.dispatchDownload((String) this.first, (String) this.second, (ImageConverterUtil.ImageDownloadCallback) this.third, (Context) this.fourth);
                return;
            case 12:
                // The boolean array is a shared mutable reference, so a flag the callee writes
                // into it is seen by whoever made the array.
                RegionUtil.abortLocationRequest((boolean[]) this.first, (LocationManager) this.second, (LocationListener) this.third, (RegionUtil.LocationCallback) this.fourth);
                return;
            case 13:
                RcspDataHandler rcspDataHandler = (RcspDataHandler) this.first;
                // getClass() on a null reference throws NullPointerException, so a null handler
                // fails here before either callback is reached.
                rcspDataHandler.getClass();
                SendDataInfo sendDataInfo = (SendDataInfo) this.third;
                CommandError commandError = (CommandError) this.fourth;
                CommandCallback commandCallback = (CommandCallback) this.second;
                // The device is read before the null checks, so a null third argument throws even
                // when both callbacks are absent.
                BluetoothDevice bluetoothDevice = sendDataInfo.device;
                // The command callback is optional; when present, it is told of the error before
                // the handler's own callback.
                if (commandCallback != null) {
                    commandCallback.onErrCode(bluetoothDevice, commandError);
                }
                // If rcspImpl is null, only the command callback, if there is one, learns of the
                // error.
                e rcspDeviceCallback = rcspDataHandler.rcspImpl;
                if (rcspDeviceCallback != null) {
                    rcspDeviceCallback.onError(bluetoothDevice, commandError);
                    return;
                }
                return;
            case 14:
                BmpConvert bmpConvert = (BmpConvert) this.first;
                // Fails with NullPointerException when first is null.
                bmpConvert.getClass();
                ConvertResult convertResult = (ConvertResult) this.second;
                convertResult.toString();
                // converted is true only when convertResult.a is above zero; for example, 1 counts
                // as success, while 0 or -1 counts as failure.
                boolean converted = convertResult.a > 0;
                StopCallback stopCallback = (StopCallback) this.third;
                String path = (String) this.fourth;
                // On success the path is passed on; on failure null is passed instead of the path.
                if (converted) {
                    stopCallback.onStop(true, path);
                } else {
                    stopCallback.onStop(false, null);
                }
                // After the boolean notification, the onStop overload that takes the ConvertResult
                // is also called, with the path even when conversion failed, so the callback is
                // called twice on each run.
                stopCallback.onStop(convertResult, path);
                return;
            default:
                GifConverter gifConverter = (GifConverter) this.first;
                String sourcePath = (String) this.second;
                String outputPath = (String) this.third;
                ConvertRequest convertRequest = (ConvertRequest) this.fourth;
                // gifConverter.b is checked first: if it is set, no conversion runs and the result
                // is code 302 with an in-progress message.
                GifConvertResult gifConvertResult = gifConverter.b ? new GifConvertResult().setCode(302).setMessage("Operation in progress.") : null;
                if (gifConvertResult == null) {
                    // The flag is set for the length of the gifConvert call, so a run that
                    // overlaps this one sees it set and gets the 302 result.
                    gifConverter.b = true;
                    gifConvertResult = gifConverter.gifConvert(sourcePath, 0, 0, true);
                    gifConverter.b = false;
                    Objects.toString(gifConvertResult);
                }
                Objects.toString(gifConvertResult);
                // A null or empty output path means nothing is written; the result is posted
                // through gifConverter.c with flag 1.
                if (outputPath == null || outputPath.isEmpty()) {
                    gifConverter.c.post(new ConvertResultPost(convertRequest, gifConvertResult, 1));
                    return;
                }
                // On success, the GIF bytes are written only when they are non-null and non-empty;
                // otherwise saved stays false.
                if (gifConvertResult.isSuccess()) {
                    boolean saved = false;
                    byte[] data = gifConvertResult.getGifBin().getData();
                    if (data != null && data.length != 0) {
                        try {
                            // try-with-resources closes the stream even when write throws; saved
                            // becomes true only after both the write and the close succeed.
                            try (FileOutputStream fileOutputStream = new FileOutputStream(outputPath)) {
                                fileOutputStream.write(data);
                            }
                            saved = true;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // The posted object carries the request, the saved flag, the result and the
                    // output path, so the receiver can tell a successful conversion from a failed
                    // save.
                    gifConverter.c.post(new androidx.camera.core.impl.utils.futures.d(convertRequest, saved, gifConvertResult, outputPath));
                    return;
                }
                // When isSuccess() is false, nothing is written and the result is posted with flag
                // 0.
                gifConverter.c.post(new ConvertResultPost(convertRequest, gifConvertResult, 0));
                return;
        }
    }
}
