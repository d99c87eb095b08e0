/*
 * Persists an ANR report to a crash directory and, when the AnrMonitor it was built with asks for
 * direct upload, sends it at once along with related log files. reportAnr writes a JSON record
 * holding the upload URL and body to disk first, so the report stays on disk if the send fails.
 * Only a direct upload whose result's c field is not 207 deletes that directory again. Every path
 * is rooted in the context stored on the static i.b instance, which is created from f.a on first
 * use.
 */
package app.lorridex;

import android.content.Context;
import android.text.TextUtils;

import anr.AnrReporter;

import app.model.StorageUtils;

import com.ralnevan.lite.CrashType;
import com.ralnevan.lite.Npth;
import com.ralnevan.lite.f;
import com.ralnevan.lite.format.i;
import com.bumptech.glide.e;

import crashinfo.ConfigReader;
import crashinfo.ProcessInfo;

import fileio.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.w_2;

import okio.j;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ANR数据上传
 */
public final class AnrUploader implements AnrReporter {
    /**
     * reportAnr casts this to AnrMonitor to read directUpload, so reporting works only on
     * instances built with the monitor constructor.
     */
    public final Object source;
    /**
     * reportAnr uses this value as the crash time that names the crash directory and selects the
     * trace and process files.
     */
    public long bufferSize;

    public AnrUploader(AnrMonitor monitor, long bufferSize) {
        this.source = monitor;
        this.bufferSize = bufferSize;
    }

    public AnrUploader(j sink) {
        this.source = sink;
        this.bufferSize = 262144L;
    }

    /**
     * An empty body does nothing. Otherwise the outer catch swallows every failure after that
     * point, upload errors included, so the caller never learns whether the record was written or
     * sent.
     */
    @Override
    public void reportAnr(JSONObject body) {
        // Creates the static store on the first report and binds it to the context held in f.a.
        if (i.b == null) {
            Context context = f.a;
            i created = new i();
            created.a = context;
            i.b = created;
        }
        i store = i.b;
        long crashTime = this.bufferSize;
        boolean directUpload = ((AnrMonitor) this.source).directUpload;
        if (body.length() > 0) {
            try {
                String javaLorriDexUrl = f.e.getJavaLorriDexUrl();
                File crashLogJavaDir = StorageUtils.getCrashLogJavaDir(store.a);
                CrashType crashType = CrashType.ANR;
                // The directory name comes from f.b applied to the crash time and CrashType.ANR,
                // and the record file inside it takes the same name.
                String dirName = f.b(crashTime, crashType, false, false);
                File crashDir = new File(crashLogJavaDir, dirName);
                String name = crashDir.getName();
                boolean equals = TextUtils.equals("sdk", "app");
                // The directory must exist before the record is written, because writeJson targets
                // a file inside it.
                if (!crashDir.exists()) {
                    crashDir.mkdirs();
                }
                File recordFile = new File(crashDir, name);
                JSONObject record = new JSONObject();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    record.put("url", javaLorriDexUrl);
                    record.put("body", body);
                    record.put("dump_file", "");
                    record.put("encrypt", equals);
                    FileUtils.writeJson(recordFile, record);
                } catch (JSONException | IOException writeError) {
                    writeError.printStackTrace();
                }
                recordFile.getAbsolutePath();
                // The body gains upload_scene and crash_uuid, the latter equal to the directory
                // name, before it is serialized for sending.
                if (directUpload && !Npth.isStopUpload()) {
                    body.put("upload_scene", "direct");
                    body.put("crash_uuid", crashDir.getName());
                    File[] fileArr;
                    // With the setting equal to 1, the array gets one slot per known process plus
                    // two tail slots. Processes fill from index 0, and the entry keyed by w_2.m()
                    // is skipped. Example: three processes that include that key give length 5,
                    // with slots 0 and 1 filled, slot 2 left null, and slots 3 and 4 set below.
                    if (ConfigReader.getInt("custom_event_settings", "npth_simple_setting", "enable_anr_all_process_trace") == 1) {
                        HashMap processes = e.b(crashTime);
                        fileArr = new File[processes.size() + 2];
                        int index = 0;
                        for (Map.Entry entry : (Set<Map.Entry>) processes.entrySet()) {
                            if (!((String) entry.getKey()).equals(w_2.m())) {
                                fileArr[index] = StorageUtils.getCrashCommonLogFile(store.a, ((ProcessInfo) entry.getValue()).processName);
                                index++;
                            }
                        }
                    } else {
                        fileArr = new File[2];
                    }
                    // The last slot holds the common log of the process named by f.f() and the one
                    // before it holds e.a's file for the crash time. With the setting off, these
                    // are the only two entries.
                    fileArr[fileArr.length - 1] = StorageUtils.getCrashCommonLogFile(store.a, f.f());
                    fileArr[fileArr.length - 2] = e.a(crashTime);
                    // When the result's c field is not 207, the crash directory is removed. The
                    // app common log is deleted only when Npth reports no crash, and then a custom
                    // file is created.
                    if (com.ralnevan.lite.j.b.b(javaLorriDexUrl, body.toString(), fileArr).c != 207) {
                        FileUtils.delete(crashDir);
                        if (!Npth.hasCrash()) {
                            FileUtils.delete(StorageUtils.getCommonLogFileForApp(f.a));
                        }
                        StorageUtils.createCustomFile(f.a);
                        CrashType crashType2 = CrashType.LAUNCH;
                        crashDir.getName();
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
