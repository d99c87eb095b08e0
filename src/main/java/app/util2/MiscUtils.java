/*
 * Groups unrelated static helpers. The first is an HTTP head parser: call parseRequestLine, then
 * parseHeaders on the same stream, since both read lines through readLine. Next come lock-free
 * AtomicLong counters that treat Long.MAX_VALUE as unbounded; they saturate through saturatedAdd
 * and retry compareAndSet until no other thread raced them. The rest are bit spreading and
 * compacting built on BitPermutation steps, a stepped-range end calculation, a reveal animation
 * builder, and a main-process check that caches the name in the volatile processName field.
 */
package app.util2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.bytedance.common.utility.Logger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import errors.RxErrorHandler;
import http.Header;
import request.FilePath;
import reveal.RevealCircle;
import reveal.RevealEvaluator;
import reveal.RevealProperty;
import reveal.RevealView;

public abstract class MiscUtils {

    /**
     * Every failed source writes null here, so the lookup repeats on later calls until some source
     * yields a non-empty name. The field is used without locking, so concurrent first calls may
     * each resolve it.
     */
    public static volatile String processName;

    /**
     * Reads header lines until an empty line or end of stream, since readLine returns an empty
     * string for both. Each line is split at its first colon and both sides are trimmed. Pairs
     * with an empty name or value are dropped. filePath.url is cast to String here, as
     * parseRequestLine sets it.
     */
    public static ArrayList parseHeaders(InputStream inputStream, FilePath filePath) throws IOException {
        ArrayList headers = new ArrayList();
        String line = readLine(inputStream);
        while (line.length() > 0) {
            int indexOf = line.indexOf(':');
            String name = line.substring(0, indexOf).trim();
            String value = line.substring(indexOf + 1).trim();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                if ("x-tt-origin-scheme".equals(name)) {
                    String url = (String) filePath.url;
                    String scheme = Uri.parse(url).getScheme();
                    if (!TextUtils.isEmpty(scheme) && !scheme.equals(value)) {
                        filePath.url = url.replaceFirst(scheme, value);
                    }
                } else {
                    headers.add(new Header(name, value));
                }
            }
            line = readLine(inputStream);
            if (Logger.debug()) {
                com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpTools.logDebug("header line ", line, "HttpHeaderParser");
            }
        }
        return headers;
    }

    /**
     * Parses a line such as GET /a HTTP/1.1, giving method GET and url /a; text after the second
     * space is discarded. An empty line, or one lacking either space, throws IOException. A line
     * starting with a space gives an empty method, so method keeps its value from construction.
     */
    public static FilePath parseRequestLine(InputStream inputStream) throws IOException {
        FilePath filePath = new FilePath(4, false);
        new ArrayList();
        String line = readLine(inputStream);
        if (Logger.debug()) {
            com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpTools.logDebug("requestLine ", line, "HttpHeaderParser");
        }
        if (TextUtils.isEmpty(line)) {
            throw new IOException("Invalid Request Line");
        }
        int indexOf = line.indexOf(' ');
        if (indexOf == -1) {
            throw new IOException("Invalid Request Line");
        }
        String method = line.substring(0, indexOf);
        if (!TextUtils.isEmpty(method)) {
            filePath.method = method;
        }
        String rest = line.substring(indexOf + 1);
        int end = rest.indexOf(' ');
        if (end == -1) {
            throw new IOException("Invalid Request Line");
        }
        filePath.url = rest.substring(0, end);
        return filePath;
    }

    /**
     * Returns the value before the add, e.g. a counter at 5 with n=3 stores 8 and returns 5. A
     * counter already at Long.MAX_VALUE is left unchanged.
     */
    public static long getAndAddCapped(AtomicLong atomicLong, long n) {
        long current;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, saturatedAdd(current, n)));
        return current;
    }

    /**
     * Same as getAndAddCapped, except that Long.MIN_VALUE is also returned unchanged.
     */
    public static long getAndAddCappedBounded(AtomicLong atomicLong, long n) {
        long current;
        do {
            current = atomicLong.get();
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, saturatedAdd(current, n)));
        return current;
    }

    public static void assertUnchecked(Throwable th) {
        // checked is true only for a non-null throwable that is neither a RuntimeException nor an
        // Error; the flag and the message are passed to b.c.
        boolean checked = th != null && !(th instanceof RuntimeException) && !(th instanceof Error);
        org.apache.commons.lang3.b.c("Not a checked exception: " + th, checked);
    }

    /**
     * Animates the view's reveal circle toward the given circle while a platform circular reveal
     * clips from the current radius to the new one; both run together. The view must already hold
     * a reveal circle and must be a View. The center is truncated to int for the clip, e.g. 10.7
     * becomes 10.
     */
    public static AnimatorSet createRevealAnimator(RevealView revealView, float cx, float cy, float radius) {
        // With one target value, the ObjectAnimator reads its start value from the property when
        // the animation starts.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(
                revealView,
                RevealProperty.INSTANCE,
                RevealEvaluator.INSTANCE,
                new RevealCircle(cx, cy, radius)
        );

        RevealCircle start = revealView.getRevealInfo();
        if (start == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }

        float radiusFrom = start.radius;

        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                (View) revealView,
                (int) cx,
                (int) cy,
                radiusFrom,
                radius
        );

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, circularReveal);
        return animatorSet;
    }

    /**
     * After four BitPermutation steps, the low word receives n5's even-position bits and the high
     * word receives its odd-position bits shifted down one, so both words use only even positions;
     * e.g. n5=3 gives 0x0000000100000001. The masks also drop the sign-extension bits.
     */
    public static long spreadBits(int n) {
        int n2 = BitPermutation.permuteStep32(n, 65280, 8);
        int n3 = BitPermutation.permuteStep32(n2, 15728880, 4);
        int n4 = BitPermutation.permuteStep32(n3, 202116108, 2);
        int n5 = BitPermutation.permuteStep32(n4, 572662306, 1);
        long n6 = (long) n5 & 0x55555555;
        long n7 = ((long) n5 >>> 1) & 0x55555555;
        return ((n7 << 32) | n6);
    }

    /**
     * Applies five BitPermutation steps with shifts 1, 2, 4, 8 and 16; unspreadBits uses the same
     * masks in reverse order.
     */
    public static long compactBits(long j) {
        long j1 = j;
        long j2 = BitPermutation.permuteStep64(j1, 2459565876494606882L, 1);
        long j3 = BitPermutation.permuteStep64(j2, 868082074056920076L, 2);
        long j4 = BitPermutation.permuteStep64(j3, 67555025218437360L, 4);
        long j5 = BitPermutation.permuteStep64(j4, 280375465148160L, 8);
        return BitPermutation.permuteStep64(j5, 4294901760L, 16);
    }

    /**
     * For each of the first elementCount inputs, runs compactBits' steps in reverse order. It then
     * writes the even-position bits to output[2i] and the odd-position bits, shifted down one, to
     * output[2i+1], so output needs 2 * elementCount slots.
     */
    public static void unspreadBits(long[] input, long[] output, int elementCount) {
        int outIndex = 0;
        for (int i = 0; i < elementCount; i++) {
            long step16 = BitPermutation.permuteStep64(input[i], 4294901760L, 16);
            long step8 = BitPermutation.permuteStep64(step16, 280375465148160L, 8);
            long step4 = BitPermutation.permuteStep64(step8, 67555025218437360L, 4);
            long step2 = BitPermutation.permuteStep64(step4, 868082074056920076L, 2);
            long spread = BitPermutation.permuteStep64(step2, 2459565876494606882L, 1);
            long even = spread & 0x5555555555555555L;
            long odd = (spread >>> 1) & 0x5555555555555555L;
            int nextIndex = outIndex + 1;
            output[outIndex] = even;
            outIndex += 2;
            output[nextIndex] = odd;
        }
    }

    /**
     * Returns the last value reached stepping from i by i2 without passing n2, or n2 when i is
     * already at or past n2 in the step's direction. Both branches use a modulo forced
     * non-negative. Examples: i=0, n2=10, i2=3 gives 9, since (1 - 0) mod 3 = 1 and 10 - 1 = 9;
     * i=10, n2=0, i2=-3 gives 1. A zero step throws.
     */
    public static final int nextSteppedIndex(int i, int n2, int i2) {
        if (i2 > 0) {
            if (i < n2) {
                int n3 = n2 % i2;
                int n4 = n3 < 0 ? n3 + i2 : n3;
                int n5 = i % i2;
                int n6 = (n4 - (n5 < 0 ? n5 + i2 : n5)) % i2;
                return n2 - (n6 < 0 ? n6 + i2 : n6);
            }
        } else {
            if (i2 >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (i > n2) {
                int n = -i2;
                int n3 = i % n;
                int n4 = n3 < 0 ? n3 + n : n3;
                int n5 = n2 % n;
                int n6 = (n4 - (n5 < 0 ? n5 + n : n5)) % n;
                return (n6 < 0 ? n6 + n : n6) + n2;
            }
        }

        return n2;
    }

    /**
     * The fast check passes when both operands are non-negative and below 2^31, so the product
     * fits. Otherwise dividing back verifies it: 2^32 * 2^32 wraps to 0, and 0 / 2^32 is not 2^32,
     * so Long.MAX_VALUE is returned. An overflowing negative product is capped the same way.
     */
    public static long multiplyCapped(long j, long j2) {
        long product = j * j2;
        if (((j | j2) >>> 31) == 0 || j == 0 || (product / j) == j2) {
            return product;
        }
        return Long.MAX_VALUE;
    }

    /**
     * Subtracts n from a requested count, and Long.MAX_VALUE is never decreased. A negative result
     * is reported to RxErrorHandler.onError and clamped to 0, e.g. 2 minus 5 stores 0. The report
     * sits inside the retry loop, so a lost compareAndSet can repeat it.
     */
    public static void produced(AtomicLong atomicLong, long n) {
        long current;
        long next;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return;
            }
            next = current - n;
            if (next < 0) {
                RxErrorHandler.onError(new IllegalStateException(androidx.camera.core.impl.compat.a_2.j(next, "More produced than requested: ")));
                next = 0;
            }
        } while (!atomicLong.compareAndSet(current, next));
    }

    /**
     * Like produced, but Long.MIN_VALUE is also left unchanged. It returns the value stored after
     * subtracting, e.g. 7 minus 3 returns 4.
     */
    public static long getAndProduced(AtomicLong atomicLong, long n) {
        long current;
        long next;
        do {
            current = atomicLong.get();
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            next = current - n;
            if (next < 0) {
                RxErrorHandler.onError(new IllegalStateException(androidx.camera.core.impl.compat.a_2.j(next, "More produced than requested: ")));
                next = 0;
            }
        } while (!atomicLong.compareAndSet(current, next));
        return next;
    }

    /**
     * With non-negative operands a negative sum only comes from overflow, e.g. Long.MAX_VALUE - 1
     * plus 5. Any negative sum, including one from negative operands, yields Long.MAX_VALUE.
     */
    public static long saturatedAdd(long a, long b) {
        long c = a + b;
        if (c < 0) {
            return Long.MAX_VALUE;
        }
        return c;
    }

    // Reads up to CR LF or end of stream; a CR not followed by LF is dropped together with the next byte.
    public static String readLine(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        while (true) {
            // Each byte becomes one char of the same value, and a lone LF stays in the text. At
            // end of stream the text read so far is returned, which is empty when nothing was
            // read.
            int read = inputStream.read();
            if (read >= 0) {
                if (read == 13) {
                    read = inputStream.read();
                    if (read >= 0 && read != 10) {
                        continue;
                    }
                } else {
                    sb.append((char) read);
                    continue;
                }
            }
            return sb.toString();
        }
    }

    // Resolves and caches the current process name, trying several sources in turn.
    public static boolean isMainProcess(Context context) {
        String name;
        // Each source below runs only while processName is still empty, and each overwrites it,
        // possibly with null.
        if (!TextUtils.isEmpty(MiscUtils.processName)) {
            name = MiscUtils.processName;
        } else {
            String fromApplication;
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    fromApplication = Application.getProcessName();
                } catch (Exception e) {
                    e.printStackTrace();
                    fromApplication = null;
                }
            } else {
                fromApplication = null;
            }
            MiscUtils.processName = fromApplication;
            if (TextUtils.isEmpty(MiscUtils.processName)) {
                String fromActivityThread;
                try {
                    // A non-String result or any Throwable from this reflective call leaves the
                    // name null.
                    Class cls = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
                    Method declaredMethod = cls.getDeclaredMethod("currentProcessName", null);
                    declaredMethod.setAccessible(true);
                    Object invoke = declaredMethod.invoke(null, null);
                    if (invoke instanceof String) {
                        fromActivityThread = (String) invoke;
                    } else {
                        fromActivityThread = null;
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    fromActivityThread = null;
                }
                MiscUtils.processName = fromActivityThread;
                if (TextUtils.isEmpty(MiscUtils.processName)) {
                    BufferedReader bufferedReader = null;
                    String fromCmdline;
                    try {
                        // Reads the command line as ISO-8859-1 and stops at the first NUL byte or
                        // end of file. Any Throwable gives null after closing the reader.
                        bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
                        StringBuilder stringBuilder = new StringBuilder();
                        while (true) {
                            int read = bufferedReader.read();
                            if (read <= 0) {
                                break;
                            }
                            stringBuilder.append((char) read);
                        }
                        fromCmdline = stringBuilder.toString();
                        try {
                            bufferedReader.close();
                        } catch (Exception e2) {
                        }
                    } catch (Throwable th) {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (Exception e3) {
                            }
                        }
                        fromCmdline = null;
                    }
                    MiscUtils.processName = fromCmdline;
                    if (TextUtils.isEmpty(MiscUtils.processName)) {
                        String fromActivityManager = null;
                        if (context != null) {
                            try {
                                int myPid = android.os.Process.myPid();
                                // Keeps the last process whose pid matches; a null list throws
                                // inside the try and leaves the name null.
                                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
                                    if (runningAppProcessInfo.pid == myPid) {
                                        fromActivityManager = runningAppProcessInfo.processName;
                                    }
                                }
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        }
                        MiscUtils.processName = fromActivityManager;
                    }
                }
            }
            name = MiscUtils.processName;
        }
        // A name containing a colon returns false; otherwise it must equal the package name
        // exactly, e.g. pkg returns true and pkg:remote returns false.
        if (name != null && name.contains(":")) {
            return false;
        }
        return name == null || !name.equals(context.getPackageName()) ? false : true;
    }
}
