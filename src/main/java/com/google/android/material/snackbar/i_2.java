/*
 * Routes Handler messages for several unrelated owners through one Handler.Callback, choosing the
 * handler by the integer given at construction. The paired object is cast to the type that
 * selector expects, and each private method reads message.what in its own way. The return value
 * tells the Handler whether the message was consumed; false lets the Handler's own handleMessage
 * run as well. The branches cover a locked reschedule, authentication retries with delayed
 * re-posting, preview framing geometry, a rotate/crop/decode pipeline that replies to another
 * Handler, a script call built from a string, a receive-timeout reset, autofocus and request
 * dispatch.
 */
package com.google.android.material.snackbar;

import android.bluetooth.BluetoothDevice;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.billingclient.api.e0_2;
import com.google.zxing.client.android.R;
import com.jieli.bluetooth.impl.RcspAuth;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.k_2;
import com.journeyapps.barcodescanner.n_2;
import com.journeyapps.barcodescanner.r_2;
import com.journeyapps.barcodescanner.v_2;
import com.journeyapps.barcodescanner.w_2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import browse.FileTransferManager;
import app.camera.AutoFocusManager;
import app.camera.CameraState;
import app.camera.CameraTask;
import camera.PreviewScaler;
import dispatch.Request;
import dispatch.RequestDispatcher;
import app.util.LogUtil2;
import app.net.RuntimeHolder;
import transfer.DataReceiver;
import web.ScriptEvaluator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class i_2 implements Handler.Callback {
    /**
     * Selector fixed at construction; values 0 to 6 pick a specific branch and every other value,
     * negatives included, goes to handleDispatchMessage.
     */
    public final int a;
    /**
     * Target object for the branch chosen by a; it is cast only when a message arrives, so a wrong
     * pairing fails with ClassCastException on the first message rather than here.
     */
    public final Object b;

    public i_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.a) {
            case 0:
                // Only what 0 is handled here; any other code returns false so the Handler can
                // process it.
                if (message.what != 0) {
                    return false;
                }
                RuntimeHolder runtimeHolder = (RuntimeHolder) this.b;
                j obj = (j) message.obj;
                // The comparison with tertiary and quaternary and the reschedule happen under the
                // primary lock, so both see the same pair; a non-matching obj is still consumed
                // with true.
                synchronized (runtimeHolder.primary) {
                    if ((j) runtimeHolder.tertiary == obj || (j) runtimeHolder.quaternary == obj) {
                        runtimeHolder.rescheduleSnackbar(obj, 2);
                    }
                }
                return true;
            case 1:
                return handleAuthMessage((RcspAuth) this.b, message);
            case 2:
                return handlePreviewMessage((CameraPreview) this.b, message);
            case 3:
                return handleDecodeMessage((n_2) this.b, message);
            case 4:
                return handleUploadMessage((com.just.agentweb.h) this.b, message);
            case 5:
                return handleFileBrowseMessage((FileTransferManager) this.b, message);
            case 6:
                return handleAutoFocusMessage((AutoFocusManager) this.b, message);
            default:
                return handleDispatchMessage((RequestDispatcher) this.b, message);
        }
    }

    private boolean handleAutoFocusMessage(AutoFocusManager autoFocusManager, Message message) {
        if (message.what != 1) {
            return false;
        }
        autoFocusManager.startAutoFocus();
        return true;
    }

    private boolean handleAuthMessage(RcspAuth rcspAuth, Message message) {
        switch (message.what) {
            // On 17 the task's counter e is compared with AUTH_RETRY_COUNT: with a limit of N the
            // operation is resent N times and the next 17 reports failure. Each resend removes any
            // pending 18 and re-posts 17 after DELAY_AUTH_WAITING_TIME, so the chain repeats
            // itself.
            case 17:
                BluetoothDevice bluetoothDevice = (BluetoothDevice) message.obj;
                com.jieli.bluetooth.impl.i_2 authTask = (com.jieli.bluetooth.impl.i_2) rcspAuth.mAuthTaskMap.get(bluetoothDevice.getAddress());
                // An address with no task returns false here, while the 18 branch below returns
                // true for the same case.
                if (authTask == null) {
                    return false;
                }
                int i = authTask.e;
                if (i < RcspAuth.AUTH_RETRY_COUNT) {
                    authTask.e = i + 1;
                    rcspAuth.mRcspAuthOp.c(authTask.a, authTask.d);
                    rcspAuth.mHandler.removeMessages(18);
                    rcspAuth.mHandler.sendMessageDelayed(rcspAuth.mHandler.obtainMessage(17, bluetoothDevice), RcspAuth.DELAY_AUTH_WAITING_TIME);
                    return true;
                }
                rcspAuth.onAuthFailed(bluetoothDevice, 40977);
                return true;
            case 18:
                BluetoothDevice bluetoothDevice2 = (BluetoothDevice) message.obj;
                com.jieli.bluetooth.impl.i_2 authTask2 = (com.jieli.bluetooth.impl.i_2) rcspAuth.mAuthTaskMap.get(bluetoothDevice2.getAddress());
                if (authTask2 == null) {
                    return true;
                }
                // Flag c on the task suppresses the failure report, so an 18 that arrives after c
                // is set does nothing.
                if (authTask2.c) {
                    return true;
                }
                rcspAuth.onAuthFailed(bluetoothDevice2, 40977);
                return true;
            default:
                return true;
        }
    }

    private boolean handlePreviewMessage(CameraPreview cameraPreview, Message message) {
        com.journeyapps.barcodescanner.f stateListener = cameraPreview.z;
        int i = message.what;
        // The incoming size is stored in n before the container check, so it is kept even when m
        // is still null and no framing is computed.
        if (i == R.id.zxing_prewiew_size_ready) {
            v_2 previewSize = (v_2) message.obj;
            cameraPreview.n = previewSize;
            v_2 containerSize = cameraPreview.m;
            if (containerSize == null) {
                return true;
            }
            e0_2 configuration = cameraPreview.k;
            // A null preview size or configuration clears all three rectangles before throwing, so
            // no stale framing survives the error.
            if (previewSize == null || configuration == null) {
                cameraPreview.r = null;
                cameraPreview.q = null;
                cameraPreview.o = null;
                throw new IllegalStateException("containerSize or previewSize is not set yet");
            }
            // A scaled rectangle with zero width or height skips framing entirely but still falls
            // through to requestLayout and h().
            Rect previewRect = ((PreviewScaler) configuration.d).getScaledRect(previewSize, (v_2) configuration.c);
            if (previewRect.width() > 0 && previewRect.height() > 0) {
                cameraPreview.o = previewRect;
                Rect rect = new Rect(0, 0, containerSize.a, containerSize.b);
                Rect rect2 = new Rect(rect);
                rect2.intersect(cameraPreview.o);
                if (cameraPreview.s != null) {
                    // With a fixed framing size s, the intersection is inset to centre s and the
                    // inset is clamped at 0, so the rect never grows: 1000x800 with s 600x600
                    // insets by 200 and 100, giving 600x600.
                    rect2.inset(Math.max(0, (rect2.width() - cameraPreview.s.a) / 2), Math.max(0, (rect2.height() - cameraPreview.s.b) / 2));
                } else {
                    // Without s, the margin is fraction t of the smaller side: 1000x800 with t 0.1
                    // gives min(100, 80) = 80, so 840x640; a result taller than wide is then
                    // trimmed vertically to a square.
                    int min = (int) Math.min(((float) rect2.width()) * cameraPreview.t, ((float) rect2.height()) * cameraPreview.t);
                    rect2.inset(min, min);
                    if (rect2.height() > rect2.width()) {
                        rect2.inset(0, (rect2.height() - rect2.width()) / 2);
                    }
                }
                cameraPreview.q = rect2;
                // Map the framing rect from view coordinates into preview coordinates
                Rect rect3 = new Rect(cameraPreview.q);
                Rect rect4 = cameraPreview.o;
                rect3.offset(-rect4.left, -rect4.top);
                // The offset rect is scaled by preview size over scaled size: with o 1000 wide at
                // left 0, a 500-wide preview and q.left 80, r.left becomes 40.
                cameraPreview.r = new Rect((rect3.left * previewSize.a) / cameraPreview.o.width(), (rect3.top * previewSize.b) / cameraPreview.o.height(), (rect3.right * previewSize.a) / cameraPreview.o.width(), (rect3.bottom * previewSize.b) / cameraPreview.o.height());
                // An empty preview-space rect clears both r and q, and listener e() is not called.
                if (cameraPreview.r.width() > 0 && cameraPreview.r.height() > 0) {
                    stateListener.e();
                } else {
                    cameraPreview.r = null;
                    cameraPreview.q = null;
                }
            }
            cameraPreview.requestLayout();
            cameraPreview.h();
            return true;
        } else if (i == R.id.zxing_camera_error) {
            Exception exc = (Exception) message.obj;
            if (cameraPreview.a != null) {
                cameraPreview.d();
                stateListener.c(exc);
            }
        } else if (i == R.id.zxing_camera_closed) {
            stateListener.a();
        }
        return false;
    }

    private boolean handleDecodeMessage(n_2 decoderThread, Message message) {
        com.google.zxing.e luminanceSource;
        int i = message.what;
        com.google.zxing.g result = null;
        if (i == R.id.zxing_decode) {
            w_2 sourceData = (w_2) message.obj;
            System.currentTimeMillis();
            // The thread's current rect f is copied into the source data, so the crop and the
            // later point offsets use the same rectangle.
            Rect rect = sourceData.d = decoderThread.f;
            r_2 image = sourceData.a;
            // A null rect gives no luminance source, so decoding is skipped and a decode_failed
            // reply is sent.
            if (rect == null) {
                luminanceSource = null;
            } else {
                byte[] data = image.c;
                int rotation = sourceData.c;
                int imageHeight = image.b_3;
                int imageWidth = image.a;
                // Rotate the frame to match the display orientation
                r_2 rotated;
                // For 90, columns are read left to right, each from bottom to top, and written
                // forward: a 3x2 frame [a b c / d e f] becomes 2x3 [d a / e b / f c] with width
                // and height swapped. 270 uses the same reads written from the end, 180 reverses
                // all bytes, and any other angle keeps the frame.
                if (rotation != 90) {
                    if (rotation != 180) {
                        if (rotation != 270) {
                            rotated = image;
                        } else {
                            byte[] rotatedData = new byte[(imageWidth * imageHeight)];
                            int length = rotatedData.length - 1;
                            for (int col = 0; col < imageWidth; col++) {
                                for (int row = imageHeight - 1; row >= 0; row--) {
                                    rotatedData[length] = data[(row * imageWidth) + col];
                                    length--;
                                }
                            }
                            rotated = new r_2(rotatedData, imageHeight, imageWidth);
                        }
                    } else {
                        int size = imageWidth * imageHeight;
                        byte[] rotatedData = new byte[size];
                        int length = size - 1;
                        for (int index = 0; index < size; index++) {
                            rotatedData[length] = data[index];
                            length--;
                        }
                        rotated = new r_2(rotatedData, imageWidth, imageHeight);
                    }
                } else {
                    byte[] rotatedData = new byte[(imageWidth * imageHeight)];
                    int index = 0;
                    for (int col = 0; col < imageWidth; col++) {
                        for (int row = imageHeight - 1; row >= 0; row--) {
                            rotatedData[index] = data[(row * imageWidth) + col];
                            index++;
                        }
                    }
                    rotated = new r_2(rotatedData, imageHeight, imageWidth);
                }
                // Crop the rotated frame to the framing rect
                Rect cropRect = sourceData.d;
                int width = cropRect.width();
                int height = cropRect.height();
                int top = cropRect.top;
                // Each crop row copies width bytes starting at top*rowWidth+left, then advances by
                // rowWidth; the rect must lie inside the rotated frame or arraycopy throws.
                byte[] cropped = new byte[(width * height)];
                int rowWidth = rotated.a;
                int offset = (top * rowWidth) + cropRect.left;
                for (int row = 0; row < height; row++) {
                    System.arraycopy(rotated.c, offset, cropped, row * width, width);
                    offset += rowWidth;
                }
                luminanceSource = new com.google.zxing.e(cropped, width, height, width, height);
            }
            if (luminanceSource != null) {
                k_2 decoder = decoderThread.d;
                com.google.zxing.a_2 bitmap = decoder.b(luminanceSource);
                com.google.zxing.d reader = decoder.a;
                // The point list is cleared before decoding, so the points read after it come from
                // this frame only.
                decoder.b.clear();
                try {
                    if (reader != null) {
                        if (reader.b == null) {
                            reader.c(null);
                        }
                        result = reader.b(bitmap);
                    } else {
                        reader.c(null);
                        result = reader.b(bitmap);
                    }
                    // reset runs after success, after a caught exception and before rethrowing any
                    // other Throwable; a caught exception leaves result null, which becomes a
                    // failure reply.
                    reader.reset();
                } catch (Exception unused) {
                    reader.reset();
                } catch (Throwable th) {
                    reader.reset();
                    throw th;
                }
            }
            Handler handler = decoderThread.e;
            // Success sends decode_succeeded carrying both the result and the source data, failure
            // sends decode_failed, and without a reply handler nothing is sent.
            if (result != null) {
                System.currentTimeMillis();
                if (handler != null) {
                    com.journeyapps.barcodescanner.b barcodeResult = new com.journeyapps.barcodescanner.b();
                    barcodeResult.a = result;
                    barcodeResult.b = sourceData;
                    Message obtain = Message.obtain(handler, R.id.zxing_decode_succeeded, barcodeResult);
                    Bundle bundle = new Bundle();
                    obtain.setData(bundle);
                    obtain.sendToTarget();
                }
            } else if (handler != null) {
                Message.obtain(handler, R.id.zxing_decode_failed).sendToTarget();
            }
            if (handler != null) {
                k_2 decoder2 = decoderThread.d;
                ArrayList<com.google.zxing.h> arrayList = decoder2.b;
                ArrayList<com.google.zxing.h> arrayList2 = new ArrayList<>(arrayList);
                ArrayList<com.google.zxing.h> arrayList3 = new ArrayList<>(arrayList2.size());
                Iterator<com.google.zxing.h> it = arrayList2.iterator();
                while (it.hasNext()) {
                    com.google.zxing.h point = it.next();
                    // Points move from crop coordinates back by the rect's left and top, and when
                    // e is set x is mirrored against the unrotated width: x 10 with left 100
                    // becomes 110, and mirrored at width 640 becomes 530.
                    float f2 = point.a * 1.0f;
                    Rect rect3 = sourceData.d;
                    float f3 = f2 + ((float) rect3.left);
                    float f4 = (point.b * 1.0f) + ((float) rect3.top);
                    if (sourceData.e) {
                        f3 = ((float) image.a) - f3;
                    }
                    arrayList3.add(new com.google.zxing.h(f3, f4));
                }
                Message.obtain(handler, R.id.zxing_possible_result_points, arrayList3).sendToTarget();
            }
            CameraState cameraState = decoderThread.a;
            // Both a decode attempt and a preview failure end by posting the same CameraTask with
            // j_2 to the work handler.
            cameraState.workHandler.post(new CameraTask(cameraState, decoderThread.j_2, 0));
        } else if (message.what == R.id.zxing_preview_failed) {
            CameraState cameraState2 = decoderThread.a;
            cameraState2.workHandler.post(new CameraTask(cameraState2, decoderThread.j_2, 0));
        }
        return true;
    }

    private boolean handleUploadMessage(com.just.agentweb.h uploadHandler, Message message) {
        // When a's get() returns null the message is consumed with no script call.
        if (uploadHandler.a.get() == null) {
            return true;
        }
        ScriptEvaluator evaluator = ((com.just.agentweb.e) uploadHandler.a.get()).b();
        Object obj = message.obj;
        String value = obj instanceof String ? (String) obj : null;
        StringBuilder argument = new StringBuilder();
        // JSON values are passed as-is, anything else is passed as a quoted string
        boolean isJson = false;
        String json = null;
        // Text starting with "[" is parsed as an array and anything else as an object. A parse
        // failure, an empty string or a non-String obj falls back to a quoted string: "abc" gives
        // uploadFileResult("abc"), {"a":1} gives uploadFileResult({"a":1}), and null gives
        // uploadFileResult("null").
        if (!TextUtils.isEmpty(value)) {
            try {
                if (value.startsWith("[")) {
                    json = new JSONArray(value).toString();
                } else {
                    json = new JSONObject(value).toString();
                }
                isJson = true;
            } catch (JSONException e) {
                // not valid JSON, quoted below
            }
        }
        if (isJson) {
            argument.append(json);
        } else {
            argument.append(JSONObject.quote(String.valueOf(value)));
        }
        evaluator.evaluateScript(new StringBuilder("javascript:uploadFileResult(").append(argument.toString()).append(")").toString());
        return true;
    }

    private boolean handleDispatchMessage(RequestDispatcher dispatcher, Message message) {
        int i = message.what;
        // what 1 dispatches and consumes. what 2 notifies the listener but returns false, so the
        // Handler also sees it, and any other code returns false.
        if (i == 1) {
            dispatcher.dispatch((Request) message.obj);
            return true;
        } else if (i == 2) {
            Request request = (Request) message.obj;
            dispatcher.listener.onRequest(request);
        }
        return false;
    }

    private boolean handleFileBrowseMessage(FileTransferManager fileTransferManager, Message message) {
        // Only 4112 is acted on and arg1 is logged. Only type 1 resets the receive buffer, drops
        // everything queued on the timeout handler (removeCallbacksAndMessages(null) clears more
        // than the 4112 removal alone) and then drains the receiver; every message returns true.
        if (message.what == 4112) {
            int i = message.arg1;
            StringBuilder sb = new StringBuilder();
            sb.append("type = ").append(i).append(", ").append((String) null);
            LogUtil2.logDebug("FileBrowseManager", "MSG_WAITING_FOR_DATA_TIMEOUT", sb.toString());
            if (i == 1) {
                ((ByteArrayOutputStream) fileTransferManager.receiveBuffer).reset();
                Handler timeoutHandler = (Handler) fileTransferManager.timeoutHandler;
                timeoutHandler.removeMessages(4112);
                timeoutHandler.removeCallbacksAndMessages(null);
                ((DataReceiver) fileTransferManager.receiver).drainToHandler();
            }
        }
        return true;
    }
}
