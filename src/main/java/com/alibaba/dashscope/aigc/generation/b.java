/*
 * Static helpers with no shared state. They read and save provider strings by function code, and
 * read the tail of a text file or a logcat dump into a JSONArray. They also copy fixed blocks of
 * longs, rebuild parcelables from bytes, compare int arrays, format dates and ranges, and load
 * classes by name. Only the date helpers call each other: h() relies on i(), j() and k().
 */
package com.alibaba.dashscope.aigc.generation;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.ralnevan.lite.runtime.ConfigManager;
import com.bytedance.common.utility.Logger;
import com.bytedance.ttnet.ITTNetDepend;
import com.bytedance.ttnet.TTNetInit;
import com.fasterxml.jackson.annotation.i0_2;
import com.google.android.gms.common.internal.f0_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.material.datepicker.b0_2;
import com.ttnet.org.chromium.base.m_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.AccessController;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public abstract class b {
    /**
     * Maps func 1 to 7 to a provider key and returns that key's stored string. An unknown code, a
     * thrown exception or a null result each yield an empty string.
     */
    public static String a(Context context, int func) {
        String data = "";

        String str;

        try {
            switch (func) {
                case 1:
                    str = "ssids";
                    break;
                case 2:
                    str = "dns";
                    break;
                case 3:
                    str = "https_dns";
                    break;
                case 4:
                    str = "tnc_config";
                    break;
                case 5:
                    str = "tnc_etag";
                    break;
                case 6:
                    str = "tnc_abtest";
                    break;
                case 7:
                    str = "is_full_config";
                    break;
                default:
                    return data;
            }
            // The lookup sits inside the try, so a failing dependency returns the default instead
            // of throwing.
            ITTNetDepend ttNetDepend = TTNetInit.getTTNetDepend();

            data = ttNetDepend.getProviderString(context, str, "");
        } catch (Exception e) {
            return data;
        }

        if (data == null) {
            data = "";
        }
        return data;
    }

    /**
     * Reads a text file into a JSONArray with one element per line. A blank path or any
     * IOException returns null.
     */
    public static JSONArray b(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        BufferedReader bufferedReader = null;
        try {
            JSONArray lines = new JSONArray();
            bufferedReader = new BufferedReader(new FileReader(str));
            File file = new File(str);
            long length = file.length();
            // A long file keeps only its tail. For example, a 600000-byte file first skips 88000
            // characters, so the first kept line may be partial.
            if (length > 512000)
                bufferedReader.skip(file.length() - 512000);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null)
                    lines.put(readLine);
                else
                    return lines;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The reader is passed to m_2.c on every exit path. It is still null if opening the
            // FileReader failed.
            m_2.c(bufferedReader);
        }
    }

    /**
     * Stores str under the key for func 1 to 7 through the provider. An unknown func still saves
     * an empty map, and every exception is swallowed silently.
     */
    public static void c(Context context, int func, String str) {
        try {
            Map hashMap = new LinkedHashMap();
            String key;
            switch (func) {
                case 1:
                    key = "ssids";
                    break;
                case 2:
                    key = "dns";
                    break;
                case 3:
                    key = "https_dns";
                    break;
                case 4:
                    key = "tnc_config";
                    break;
                case 5:
                    key = "tnc_etag";
                    break;
                case 6:
                    key = "tnc_abtest";
                    break;
                case 7:
                    key = "is_full_config";
                    break;
                default:
                    key = null;
                    break;
            }

            if (key != null) {
                hashMap.put(key, str);
            }
            if (Logger.debug()) {
                Logger.d("PushService", "saveData = " + str);
            }
            TTNetInit.getTTNetDepend().saveMapToProvider(context, hashMap);
        } catch (Exception e) {
        }
    }

    /**
     * Dumps logcat to a file using the configured count and level, then reads it back through b(),
     * so only the last 512000 characters are kept. Any Throwable gives null.
     */
    public static JSONArray d(String str) {
        ConfigManager config = com.ralnevan.lite.f.e;
        int dumpCount = config.getLogcatDumpCount();
        int level = config.getLogcatLevel();

        try {
            File file = i0_2.a(dumpCount, level, str);
            return b(file.getAbsolutePath());
        } catch (Throwable e) {
            com.ralnevan.lite.d.i();
            return null;
        }
    }

    /**
     * Copies exactly seven longs, src[0..6], into dest starting at pos. src needs length 7 or more
     * and dest at least pos+7, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static void e(long[] src, long[] dest, int pos) {
        dest[pos] = src[0];
        dest[1 + pos] = src[1];
        dest[2 + pos] = src[2];
        dest[3 + pos] = src[3];
        dest[4 + pos] = src[4];
        dest[5 + pos] = src[5];
        dest[6 + pos] = src[6];
    }

    /**
     * Rebuilds a SafeParcelable from marshalled bytes. The parcel is rewound to position 0 after
     * unmarshall so the creator reads from the start, and it is recycled before returning.
     */
    public static SafeParcelable f(byte[] parcelBytes, Parcelable.Creator creator) {
        f0_2.h(creator);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(parcelBytes, 0, parcelBytes.length);
        parcel.setDataPosition(0);
        SafeParcelable parcelable = (SafeParcelable) creator.createFromParcel(parcel);
        parcel.recycle();
        return parcelable;
    }

    /**
     * Element-wise equality of two int arrays of equal length. The loop never exits early: it
     * visits every index, wherever a mismatch lies.
     */
    public static boolean g(int[] a, int[] b) {
        boolean result;
        if (a.length != b.length) {
            result = false;
        } else {
            boolean equal = true;
            for (int index = a.length - 1; index >= 0; --index) {
                equal &= a[index] == b[index];
            }
            result = equal;
        }
        return result;
    }

    /**
     * Formats an optional start/end pair of millisecond timestamps, where Calendar field 1 is
     * YEAR. A lone value goes through i(). Two dates in the current year both omit the year, and
     * two dates in another shared year show it only on the end. Dates in different years show it
     * on both.
     */
    public static Pair h(Long start, Long end) {
        if (start == null && end == null) {
            return Pair.create(null, null);
        } else if (start == null) {
            return Pair.create(null, i(end));
        } else if (end == null) {
            return Pair.create(i(start), null);
        } else {
            Calendar now = b0_2.f();
            Calendar startCalendar = b0_2.g(null);
            startCalendar.setTimeInMillis(start);
            Calendar endCalendar = b0_2.g(null);
            endCalendar.setTimeInMillis(end);
            if (startCalendar.get(1) == endCalendar.get(1)) {
                return startCalendar.get(1) == now.get(1) ? Pair.create(j(start, Locale.getDefault()), j(end, Locale.getDefault())) : Pair.create(j(start, Locale.getDefault()), k(end, Locale.getDefault()));
            } else {
                return Pair.create(k(start, Locale.getDefault()), k(end, Locale.getDefault()));
            }
        }
    }

    /**
     * Omits the year only when the timestamp falls in the current year: this year's dates use the
     * MMMd pattern, others use yMMMd.
     */
    public static String i(long timeStamp) {
        Calendar current = b0_2.f();
        Calendar calendar = b0_2.g(null);
        calendar.setTimeInMillis(timeStamp);
        return current.get(1) == calendar.get(1) ? j(timeStamp, Locale.getDefault()) : k(timeStamp, Locale.getDefault());
    }

    public static String j(long timeStamp, Locale locale) {
        return b0_2.b("MMMd", locale).format(new Date(timeStamp));
    }

    public static String k(long timeStamp, Locale locale) {
        return b0_2.b("yMMMd", locale).format(new Date(timeStamp));
    }

    /**
     * Loads name through clazz's class loader. A null loader falls back to a privileged action,
     * and ClassNotFoundException yields null.
     */
    public static Class l(Class clazz, final String name) {
        ClassLoader classLoader = clazz.getClassLoader();

        Class result;
        try {
            if (classLoader != null) {
                result = classLoader.loadClass(name);
            } else {
                result = (Class) AccessController.doPrivileged(new org.bouncycastle.jcajce.provider.drbg.b(name, 1));
            }
        } catch (ClassNotFoundException e) {
            result = null;
        }

        return result;
    }
}
