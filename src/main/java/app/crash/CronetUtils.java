/*
 * Static helpers shared by networking and crash code. They build network exceptions and translate
 * their error codes, read device properties through a shell command or reflection, walk class
 * hierarchies for interfaces and methods, and update AtomicLong counters with saturating
 * arithmetic. getErrorHandlers builds the error-code map on its first call and caches it in a
 * static field. The counter helpers treat Long.MAX_VALUE as a sentinel they leave unchanged, and
 * each one retries its compare-and-set until no other thread has changed the value in between.
 * Property lookups catch failures and return an empty string or null instead of throwing.
 */
package app.crash;

import android.os.Build;
import android.text.TextUtils;

import com.ss.android.ttvecamera.m1_2;
import com.ttnet.org.chromium.net.impl.NetworkExceptionImpl;

import app.device.response.ResponseDecoder;
import app.device.response.ResponseFactory;
import app.device.response.ResponseHandler;
import app.device.response.ResponseParser;
import app.device.response.ResponseRangeParser;
import app.device.response.ResponseReader;
import io.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.http.conn.ConnectTimeoutException;
import org.chromium.CronetDependManager;

/**
 * Only static members appear here, so callers use them without an instance.
 */
public abstract class CronetUtils implements ValueBase {
    /**
     * Cache from Integer error code to handler object, filled by getErrorHandlers and rebuilt
     * whenever it is null or empty.
     */
    public static HashMap errorHandlers;

    // Known codes are passed through unchanged; unknown ones are only logged.
    public static NetworkExceptionImpl newNetworkException(int errorCode, int internalErrorCode, String message) {
        // Example: errorCode 12 passes every branch. If debug logging is on it logs "Unknown error
        // code: 12", and the returned exception still carries 12. The branches for codes 1 to 11
        // leave the value as it was.
        if (errorCode == 1) {
            errorCode = 1;
        } else if (errorCode == 2) {
            errorCode = 2;
        } else if (errorCode == 3) {
            errorCode = 3;
        } else if (errorCode == 4) {
            errorCode = 4;
        } else if (errorCode == 5) {
            errorCode = 5;
        } else if (errorCode == 6) {
            errorCode = 6;
        } else if (errorCode == 7) {
            errorCode = 7;
        } else if (errorCode == 8) {
            errorCode = 8;
        } else if (errorCode == 9) {
            errorCode = 9;
        } else if (errorCode == 10) {
            errorCode = 10;
        } else if (errorCode == 11) {
            errorCode = 11;
        } else if (CronetDependManager.inst().loggerDebug()) {
            CronetDependManager.inst().loggerD("monitor", "Unknown error code: " + errorCode);
        }
        // The caller's message goes with a fixed prefix to a helper, whose result becomes the
        // exception text. Both codes are stored, and toIOException later switches on the stored
        // error code.
        return new NetworkExceptionImpl(android.support.v4.media.a_2.j("Exception in CronetUrlRequest: ", message), errorCode, internalErrorCode);
    }

    /**
     * Maps the stored error code to a standard java.net or Apache HTTP exception type, so callers
     * that catch common IOException subclasses can react. The original message is kept and the
     * internal error code is dropped. NetworkExceptionImpl can be returned directly here, so it is
     * itself an IOException subclass.
     */
    public static IOException toIOException(NetworkExceptionImpl networkException) {
        IOException connectException;
        switch (networkException.getErrorCode()) {
            case 1:
                connectException = new UnknownHostException(networkException.getMessage());
                break;
            case 2:
            case 3:
                connectException = new ConnectException(networkException.getMessage());
                break;
            case 4:
                connectException = new SocketTimeoutException(networkException.getMessage());
                break;
            case 5:
            case 7:
                connectException = new ConnectException(networkException.getMessage());
                break;
            case 6:
                connectException = new ConnectTimeoutException(networkException.getMessage());
                break;
            // Code 8 becomes a plain SocketException with a prefixed message. For example, message
            // "x" yields "reset by peer x".
            case 8:
                StringBuilder sb = new StringBuilder();
                sb.append("reset by peer ");
                sb.append(networkException.getMessage());
                connectException = new SocketException(sb.toString());
                break;
            case 9:
                connectException = new NoRouteToHostException(networkException.getMessage());
                break;
            // Codes 10, 11 and any unlisted value return the same exception object, not a new one.
            default:
                connectException = networkException;
                break;
        }
        return connectException;
    }

    /**
     * Builds a ROM descriptor by running vendor checks in a fixed order and returning at the first
     * match. Reordering the branches can change which name a device reports. When no check
     * matches, the result falls back to Build.DISPLAY or an empty string.
     */
    public static String getRomName() {
        String result = "";
        // When this helper returns true, the result is built from a fixed prefix, a version
        // property and Build.VERSION.INCREMENTAL, and no later vendor check runs.
        if (com.ralnevan.lite.k.a_2.d()) {
            if (com.ralnevan.lite.k.a_2.d()) {
                StringBuilder sb = new StringBuilder();
                sb.append("miui_");
                sb.append(getSystemProperty("ro.miui.ui.version.name"));
                sb.append("_");
                sb.append(Build.VERSION.INCREMENTAL);
                result = sb.toString();
            }
            return result;
        }
        String display = Build.DISPLAY;
        // Build.DISPLAY is returned only when it contains the marker in any letter case. If only
        // Build.USER matched, the result is the empty string.
        if (display.contains("Flyme") || Build.USER.equals("flyme")) {
            return (display == null || !display.toLowerCase(Locale.getDefault()).contains("flyme")) ? result : display;
        }
        String manufacturer = Build.MANUFACTURER;
        // A manufacturer that is empty or lacks the marker falls into the long chain below. A
        // manufacturer containing the marker goes to the else-if branch instead.
        if (!(TextUtils.isEmpty(manufacturer) ? false : manufacturer.toLowerCase(Locale.getDefault()).contains("oppo"))) {
            String emuiVersion = com.ralnevan.lite.k.a_2.a();
            String romName = "";
            // romName is set only when the helper's string contains the marker. Otherwise it stays
            // empty and the next vendor check runs.
            if (emuiVersion != null && emuiVersion.toLowerCase(Locale.getDefault()).contains("emotionui")) {
                romName = android.support.v4.media.a_2.D(emuiVersion, "_", display);
            }
            if (!TextUtils.isEmpty(romName)) {
                return romName;
            }
            // When the id contains the marker, the result is the id, an underscore and the product
            // version property. The id is read once for the test and again for the result, so that
            // path starts two getprop processes for it.
            String vivoDisplayId = getSystemProperty("ro.vivo.os.build.display.id");
            if (!TextUtils.isEmpty(vivoDisplayId) && vivoDisplayId.toLowerCase(Locale.getDefault()).contains("funtouch")) {
                StringBuilder sb = new StringBuilder();
                sb.append(getSystemProperty("ro.vivo.os.build.display.id"));
                sb.append("_");
                sb.append(getSystemProperty("ro.vivo.product.version"));
                return sb.toString();
            } else if (!TextUtils.isEmpty(display) && display.toLowerCase(Locale.getDefault()).contains("amigo")) {
                StringBuilder builder = android.support.v4.media.a_2.y(display, "_");
                builder.append(getSystemProperty("ro.gn.sv.version"));
                return builder.toString();
            } else {
                // The helper returns a StringBuilder, and Build.BRAND is appended to it. The
                // lowercased text is then tested for either marker.
                String brandInfo = androidx.camera.video.q_2.s(manufacturer).append(Build.BRAND).toString();
                if (!TextUtils.isEmpty(brandInfo)) {
                    String lowerCase = brandInfo.toLowerCase(Locale.getDefault());
                    if (lowerCase.contains("360") || lowerCase.contains("qiku")) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(getSystemProperty("ro.build.uiversion"));
                        sb.append("_");
                        sb.append(display);
                        return sb.toString();
                    }
                }
                // This last probe only sets romName. romName is still empty here, so an empty
                // property makes the method fall back to Build.DISPLAY.
                if (!TextUtils.isEmpty(getSystemProperty("ro.letv.release.version"))) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("eui_");
                    sb.append(getSystemProperty("ro.letv.release.version"));
                    sb.append("_");
                    sb.append(display);
                    romName = sb.toString();
                }
                return !TextUtils.isEmpty(romName) ? romName : display;
            }
        } else if (manufacturer.toLowerCase(Locale.getDefault()).contains("oppo")) {
            // Format is prefix, version property, underscore, display. For example, property V1
            // and display D give the prefix followed by V1_D.
            StringBuilder sb = new StringBuilder();
            sb.append("coloros_");
            sb.append(getSystemProperty("ro.build.version.opporom"));
            sb.append("_");
            sb.append(display);
            return sb.toString();
        } else {
            return result;
        }
    }

    // Reads a system property through the getprop command; "" if that fails.
    public static String getSystemProperty(String key) {
        BufferedReader bufferedReader = null;
        String value = "";
        try {
            // Each call starts a separate process, and only the first line of its output is kept.
            Process process = Runtime.getRuntime().exec("getprop ".concat(key));
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // readLine returns null when the command prints nothing, so the method can return null
            // as well as an empty string.
            value = bufferedReader.readLine();
            process.destroy();
        } catch (Throwable unused) {
            IoUtils.closeQuietly(bufferedReader);
            return value;
        }
        IoUtils.closeQuietly(bufferedReader);
        return value;
    }

    /**
     * Collects the interfaces of the class and of every superclass, plus their super-interfaces
     * found by recursion. The list keeps first-seen order and holds no duplicates. It returns null
     * only for a null argument. For an interface argument the loop runs once, because
     * Class.getSuperclass returns null for interfaces.
     */
    public static ArrayList getAllInterfaces(Class clazz) {
        if (clazz == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        while (clazz != null) {
            Class[] interfaces = clazz.getInterfaces();
            for (int i = 0; i < interfaces.length; i++) {
                if (!arrayList.contains(interfaces[i])) {
                    arrayList.add(interfaces[i]);
                }
                // The recursion pulls in each interface's parent interfaces. It cannot return null
                // here, since its argument is a non-null element of getInterfaces.
                Iterator it = getAllInterfaces(interfaces[i]).iterator();
                while (it.hasNext()) {
                    Class superInterface = (Class) it.next();
                    if (!arrayList.contains(superInterface)) {
                        arrayList.add(superInterface);
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return arrayList;
    }

    /**
     * Adds amount unless the counter already holds Long.MAX_VALUE, and returns the value seen
     * before the add. Example: counter 5 with amount 3 stores 8 and returns 5. Counter
     * Long.MAX_VALUE - 1 with amount 10 overflows, so addSaturated stores Long.MAX_VALUE.
     */
    public static long getAndAddCapped(AtomicLong atomicLong, long amount) {
        long current;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, addSaturated(current, amount)));
        return current;
    }

    /**
     * Works like getAndAddCapped, but a counter holding Long.MIN_VALUE is also left untouched and
     * returned, so it acts as a second sentinel.
     */
    public static long getAndAddSaturated(AtomicLong atomicLong, long amount) {
        long current;
        do {
            current = atomicLong.get();
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, addSaturated(current, amount)));
        return current;
    }

    /**
     * A negative sum is treated as overflow and becomes Long.MAX_VALUE. Long.MAX_VALUE + 1 wraps
     * negative and clamps, and so does a negative input: -1 + 0 returns Long.MAX_VALUE.
     */
    public static long addSaturated(long first, long second) {
        long sum = first + second;
        return sum < 0 ? Long.MAX_VALUE : sum;
    }

    /**
     * Searches the methods named get declared on the class, then on each superclass by recursion.
     * It returns the first one whose parameter count equals args.length and whose parameter types
     * accept each non-null argument's runtime class. A null argument matches any parameter type.
     * The result is null when nothing matches. Reflection does not fix the order of declared
     * methods, so with several matching overloads the choice is not fixed.
     */
    public static Method findGetMethod(Class clazz, Object[] args) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getName().equals("get")) {
                Class[] parameterTypes = method.getParameterTypes();
                // A get with no parameters matches only an empty args array.
                if (parameterTypes != null && parameterTypes.length != 0) {
                    if (parameterTypes.length == args.length) {
                        boolean matches = true;
                        for (int i = 0; i < parameterTypes.length; i++) {
                            // isAssignableFrom does not box, so an Integer argument does not match
                            // an int parameter.
                            if (args[i] != null && !parameterTypes[i].isAssignableFrom(args[i].getClass())) {
                                matches = false;
                            }
                        }
                        // The inner loop does not stop at the first mismatch. matches ends false
                        // if any argument failed.
                        if (matches) {
                            return method;
                        }
                    }
                } else if (args.length == 0) {
                    return method;
                }
            }
        }
        Class superclass = clazz.getSuperclass();
        if (superclass != null) {
            return findGetMethod(superclass, args);
        }
        return null;
    }

    /**
     * Returns the cached map unless it is null or empty, in which case it rebuilds it. Callers
     * receive the shared static map itself, so a change made by one caller is seen by every later
     * caller.
     */
    public static Map getErrorHandlers() {
        if (errorHandlers == null || errorHandlers.size() == 0) {
            errorHandlers = new HashMap();
            // Each put creates its own handler, even where codes share a type and argument. For
            // example, codes 225 to 232 each get a distinct ResponseParser(23).
            errorHandlers.put(Integer.valueOf(1), new ResponseParser(4));
            errorHandlers.put(Integer.valueOf(2), new ResponseParser(14));
            errorHandlers.put(Integer.valueOf(3), new ResponseParser(15));
            errorHandlers.put(Integer.valueOf(6), new ResponseParser(6));
            errorHandlers.put(Integer.valueOf(7), new ResponseFactory(4));
            errorHandlers.put(Integer.valueOf(8), new ResponseFactory(4));
            errorHandlers.put(Integer.valueOf(9), new ResponseFactory(4));
            errorHandlers.put(Integer.valueOf(10), new ResponseParser(24));
            errorHandlers.put(Integer.valueOf(11), new ResponseParser(21));
            errorHandlers.put(Integer.valueOf(14), new ResponseParser(10));
            errorHandlers.put(Integer.valueOf(225), new ResponseParser(23));
            errorHandlers.put(Integer.valueOf(226), new ResponseParser(23));
            errorHandlers.put(Integer.valueOf(227), new ResponseParser(23));
            errorHandlers.put(Integer.valueOf(228), new ResponseParser(23));
            errorHandlers.put(Integer.valueOf(229), new ResponseParser(23));
            errorHandlers.put(Integer.valueOf(230), new ResponseParser(23));
            errorHandlers.put(Integer.valueOf(231), new ResponseParser(23));
            errorHandlers.put(Integer.valueOf(232), new ResponseParser(23));
            errorHandlers.put(Integer.valueOf(212), new ResponseParser(12));
            errorHandlers.put(Integer.valueOf(208), new ResponseParser(20));
            errorHandlers.put(Integer.valueOf(209), new ResponseFactory(2));
            errorHandlers.put(Integer.valueOf(241), new ResponseParser(22));
            errorHandlers.put(Integer.valueOf(216), new ResponseFactory(1));
            errorHandlers.put(Integer.valueOf(217), new ResponseParser(11));
            errorHandlers.put(Integer.valueOf(240), new ResponseParser(27));
            errorHandlers.put(Integer.valueOf(255), new ResponseParser(3));
            errorHandlers.put(Integer.valueOf(214), new ResponseParser(7));
            errorHandlers.put(Integer.valueOf(26), new ResponseParser(7));
            errorHandlers.put(Integer.valueOf(27), new ResponseParser(17));
            errorHandlers.put(Integer.valueOf(28), new ResponseParser(17));
            errorHandlers.put(Integer.valueOf(29), new ResponseParser(17));
            errorHandlers.put(Integer.valueOf(32), new ResponseParser(17));
            errorHandlers.put(Integer.valueOf(30), new ResponseParser(17));
            errorHandlers.put(Integer.valueOf(33), new ResponseParser(17));
            errorHandlers.put(Integer.valueOf(22), new ResponseParser(9));
            errorHandlers.put(Integer.valueOf(23), new ResponseParser(9));
            errorHandlers.put(Integer.valueOf(24), new ResponseParser(9));
            errorHandlers.put(Integer.valueOf(12), new ResponseParser(8));
            errorHandlers.put(Integer.valueOf(13), new ResponseParser(8));
            errorHandlers.put(Integer.valueOf(31), new ResponseParser(8));
            errorHandlers.put(Integer.valueOf(35), new ResponseParser(8));
            errorHandlers.put(Integer.valueOf(15), new ResponseParser(18));
            errorHandlers.put(Integer.valueOf(16), new ResponseParser(18));
            errorHandlers.put(Integer.valueOf(17), new ResponseParser(18));
            errorHandlers.put(Integer.valueOf(34), new ResponseParser(8));
            errorHandlers.put(Integer.valueOf(242), new ResponseParser(8));
            errorHandlers.put(Integer.valueOf(36), new ResponseParser(29));
            // Codes 160 to 163 all map to ResponseRangeParser instances, registered at two places
            // in this block.
            errorHandlers.put(Integer.valueOf(161), new ResponseRangeParser());
            errorHandlers.put(Integer.valueOf(162), new ResponseRangeParser());
            errorHandlers.put(Integer.valueOf(163), new ResponseRangeParser());
            errorHandlers.put(Integer.valueOf(37), new ResponseParser(1));
            errorHandlers.put(Integer.valueOf(38), new ResponseParser(2));
            errorHandlers.put(Integer.valueOf(39), new ResponseReader());
            errorHandlers.put(Integer.valueOf(4), new ResponseFactory(3));
            errorHandlers.put(Integer.valueOf(5), new ResponseFactory(3));
            errorHandlers.put(Integer.valueOf(210), new ResponseFactory(3));
            errorHandlers.put(Integer.valueOf(213), new ResponseParser(13));
            errorHandlers.put(Integer.valueOf(192), new ResponseFactory(5));
            errorHandlers.put(Integer.valueOf(193), new ResponseFactory(5));
            errorHandlers.put(Integer.valueOf(194), new ResponseFactory(5));
            errorHandlers.put(Integer.valueOf(195), new ResponseFactory(5));
            errorHandlers.put(Integer.valueOf(196), new ResponseFactory(5));
            errorHandlers.put(Integer.valueOf(25), new ResponseFactory(0));
            errorHandlers.put(Integer.valueOf(160), new ResponseRangeParser());
            errorHandlers.put(Integer.valueOf(164), new ResponseParser(19));
            errorHandlers.put(Integer.valueOf(165), new ResponseParser(16));
            errorHandlers.put(Integer.valueOf(166), new ResponseHandler());
            errorHandlers.put(Integer.valueOf(40), new ResponseDecoder());
            errorHandlers.put(Integer.valueOf(41), new ResponseParser(28));
            errorHandlers.put(Integer.valueOf(48), new ResponseParser(5));
            errorHandlers.put(Integer.valueOf(49), new ResponseParser(26));
            errorHandlers.put(Integer.valueOf(50), new ResponseParser(0));
            errorHandlers.put(Integer.valueOf(51), new ResponseParser(25));
        }
        return errorHandlers;
    }

    /**
     * Looks up android.os.SystemProperties by name and invokes the get overload that matches args
     * as a static call. If no overload matches, findGetMethod returns null and setAccessible
     * throws a NullPointerException, which this catch handles. Every failure is logged under the
     * tag and returns null.
     */
    public static Object invokeSystemPropertyGet(Object[] args) {
        try {
            Method findGetMethod = findGetMethod(Class.forName("android.os.SystemProperties"), args);
            findGetMethod.setAccessible(true);
            return findGetMethod.invoke(null, args);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("couldn't invoke get, ");
            sb.append(e);
            m1_2.l("TEReflectUtil", sb.toString());
            return null;
        }
    }

    // Both factors below 2^31 cannot overflow; otherwise the division detects it.
    public static long multiplySaturated(long first, long second) {
        // Example: 3 * 4 has (3|4)>>>31 == 0, so 12 is returned directly. 2^32 * 2^32 wraps to 0,
        // and 0 / 2^32 is 0, not 2^32, so the result is Long.MAX_VALUE.
        long product = first * second;
        return ((first | second) >>> 31) == 0 || product / first == second ? product : Long.MAX_VALUE;
    }

    /**
     * Subtracts amount from the counter, leaving Long.MAX_VALUE unchanged. A result below zero is
     * passed to onError as an IllegalStateException, then clamped to 0 and still stored. Example:
     * counter 5 with amount 8 gives -3, reports it, and stores 0.
     */
    public static void produce(AtomicLong atomicLong, long amount) {
        long current;
        long remaining;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return;
            }
            remaining = current - amount;
            if (remaining < 0) {
                com.alibaba.dashscope.aigc.generation.b.onError(new IllegalStateException(android.support.v4.media.a_2.h(remaining, "More produced than requested: ")));
                remaining = 0;
            }
        } while (!atomicLong.compareAndSet(current, remaining));
    }

    /**
     * Works like produce, but returns the stored value, and a counter holding Long.MIN_VALUE is
     * also returned unchanged. Example: counter 10 with amount 4 stores and returns 6. Either
     * sentinel is returned without storing anything.
     */
    public static long getAndProduce(AtomicLong atomicLong, long amount) {
        long current;
        long remaining;
        do {
            current = atomicLong.get();
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            remaining = current - amount;
            if (remaining < 0) {
                com.alibaba.dashscope.aigc.generation.b.onError(new IllegalStateException(android.support.v4.media.a_2.h(remaining, "More produced than requested: ")));
                remaining = 0;
            }
        } while (!atomicLong.compareAndSet(current, remaining));
        return remaining;
    }

    /**
     * Removes every CR (13) and LF (10) by copying the runs between them. If the helper check
     * passes, the input is returned unchanged. Example: "a\r\nb" appends "a" at the CR, appends
     * nothing at the LF, and "b" after the loop, giving "ab".
     */
    public static String removeLineBreaks(String text) {
        if (com.azure.core.util.d.a(text)) {
            return text;
        }
        StringBuilder sb = null;
        int start = 0;
        for (int index = 0; index < text.length(); index++) {
            if (text.charAt(index) == 13 || text.charAt(index) == 10) {
                // The builder is created only at the first line break, so text without any break
                // is returned as the same String object.
                if (sb == null) {
                    sb = new StringBuilder(text.length());
                }
                // Skips the empty run between adjacent break characters.
                if (start != index) {
                    sb.append(text, start, index);
                }
                start = index + 1;
            }
        }
        // The final append copies the tail after the last break.
        return sb == null ? text : sb.append(text, start, text.length()).toString();
    }
}
