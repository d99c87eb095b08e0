/*
 * One object with three untyped slots, whose meaning depends on the interface method the caller
 * uses. As an RcspCallback, primary is a log tag, secondary an optional ResponseHandler and
 * tertiary an optional WatchCallback. PacketTask uses it as frame-parser state: primary is a tag,
 * secondary a ByteArrayOutputStream of leftover bytes and tertiary the head byte sequence. get_2,
 * transform and hasJavascriptInterface each cast the slots to other types, so each instance works
 * only with the methods its slots were filled for; a wrong type fails with a ClassCastException.
 */
package app.codec;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.webkit.JavascriptInterface;

import com.bumptech.glide.load.engine.h0_2;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.just.agentweb.c0_2;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;

import backend.ContextFactory;
import callback.RcspCallback;
import errors.ErrorFactory;
import inject.ValueProvider;
import watchfile.WatchCallback;
import options.EncodeOptions;
import playback.PlayStateRunnable;
import protocol.BaseCommand;
import protocol.RcspError;
import response.ResponseHandler;
import time.TimeSource;
import transcode.ResourceTransformer;
import app.util.JLog;

// Shared holder used by several unrelated callbacks and factories.
public final class RcspCallbackHandler implements com.google.android.datatransport.runtime.dagger.internal.b, RcspCallback, ResourceTransformer {

    public Object primary;
    public Object secondary;
    public Object tertiary;

    public RcspCallbackHandler() {
    }

    public RcspCallbackHandler(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Unlike the three-object constructor, this one puts the string into primary and the URL into
     * secondary.
     */
    public RcspCallbackHandler(URL url, PlayStateRunnable playStateRunnable, String str) {
        this.secondary = url;
        this.tertiary = playStateRunnable;
        this.primary = str;
    }

    /**
     * The argument order differs from the slot order: obj goes to tertiary and obj2 to secondary.
     */
    public RcspCallbackHandler(String str, Object obj, Object obj2) {
        this.primary = str;
        this.secondary = obj2;
        this.tertiary = obj;
    }

    @Override
    public void onError(BluetoothDevice device, RcspError error) {
        String tag = (String) primary;
        JLog.logWarn("HandleRcspCallback", tag, "onErrCode ---> " + error);
        WatchCallback callback = (WatchCallback) tertiary;
        // The error is rebuilt from its code and status before it is given to the WatchCallback.
        if (callback != null) callback.onFailed(new RcspError(error.code, error.status));
    }

    @Override
    public void onResponse(BluetoothDevice device, BaseCommand command) {
        // A null command is dropped without any callback.
        if (command == null) return;
        ResponseHandler cacheData = (ResponseHandler)secondary;
        int errCode = cacheData == null ? 0 : cacheData.check(command);
        // A non-zero device status is reported first, under code 12292; only a clean status with a
        // failed handler check gives code 12293. E.g. status 3 leads to create(opId, 12292, 3,
        // null).
        if (command.status != 0 || errCode != 0) {
            int opId = command.opId;
            if (command.status != 0) {
                onError(device, ErrorFactory.create(opId, 12292, command.status, null));
                return;
            } else {
                onError(device, ErrorFactory.create(opId, 12293, errCode, null));
                return;
            }
        }
        // With no ResponseHandler, onSuccess receives null.
        Object obj = (cacheData == null) ? null : cacheData.parse(device, command);
        WatchCallback callback = (WatchCallback)tertiary;
        if (callback != null) callback.onSuccess(obj);
    }

    @Override
    public final Object get_2() {
        ValueProvider contextProvider = (ValueProvider) primary;
        ValueProvider audioSourceProvider = (ValueProvider) secondary;
        ValueProvider ffmpegSourceProvider = (ValueProvider) tertiary;

        // The providers are read in slot order, and their values are passed to ContextFactory in
        // that same order.
        Context context = (Context) contextProvider.get();
        TimeSource audioSource = (TimeSource) audioSourceProvider.get();
        TimeSource ffmpegSource = (TimeSource) ffmpegSourceProvider.get();
        return new ContextFactory(context, audioSource, ffmpegSource);
    }

    /**
     * The second argument is a length, not an end index: start 6 with end 4 on a 10-byte array
     * appends bytes 6 to 9 to the secondary stream. An empty array or an out-of-range span is
     * ignored silently.
     */
    public void writeRange(int start, int end, byte[] data) {
        if (data.length > 0) {
            if (start >= 0 && end > 0 && start + end <= data.length) {
                try {
                    ByteArrayOutputStream os = (ByteArrayOutputStream) secondary;
                    byte[] range = Arrays.copyOfRange(data, start, end + start);
                    os.write(range);
                } catch (Exception excep) {
                    excep.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public h0_2 transform(h0_2 r, EncodeOptions b) {
        Drawable drawable = (Drawable) r.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            com.bumptech.glide.load.resource.bitmap.c_2 bitmapRes = com.bumptech.glide.load.resource.bitmap.c_2.b(
                    (com.bumptech.glide.load.engine.bitmap_recycle.b) primary, bmp);
            return ((ResourceTransformer) secondary).transform(bitmapRes, b);
        }
        if (drawable instanceof GifDrawable) {
            return ((ResourceTransformer) tertiary).transform(r, b);
        }
        return null;
    }

    public boolean hasJavascriptInterface(Object obj) {
        // When the secondary object's field l equals 2, the method returns true without looking at
        // obj.
        if (((c0_2) secondary).l == 2) {
            return true;
        }
        boolean hasJSInterface = false;
        Class clz = obj.getClass();
        // getMethods lists public methods, inherited ones included, and the search stops at the
        // first method that carries a JavascriptInterface annotation.
        Method[] methods = clz.getMethods();
        for (Method m : methods) {
            Annotation[] anns = m.getAnnotations();
            for (Annotation ann : anns) {
                if (ann instanceof JavascriptInterface) {
                    hasJSInterface = true;
                    break;
                }
            }
            if (hasJSInterface)
                break;
        }
        return hasJSInterface;
    }
}
