/*
 * Runs one of many deferred actions, picked by an integer kind, so a single Runnable type can
 * stand in for many small ones. The constructor stores the kind and two untyped slots, target and
 * argument. run() casts those slots to the types that kind expects, so a mismatched pair fails
 * with ClassCastException only when the task runs. Most kinds forward straight to a static helper
 * on the target's class. A few carry their own logic: delivering a packet command, binding a
 * provider once, collecting queued providers, listener callbacks, date-format error text, a
 * Bluetooth device step and building a barcode scan result Intent.
 */
package app.codec;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;

import app.bluetooth.ServiceUuids;
import app.camera.PreviewFrame;
import app.command.BaseCommand;
import app.diagnostics.RcspCallback;
import app.inject.Provider;
import app.listener.TransferListener;
import app.listener2.ResultListener;
import app.packet.Packet;
import app.provider.DelegatingProvider;
import app.provider.ProviderQueue;

import com.bytedance.frameworks.baselib.network.asynctask.NetworkThreadFactory;
import com.bytedance.realx.video.EglRenderer;
import com.google.android.material.R;
import com.google.android.material.datepicker.b0_2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.m0_2;
import com.google.common.util.concurrent.v0_2;
import com.google.zxing.ResultMetadataType;
import com.jieli.bmp_convert.BmpConvert;
import com.jieli.jl_lansanix.FatFileSystem;
import com.journeyapps.barcodescanner.v_2;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.CallTimerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * Fields are final, so the same task can run more than once. Kind 18, however, throws on a second
 * run unless its argument is DelegatingProvider.LAZY_INIT itself.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(): 0 through 28 each have their own case, and any other value
     * falls to the barcode result branch.
     */
    public final int kind;
    /**
     * Receiver or first input for the chosen kind; its type differs per kind, and for kind 1 it
     * holds the Integer rather than the view.
     */
    public final Object target;
    /**
     * Second input for the chosen kind, cast in run() to whatever that branch needs.
     */
    public final Object argument;

    /**
     * No type checks happen here; a wrong target and argument pairing only surfaces when run()
     * casts it.
     */
    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every branch ends in return, so no case falls through into the next one.
        switch (this.kind) {
            case 0: {
                Packet packet = (Packet) this.target;
                RcspCallback rcspCallbackHolder = packet.callback;
                // The packet's callback is optional; when none is attached, the command is dropped
                // without being queued or reported.
                if (rcspCallbackHolder != null) {
                    rcspCallbackHolder.onCommand(packet.source, (BaseCommand) this.argument);
                }
                return;
            }
            case 1: {
                // The order is reversed here: the view comes from argument and the Integer from
                // target, unlike the receiver-first order of most kinds.
                CallTimerView.a((CallTimerView) this.argument, (Integer) this.target);
                return;
            }
            case 2: {
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) this.target, (Uri) this.argument);
                return;
            }
            case 3: {
                AudioSource.d((AudioSource) this.target, (BufferProvider) this.argument);
                return;
            }
            case 4: {
                // Unlike kinds 3, 5 and 6, target here is the callback type and argument is a
                // Throwable, not an AudioSource instance.
                AudioSource.c((AudioSource.AudioSourceCallback) this.target, (Throwable) this.argument);
                return;
            }
            case 5: {
                AudioSource.f((AudioSource) this.target, (CallbackToFutureAdapter.Completer) this.argument);
                return;
            }
            case 6: {
                AudioSource.i((AudioSource) this.target, (AudioSource.AudioSourceCallback) this.argument);
                return;
            }
            case 7: {
                ViewTransition.a((ViewTransition) this.target, (View[]) this.argument);
                return;
            }
            case 8: {
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) this.target, (Typeface) this.argument);
                return;
            }
            case 9: {
                DispatchQueue.a((DispatchQueue) this.target, (Runnable) this.argument);
                return;
            }
            case 10: {
                SimpleBasePlayer.p((SimpleBasePlayer) this.target, (m0_2) this.argument);
                return;
            }
            case 11: {
                NetworkTypeObserver.a((NetworkTypeObserver) this.target, (NetworkTypeObserver.Listener) this.argument);
                return;
            }
            case 12: {
                Util.b((v0_2) this.target, (m0_2) this.argument);
                return;
            }
            case 13: {
                AudioRendererEventListener.EventDispatcher.l((AudioRendererEventListener.EventDispatcher) this.target, (String) this.argument);
                return;
            }
            case 14: {
                DefaultAudioSink.b((AudioSink.Listener) this.target, (AudioSink.AudioTrackConfig) this.argument);
                return;
            }
            case 15: {
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.target, (SurfaceTexture) this.argument);
                return;
            }
            case 16: {
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) this.target, (List) this.argument);
                return;
            }
            case 17: {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.target, (WindowLayoutInfo) this.argument);
                return;
            }
            case 18: {
                DelegatingProvider delegatingProvider = (DelegatingProvider) this.target;
                Provider provider = (Provider) this.argument;
                Provider delegate = delegatingProvider.delegate;
                // Binding is allowed only while delegate still holds the LAZY_INIT sentinel; any
                // earlier binding makes this throw IllegalStateException.
                if (delegate != DelegatingProvider.LAZY_INIT) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                com.google.firebase.f taskResultHolder;
                // Taking and clearing the factory and installing the delegate under the instance's
                // lock puts both writes in one critical section for threads locking the same
                // object.
                synchronized (delegatingProvider) {
                    taskResultHolder = delegatingProvider.factory;
                    delegatingProvider.factory = null;
                    delegatingProvider.delegate = provider;
                }
                // getClass() is used only for its null check: it throws NullPointerException if
                // factory was already null, and by then the delegate has already been replaced.
                taskResultHolder.getClass();
                return;
            }
            case 19: {
                ProviderQueue providerQueue = (ProviderQueue) this.target;
                Provider provider2 = (Provider) this.argument;
                synchronized (providerQueue) {
                    // While values is still null, the provider is parked in pendingProviders. Once
                    // values exists, the provider is resolved at once with get() and its result
                    // appended. Both paths run under the queue's lock, so get() also runs while
                    // that lock is held.
                    if (providerQueue.values == null) {
                        providerQueue.pendingProviders.add(provider2);
                    } else {
                        providerQueue.values.add(provider2.get());
                    }
                }
                return;
            }
            case 20: {
                int[] codes = BmpConvert.c;
                ((TransferListener) this.target).onStart((String) this.argument);
                return;
            }
            case 21: {
                String[] names = FatFileSystem.l;
                ResultListener resultListener = (ResultListener) this.target;
                // A null listener is allowed, and the list result is then simply not delivered.
                if (resultListener != null) {
                    resultListener.onListResult((ArrayList) this.argument);
                }
                return;
            }
            case 22: {
                String[] fileNames = FatFileSystem.l;
                ResultListener resultListener2 = (ResultListener) this.target;
                // Same null tolerance as kind 21, but it delivers the byte[] payload through
                // onDataResult instead of a list.
                if (resultListener2 != null) {
                    resultListener2.onDataResult((byte[]) this.argument);
                }
                return;
            }
            case 23: {
                NetworkThreadFactory.a((NetworkThreadFactory) this.target, (Runnable) this.argument);
                return;
            }
            case 24: {
                EglRenderer.b((EglRenderer) this.target, (Runnable) this.argument);
                return;
            }
            case 25: {
                EglRenderer.f((EglRenderer) this.target, (CountDownLatch) this.argument);
                return;
            }
            case 26: {
                EglRenderer.h((EglRenderer) this.target, (Looper) this.argument);
                return;
            }
            case 27: {
                // Builds a three-line error on the layout stored in field a: the generic
                // invalid-format text, the expected pattern, and an example date.
                com.google.android.material.datepicker.i dateInputHolder = (com.google.android.material.datepicker.i) this.target;
                TextInputLayout textInputLayout = dateInputHolder.a;
                Context context = textInputLayout.getContext();
                String invalidFormatMessage = context.getString(R.string.mtrl_picker_invalid_format);
                // Spaces in the pattern become U+00A0 non-breaking spaces, so a pattern such as
                // "MM dd yyyy" cannot wrap across lines inside the error text.
                String format = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), ((String) this.argument).replace(' ', (char) 160));
                String exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example);
                long timeInMillis = b0_2.f().getTimeInMillis();
                // The example shows the time from b0_2.f(), formatted with the holder's formatter
                // in field c, with the same space replacement applied.
                textInputLayout.setError(invalidFormatMessage + "\n" + format + "\n" + String.format(exampleFormat, dateInputHolder.c.format(new Date(timeInMillis)).replace(' ', (char) 160)));
                dateInputHolder.a();
                return;
            }
            case 28: {
                com.jieli.bluetooth_connect.impl.d bleConnectionManager = (com.jieli.bluetooth_connect.impl.d) this.target;
                // Field k is reset to 0 before the attempt below.
                bleConnectionManager.k = 0;
                ServiceUuids serviceUuids = bleConnectionManager.g;
                UUID serviceUuid = serviceUuids.getServiceUuid();
                UUID characteristicUuid = serviceUuids.getCharacteristicUuid();
                BluetoothDevice bluetoothDevice = (BluetoothDevice) this.argument;
                // The device and the two UUIDs from the stored ServiceUuids go to f(); e() is
                // called with the same device only when f() returns false.
                if (!bleConnectionManager.f(bluetoothDevice, serviceUuid, characteristicUuid)) {
                    bleConnectionManager.e(bluetoothDevice);
                    return;
                }
                return;
            }
            default: {
                // Any kind outside 0 to 28 lands here. Target must wrap the capture object in its
                // field b, and argument holds the scan result.
                com.journeyapps.barcodescanner.j captureManager = (com.journeyapps.barcodescanner.j) ((org.bouncycastle.jcajce.util.a_2) this.target).b;
                boolean returnImagePath = captureManager.d;
                com.journeyapps.barcodescanner.b scanResult = (com.journeyapps.barcodescanner.b) this.argument;
                Activity activity = captureManager.a;
                String imagePath = null;
                // The preview image is saved only when flag d is set; otherwise imagePath stays
                // null and no image path extra is added.
                if (returnImagePath) {
                    v_2 callbackHolder = scanResult.b;
                    PreviewFrame previewFrame = callbackHolder.a;
                    int width = previewFrame.width;
                    int height = previewFrame.height;
                    Rect rect = new Rect(0, 0, width, height);
                    // The raw preview bytes are wrapped as a YuvImage, using the image format code
                    // from callbackHolder.b, and compressed to JPEG at quality 90 over the full
                    // frame rectangle.
                    YuvImage yuvImage = new YuvImage(previewFrame.data, callbackHolder.b, previewFrame.width, previewFrame.height, null);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 halves each dimension on decode, so a 640x480 frame becomes a
                    // 320x240 bitmap with a quarter of the pixels.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                    int rotation = callbackHolder.c;
                    // A non-zero rotation in degrees produces a rotated copy; with 90, the 320x240
                    // bitmap becomes 240x320.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                    try {
                        // The bitmap is re-encoded at JPEG quality 100 into a uniquely named temp
                        // file in the activity's cache directory. On IOException the path stays
                        // null, and the result is still returned without an image.
                        File tempFile = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                        imagePath = tempFile.getAbsolutePath();
                    } catch (IOException e) {
                        e.toString();
                    }
                }
                // Each detail of the scan goes into its own named extra on an Intent with the
                // ZXing SCAN action string: text, format, raw bytes, metadata and the optional
                // image path.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", scanResult.a.a);
                com.google.zxing.f result = scanResult.a;
                intent.putExtra("SCAN_RESULT_FORMAT", result.d.toString());
                byte[] rawBytes = result.b;
                // Empty raw byte arrays are omitted, so SCAN_RESULT_BYTES is present only when at
                // least one byte was decoded.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map<ResultMetadataType, Object> map = result.e;
                if (map != null) {
                    // Metadata is optional, and each key is copied only when present; the
                    // extension is stored as its toString() text.
                    if (map.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", map.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
                    }
                    Number number = (Number) map.get(ResultMetadataType.ORIENTATION);
                    if (number != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", number.intValue());
                    }
                    String errorCorrectionLevel = (String) map.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
                    }
                    // Each byte segment gets its own numbered extra; two segments yield
                    // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                    Iterable iterable = (Iterable) map.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (iterable != null) {
                        int segmentIndex = 0;
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, (byte[]) it.next());
                            segmentIndex++;
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }
                // -1 is Activity.RESULT_OK. The result is set before captureManager.a() is called.
                activity.setResult(-1, intent);
                captureManager.a();
                return;
            }
        }
    }
}
