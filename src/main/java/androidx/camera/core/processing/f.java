/*
 * Packs a selector and up to four untyped arguments into a Runnable, so that one deferred call can
 * be handed to an executor or thread and performed later. The constructor only stores the values.
 * run() reads the selector, casts the stored objects to the types the chosen branch needs, and
 * then either calls a single static helper or, for two branches, runs inline logic. A wrong
 * argument type for a selector surfaces as a ClassCastException only when run() executes.
 */
package androidx.camera.core.processing;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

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

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

import backends.TransportBackend;
import encoders.EventEncoder;
import queue.ExecutorQueue;
import scheduling.EventScheduler;
import transport.EventContext;
import transport.EventTarget;
import transport.TransportEvent;

/**
 * Runnable that performs one of several deferred calls, selected by {@link #a}.
 */
public final class f implements Runnable {
    /**
     * Selector that picks the branch in run(). Values 0 to 11 each have their own case, and every
     * other value takes the default event-scheduling branch.
     */
    public final int a;
    /**
     * Fields b through e map, in order, to the first through fourth parameters of the chosen call;
     * in the default branch they are the scheduler, event context, callback and event.
     */
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    /**
     * Stores the selector and arguments without checks, so a null or mistyped argument is accepted
     * here and can only fail later, when the chosen branch uses it.
     */
    public f(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
        this.e = obj4;
    }

    @Override
    public final void run() {
        // Each case ends after one action, through return or break, so exactly one branch runs per
        // invocation.
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) this.b, (DynamicRange) this.c, (ShaderProvider) this.d, (CallbackToFutureAdapter.Completer) this.e);
                return;
            case 1:
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) this.b, (MediaSourceEventListener) this.c, (MediaSource.MediaPeriodId) this.d, (MediaLoadData) this.e);
                return;
            case 2:
                com.jieli.bluetooth_connect.impl.d bleConnectionManager = (com.jieli.bluetooth_connect.impl.d) this.b;
                // The counter k lives on the connection manager, not on this Runnable, so it
                // accumulates across every instance that targets the same manager. Example: with k
                // at 3, this run makes it 4 and calls f; when k was 4, it becomes 5, which skips
                // f, resets k to 0 and calls e.
                int i = bleConnectionManager.k + 1;
                bleConnectionManager.k = i;
                BluetoothDevice bluetoothDevice = (BluetoothDevice) this.c;
                if (i < 5) {
                    // When f returns false, e is called with the same device at once, without
                    // waiting for the counter to reach 5. When f returns true, nothing else
                    // happens and k stays raised.
                    if (!bleConnectionManager.f(bluetoothDevice, (UUID) this.d, (UUID) this.e)) {
                        bleConnectionManager.e(bluetoothDevice);
                        break;
                    }
                } else {
                    // Resetting before calling e lets a later sequence of runs start counting from
                    // zero again.
                    bleConnectionManager.k = 0;
                    bleConnectionManager.e(bluetoothDevice);
                    return;
                }
                break;
            case 3:
                BilingSimultaneousActivity.appendResults((BilingSimultaneousActivity) this.b, (CountDownLatch) this.c, (StringBuilder) this.d, (StringBuilder) this.e);
                return;
            case 4:
                SimultaneousActivity.handleSegmentOnUiThread((SimultaneousActivity) this.b, (String) this.c, (String) this.d, (String) this.e);
                return;
            case 5:
                SimultaneousTranslateActivity.addSentenceBean((SimultaneousTranslateActivity) this.b, (String) this.c, (String) this.d, (File) this.e);
                return;
            case 6:
                GuideDialogFragment.showVideoInfo((GuideDialogFragment) this.b, (String) this.c, (List) this.d, (VideoInfo) this.e);
                return;
            case 7:
                WallUploadHelper.runUpload((Context) this.b, (String) this.c, (PZHttpCallBack) this.d, (String) this.e);
                return;
            case 8:
                MicrosoftWakeWordManager.dispatchResult((MicrosoftWakeWordManager) this.b, (String) this.c, (String) this.d, (String) this.e);
                return;
            case 9:
                ImageConverterGifUtil.downloadAndConvert((String) this.b, (String) this.c, (ImageConverterGifUtil.ImageDownloadCallback) this.d, (Context) this.e);
                return;
            case 10:
                ImageConverterUtil.downloadAndConvert((String) this.b, (String) this.c, (ImageConverterUtil.ImageDownloadCallback) this.d, (Context) this.e);
                return;
            case 11:
                RegionUtil.cancelLocationWait((boolean[]) this.b, (LocationManager) this.c, (LocationListener) this.d, (RegionUtil.LocationCallback) this.e);
                return;
            default:
                // Default branch: it looks up the backend named by the event context, encodes the
                // event with it, and queues the delivery on the scheduler's executor.
                EventContext eventContext = (EventContext) this.c;
                com.google.firebase.f eventCallback = (com.google.firebase.f) this.d;
                TransportEvent transportEvent = (TransportEvent) this.e;
                EventScheduler eventScheduler = (EventScheduler) this.b;
                // Calling getClass() throws NullPointerException for a null scheduler, and this
                // sits outside the try block, so that exception is not caught here.
                eventScheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    TransportBackend backend = eventScheduler.backendRegistry.get(((EventTarget) eventContext).backendName);
                    // An unregistered backend name only logs a warning; nothing is encoded or
                    // queued.
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", new Object[]{((EventTarget) eventContext).backendName});
                        logger.warning(format);
                        new IllegalArgumentException(format);
                        eventCallback.getClass();
                    } else {
                        // The backend must also be an EventEncoder, and the queued task with
                        // selector 5 receives the encoded event rather than the original. A
                        // backend of another type throws ClassCastException, which the catch below
                        // logs.
                        TransportEvent encoded = ((EventEncoder) backend).encode(transportEvent);
                        ((ExecutorQueue) eventScheduler.executor).execute(new b(eventScheduler, 5, eventContext, encoded));
                        eventCallback.getClass();
                    }
                } catch (Exception exception) {
                    // Any exception from lookup, encoding or queuing is logged and swallowed, so
                    // run() returns normally and the executing thread is not disrupted.
                    logger.warning("Error scheduling event " + exception.getMessage());
                    eventCallback.getClass();
                }
                return;
        }
    }
}
