/*
 * Holds three untyped slots and serves one of several callback roles: building and saving
 * native-crash JSON sections, handing a crash report and its files to an upload call, converting
 * decoded drawables, filling collections, buffering bytes, forwarding to an engine held in a
 * RuntimeHolder, chaining a translation task, and printing usage text. Each constructor decides
 * what each slot holds, and each interface method casts the slots to the types its own role
 * expects. Only the int constructor and toString read kind, so calling a method on an instance
 * built for another role can throw ClassCastException.
 */
package app.nativecrash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralnevan.lite.CrashType;
import com.ralnevan.lite.Npth;
import com.ralnevan.lite.j.f;
import com.ralnevan.lite.j.i_2;
import com.ralnevan.lite.k.g;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.translate.internal.k_2;
import com.ttnet.org.chromium.net.impl.g0_2;
import com.ttnet.org.chromium.net.impl.h0_2;
import com.ttnet.org.chromium.net.impl.p_2;
import com.ttnet.org.chromium.net.impl.y_2;

import image.ImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import json.callback.CrashCallbacks;
import json.callback.JsonResult;
import json.callback.JsonResultCallback;

import kotlin.reflect.w_2;

import app.appInfo.Res;
import app.net.RuntimeHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import bitmap.BitmapTranscoder;
import conditions.TaskConditions;
import credential.CredentialUtils;
import crashfile.CrashFileUtils;
import load.DecodeOptions;
import model.TranslateModel;
import monitor.LaunchMonitor;
import transcode.GifTranscoder;
import transcode.Transcoder;
import upload.UploadCallback;

public class TaskHolder implements JsonResultCallback, Continuation, h0_2, UploadCallback, Transcoder {
    /**
     * Role code fixed by most constructors, for example 1 for crash reporting, 4 for collection
     * building and 12 for a log line; toString treats 14 as usage text.
     */
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    /**
     * Arguments are stored in reverse order, so the last argument becomes first and the first
     * becomes third.
     */
    public TaskHolder(Object source, int i, Object obs, Object tasks) {
        this.kind = i;
        this.first = tasks;
        this.second = obs;
        this.third = source;
    }

    /**
     * Crash-report role read by onResult: the log file goes in first, and the a field of second
     * and the a_4 field of third are passed to CrashFileUtils.getCrashFile.
     */
    public TaskHolder(f crash, File logFile, com.ralnevan.lite.j.e properties) {
        this.kind = 1;
        this.first = logFile;
        this.second = properties;
        this.third = crash;
    }

    public TaskHolder(String logLine, Throwable th, Object[] properties) {
        this.kind = 12;
        this.first = logLine;
        this.second = th;
        this.third = properties;
    }

    public TaskHolder(URL url, ImageDecoder decoder, String key) {
        this.kind = 8;
        this.first = key;
        this.second = url;
        this.third = decoder;
    }

    public TaskHolder(int i, boolean b) {
        this.kind = i;
    }

    public TaskHolder(int i, Object o, Object o2, Object o3, boolean b) {
        this.kind = i;
        this.first = o;
        this.second = o2;
        this.third = o3;
    }

    /**
     * Third starts as an empty list, so addItem sends items to the collection in second until that
     * list gains entries.
     */
    public TaskHolder(Class first, Collection second) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.third = new ArrayList();
    }

    /**
     * Kind 10 gets three zero-filled 16-element int arrays; any other kind gets the simple class
     * name, a fresh ByteArrayOutputStream that writeBytes appends to, and a fixed three-byte
     * array.
     */
    public TaskHolder(int i) {
        this.kind = i;
        switch (i) {
            default:
                this.first = TaskHolder.class.getSimpleName();
                this.second = new ByteArrayOutputStream();
                this.third = new byte[]{-2, -36, -70};
                break;
            case 10:
                this.first = new int[16];
                this.second = new int[16];
                this.third = new int[16];
                break;
        }
    }

    public TaskHolder(File baseDir, String encryptedPath, File origFile, long createSec) {
        this.kind = 9;
        this.first = encryptedPath;
        this.second = baseDir;
        this.third = origFile;
    }

    /**
     * Adds the section chosen by i and returns the same jsonResult; first is cast to String for
     * every i, so it must hold a thread name or null.
     */
    @Override
    public JsonResult addData(int i, JsonResult jsonResult) {
        String str = (String) this.first;
        if (i == 1) {
            CrashType crashType = CrashType.NATIVE;
            ConcurrentLinkedQueue queue = CrashCallbacks.callbacks;
            File file = (File) this.second;
            JSONArray jSONArray = new JSONArray();
            for (com.ralnevan.lite.e callback : (ConcurrentLinkedQueue<com.ralnevan.lite.e>) CrashCallbacks.callbacks) {
                if (callback == null) {
                    break;
                }
                // A callback whose f() value fails Res.isNativeCrashEnabled adds nothing and is
                // only logged through w_2.a.
                if (Res.isNativeCrashEnabled(callback.f())) {
                    jSONArray.put(callback.c(crashType, null));
                } else {
                    w_2.a("not enable NativeCrash aid: " + callback.f());
                }
            }
            // k_2.h receives all_data.json in second's directory only when the array is non-empty,
            // and any exception is swallowed so the remaining sections are still filled.
            if (!CredentialUtils.isEmptyArray(jSONArray)) {
                try {
                    k_2.h(new File(file, "all_data.json"), jSONArray);
                } catch (Exception e) {
                }
            }
            // java_data is put only when first is non-empty, and it stays an empty string if no
            // thread name matches.
            String str2 = "";
            if (str != null && str.length() != 0) {
                if (!TextUtils.isEmpty(str)) {
                    // The name main, in any letter case, takes the main looper's thread without
                    // searching.
                    if ("main".equalsIgnoreCase(str)) {
                        str2 = g.d(Looper.getMainLooper().getThread().getStackTrace());
                    } else {
                        ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
                        int activeCount = threadGroup.activeCount();
                        // activeCount is only an estimate and enumerate drops threads that do not
                        // fit, so the array gets half again as much room: 10 active threads give
                        // 15 slots.
                        Thread[] threadArr = new Thread[((activeCount / 2) + activeCount)];
                        int enumerate = threadGroup.enumerate(threadArr);
                        int i2 = 0;
                        while (true) {
                            if (i2 >= enumerate) {
                                try {
                                    // This fallback over every live thread runs only when the main
                                    // thread's group had no match; a Throwable here is reported
                                    // through d.i and leaves java_data empty.
                                    for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                                        String name = (entry.getKey()).getName();
                                        if (name.equals(str) || name.startsWith(str) || name.endsWith(str)) {
                                            str2 = g.d(entry.getValue());
                                            break;
                                        }
                                    }
                                    break;
                                } catch (Throwable unused) {
                                    com.ralnevan.lite.d.i();
                                    break;
                                }
                            } else {
                                String name2 = threadArr[i2].getName();
                                // A name matches when it equals, starts with or ends with first:
                                // with first set to Render, both RenderThread and GLRender match,
                                // and the earliest one enumerated wins.
                                if (!TextUtils.isEmpty(name2) && (name2.equals(str) || name2.startsWith(str) || name2.endsWith(str))) {
                                    str2 = g.d(threadArr[i2].getStackTrace());
                                    break;
                                }
                                i2++;
                            }
                        }
                    }
                }
                jsonResult.put("java_data", str2);
            }
            jsonResult.putFlag("crash_after_crash", Npth.hasCrashWhenNativeCrash() ? "true" : "false");
            return jsonResult;
        } else if (i == 2) {
            // Section 2 always writes empty history, current and pending message containers.
            JSONArray jSONArray2 = new JSONArray();
            SystemClock.uptimeMillis();
            JSONObject jSONObject = new JSONObject();
            JSONArray jSONArray3 = new JSONArray();
            jsonResult.put("history_message", jSONArray2);
            jsonResult.put("current_message", jSONObject);
            jsonResult.put("pending_messages", jSONArray3);
            jsonResult.putFlag("disable_looper_monitor", String.valueOf(Res.isLooperMonitorDisabled()));
            return jsonResult;
        } else if (i == 3) {
            // The all_thread_stacks entry is added only when this setting is exactly 1.
            if (Res.getIntSetting("custom_event_settings", "npth_simple_setting", "enable_all_thread_stack_native") != 1) {
                return jsonResult;
            }
            jsonResult.put("all_thread_stacks", g.l(str));
            jsonResult.putFlag("has_all_thread_stack", "true");
            return jsonResult;
        } else if (i != 4) {
            return jsonResult;
        } else {
            // Section 4 passes f.a and the raw JSON to h0_2.c, then passes f.a to
            // CrashFileUtils.update.
            kotlin.collections.h0_2.c(com.ralnevan.lite.f.a, jsonResult.json);
            CrashFileUtils.update(com.ralnevan.lite.f.a);
            CrashType crashType = CrashType.LAUNCH;
            return jsonResult;
        }
    }

    @Override
    public void onResult(JSONObject jSONObject) {
        // The i_2 instance is created from f.a only on the first call; later calls reuse it.
        if (i_2.b == null) {
            Context context = com.ralnevan.lite.f.a;
            i_2 instance = new i_2();
            instance.a = context;
            i_2.b = instance;
        }
        File logFile = (File) this.first;
        File crashFile = CrashFileUtils.getCrashFile(((f) this.third).a_4, ((com.ralnevan.lite.j.e) this.second).a);
        try {
            // A failure while handing over the URL, the JSON text, the log file and the crash file
            // is caught and only followed by w_2.f.
            com.ralnevan.lite.j.b.b(com.ralnevan.lite.f.e.getNativeLorriDexUrl(), jSONObject.toString(), logFile, crashFile,
                    com.alibaba.dashscope.aigc.generation.f.c(System.currentTimeMillis()));
        } catch (Throwable e) {
            w_2.f();
        }
    }

    @Override
    public JsonResult storeData(int i, JsonResult jsonResult) {
        try {
            JSONObject jSONObject = jsonResult.json;
            if (jSONObject.length() > 0) {
                // The section number becomes a path suffix: /data/crash.log with i 2 gives
                // /data/crash.log.2; an empty section writes nothing, and an IOException still
                // returns the result.
                k_2.i(new File(((File) this.third).getAbsolutePath() + "." + i), jSONObject);
            }
        } catch (IOException unused) {
            com.ralnevan.lite.d.i();
        }
        if (i == 0) {
            LaunchMonitor.getInstance();
            LaunchMonitor monitor = LaunchMonitor.getInstance();
            CrashType crashType = CrashType.LAUNCH;
            com.ralnevan.lite.f.f();
        }
        return jsonResult;
    }

    @Override
    public Resource transcode(Resource resource, DecodeOptions options) {
        Drawable drawable = (Drawable) resource.get();
        // A bitmap drawable is wrapped using first and converted by the BitmapTranscoder in
        // second, a GIF drawable goes unchanged to the GifTranscoder in third, and any other
        // drawable yields null, which callers must handle.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            com.bumptech.glide.load.resource.bitmap.c_2 bitmapResource = com.bumptech.glide.load.resource.bitmap.c_2.a(
                    (com.bumptech.glide.load.engine.bitmap_recycle.a_2) this.first, bitmap);
            return ((BitmapTranscoder) this.second).transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            return ((GifTranscoder) this.third).transcode(resource, options);
        } else {
            return null;
        }
    }

    public void addItem(Object obj) {
        ArrayList arrayList = (ArrayList) this.third;
        // With entries in third, the item goes into the c collection of the element that a_2.e
        // picks from that list.
        if (arrayList.isEmpty()) {
            ((Collection) this.second).add(obj);
        } else {
            ((com.fasterxml.jackson.databind.deser.std.b) androidx.camera.core.impl.compat.a_2.e(arrayList, 1)).c.add(obj);
        }
    }

    public void writeBytes(int i, int i2, byte[] bArr) {
        // i is the offset and i2 the length; for a 10-byte array, offset 8 with length 2 is
        // written but length 3 is dropped silently, as is any zero length.
        if (bArr.length > 0 && i >= 0 && i2 > 0 && i2 + i <= bArr.length) {
            try {
                ((ByteArrayOutputStream) this.second).write(Arrays.copyOfRange(bArr, i, i + i2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        RuntimeHolder runtimeHolder = (RuntimeHolder) this.third;
        y_2 engine = (y_2) runtimeHolder.primary;
        // The engine comes from the holder's primary field and receives its quaternary value,
        // second, first and an empty string.
        engine.t((g0_2) runtimeHolder.quaternary, (p_2) this.second, (String) this.first, "");
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The finished task's result is not read; a new chain starts from first's b.a with the
        // model in second, then applies the conditions in third.
        return ((com.google.mlkit.nl.translate.internal.g) this.first).b.a((TranslateModel) this.second, true).a((TaskConditions) this.third);
    }

    @Override
    public String toString() {
        // Kind 14 lists each non-null slot on its own line under the heading, so with only first
        // set the text is the heading, then Characters: and first.
        switch (this.kind) {
            case 14:
                StringBuilder sb = new StringBuilder("Usage this billing period:");
                okio.internal.d characters = (okio.internal.d) this.first;
                if (characters != null) {
                    sb.append("\n");
                    sb.append("Characters");
                    sb.append(": ");
                    sb.append(characters);
                }
                okio.internal.d documents = (okio.internal.d) this.second;
                if (documents != null) {
                    sb.append("\n");
                    sb.append("Documents");
                    sb.append(": ");
                    sb.append(documents);
                }
                okio.internal.d teamDocuments = (okio.internal.d) this.third;
                if (teamDocuments != null) {
                    sb.append("\n");
                    sb.append("Team documents");
                    sb.append(": ");
                    sb.append(teamDocuments);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
