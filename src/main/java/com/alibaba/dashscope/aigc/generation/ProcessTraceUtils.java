/*
 * Static helpers serving several unrelated jobs: daily per-process trace files, little-endian int
 * packing, stereo pan splitting, named curve parameter lookup, nine-long block handling, and a
 * cookie event report. For traces, getTrackFile builds the file's path once and caches it, and
 * appendTrackLog writes tagged, timestamped lines to that file. collectAnrTraces later scans one
 * day's directory and keeps, for each process, the last line starting with "anr_trace".
 * reportSetCookie only reports once ttNetConfig has been assigned.
 */
package com.alibaba.dashscope.aigc.generation;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.j;
import com.google.mlkit.nl.translate.internal.k_2;

import eh.h;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;

import kotlin.collections.h0_2;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.i_2;

import zf.q_2;

public abstract class ProcessTraceUtils {
    /**
     * Stays null until getTrackFile finds a process name, then is returned on every later call.
     */
    public static File traceFile;
    public static volatile boolean enabled = true;
    /**
     * While this is null, reportSetCookie sends nothing.
     */
    public static j ttNetConfig;

    /**
     * Returns null if no process name is available. Because the file is cached, it keeps the first
     * call's day folder even after midnight.
     */
    public static File getTrackFile() {
        if (traceFile == null) {
            Context context = com.ralnevan.lite.f.a;
            String procName = h0_2.j();
            if (procName == null) {
                return null;
            }
            long now = System.currentTimeMillis();
            // Track files are grouped by day number since the epoch
            long dayStart = now - now % 86400000L;
            // Example: now = 90,000,000 ms gives dayStart 86,400,000 and folder "1". Process
            // "app:push" becomes "app_push.txt".
            traceFile = new File(k.j.t(com.ralnevan.lite.f.a),
                    "apmlite/ProcessTrack/" + dayStart / 86400000L + "/" + procName.replace(':', '_') + ".txt");

            k0.j.d().b(new com.ralnevan.lite.j.a_2(14), 15000L);

        }
        return traceFile;
    }

    /**
     * Uses the same day bucketing as getTrackFile, so it names the folder trace lines were written
     * to on that timestamp's day.
     */
    public static File getDailyTrackDir(long timestamp) {
        long dayStart = timestamp - timestamp % 86400000L;
        return new File(k.j.t(com.ralnevan.lite.f.a), "apmlite/ProcessTrack/" + dayStart / 86400000L);
    }

    /**
     * Puts the lowest byte at index. For example, 0x12345678 becomes bytes 78 56 34 12, which
     * needs index + 3 within the buffer.
     */
    public static void writeIntLE(int value, int index, byte[] buffer) {
        buffer[index + 3] = (byte) (value >>> 24);
        buffer[index + 2] = (byte) (value >>> 16);
        buffer[index + 1] = (byte) (value >>> 8);
        buffer[index] = (byte) value;
    }

    /**
     * Reverses writeIntLE. Masking with 0xFF stops sign extension, so byte 0x80 adds 128, not
     * -128.
     */
    public static int readIntLE(int index, byte[] buffer) {
        return (buffer[index] & 0xFF) |
                (buffer[index + 1] & 0xFF) << 8 |
                (buffer[index + 2] & 0xFF) << 16 |
                (buffer[index + 3] & 0xFF) << 24;
    }

    /**
     * Only one gain is ever nonzero. Pan 0.25 gives {0.5, 0}, 0.75 gives {0, 0.5}, and 0.5 gives
     * {0, 0}. Input outside 0..1 yields gains above 1, for example -0.5 gives 2.0.
     */
    public static void splitPan(float pan, float[] output) {
        if (pan <= 0.5f) {
            output[0] = 1.0f - pan * 2.0f;
            output[1] = 0.0f;
        } else {
            output[0] = 0.0f;
            output[1] = (pan * 2.0f) - 1.0f;
        }
    }

    // Looks up the parameters registered under the name, falling back to parsing the name as an identifier
    public static dh.b lookupCurveParams(String key) {
        q_2 identifier = (q_2) dg.b.a.get(key);
        i_2 params;
        if (identifier == null) {
            params = null;
        } else {
            params = dg.b.b(identifier);
        }
        // Parsing is the fallback both for unregistered names and for registered ones with no
        // parameters. An unparseable name ends in null through the caught
        // IllegalArgumentException.
        if (params == null) {
            try {
                params = dg.b.b(new q_2(key));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        if (params != null) {
            eh.q_2 point = params.c.h();
            byte[] seed = org.bouncycastle.util.c_2.b(params.f);
            h curve = params.b;
            BigInteger order = params.d;
            BigInteger cofactor = params.e;
            return new dh.b(key, curve, point, order, cofactor, seed);
        }
        return null;
    }

    /**
     * Copies exactly nine longs, so dest needs at least offset + 9 entries.
     */
    public static void copyLongBlock(long[] source, long[] dest, int offset) {
        dest[offset] = source[0];
        dest[offset + 1] = source[1];
        dest[offset + 2] = source[2];
        dest[offset + 3] = source[3];
        dest[offset + 4] = source[4];
        dest[offset + 5] = source[5];
        dest[offset + 6] = source[6];
        dest[offset + 7] = source[7];
        dest[offset + 8] = source[8];
    }

    /**
     * Rethrows the checked IOException unwrapped as a RuntimeException.
     */
    public static void appendChar(Appendable appendable, char ch) {
        try {
            appendable.append(ch);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Checks only the first nine entries, matching copyLongBlock's size. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean isAllZero(long[] buffer) {
        for (int i = 0; i < 9; i++) {
            if (buffer[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each line reads "tag message millis". Every failure is swallowed, so this never throws to
     * callers.
     */
    public static void appendTrackLog(String tag, String message) {
        try {
            File file = getTrackFile();
            if (file != null) {
                k_2.l(true, tag + " " + message + " " + System.currentTimeMillis() + "\n", file);

            }
        } catch (Throwable t) {
        }
    }

    /**
     * Keys reverse getTrackFile's naming: "app_push.txt" maps back to "app:push". A missing
     * directory yields an empty map.
     */
    public static HashMap collectAnrTraces(long timestamp) {
        File dir = getDailyTrackDir(timestamp);
        String[] files = dir.list();
        HashMap traces = new HashMap();
        if (files != null) {
            for (String file : files) {
                File traceFile = new File(dir, file);
                long length = traceFile.length();
                try {
                    // Only the tail of large files is read
                    long skip = length > 1048576L ? length - 524288L : 0L;
                    JSONArray lines = k_2.d(traceFile, skip);
                    // Walks backwards and stops at the first match, so the newest anr_trace line
                    // wins.
                    for (int i = lines.length() - 1; i >= 0; i--) {
                        String line = lines.optString(i);
                        if (!TextUtils.isEmpty(line) && line.startsWith("anr_trace")) {
                            traces.put(file.replace('_', ':').replace(".txt", ""), new k0.k_2(line));
                            break;
                        }
                    }
                } catch (IOException ignored) {

                }
            }
        }
        return traces;
    }

    public static void reportSetCookie(String url, int value, boolean flag, JSONObject extra) {
        if (ttNetConfig != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("url", url);
                data.put("value", value);
                // The boolean is sent as 1 or 0.
                data.put("ext_value", flag ? 1 : 0);
                data.put("extraObject", extra);
                TTNetInit.getTTNetDepend().mobOnEvent(ttNetConfig.a, "set_cookie", "set_cookie", data);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

}
