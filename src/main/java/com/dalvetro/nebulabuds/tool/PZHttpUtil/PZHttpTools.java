/*
 * Static helpers with no shared state: integer mixers, map and set fillers, and one-line wrappers
 * around several third-party loggers. Many take a caller's StringBuilder, append an exception
 * message, bytes or a value, then log it or return its whole contents. The builder is mutated and
 * never reset, so reusing one carries earlier text forward.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

import com.bytedance.common.utility.Logger;
import com.ss.bytertc.engine.utils.LogUtil;
import com.tencent.liteav.base.util.LiteavLog;
import com.tencent.mm.opensdk.utils.Log;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState;
import com.tencent.thumbplayer.tcmedia.core.downloadproxy.utils.TPDLProxyLog;

import chain.Segment;
import config.ParsedConfig;
import digest.DelayedConnectTask;
import app.util.BytesUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.bouncycastle.pqc.crypto.xmss.a_2;
import org.bouncycastle.pqc.crypto.xmss.m_2;

public abstract class PZHttpTools {

    /**
     * The first three arguments are summed before being passed with d to
     * DelayedConnectTask.compute, and e is added to the result; the int sums wrap on overflow.
     */
    public static int computeMixedValue(int a, int b, int c, int d, int e) {
        return DelayedConnectTask.compute(a + b + c, d) + e;
    }

    /**
     * Adds seed to the string's hash and multiplies by mixer, wrapping on overflow: for "a" (hash
     * 97), seed 3 and mixer 2 the result is (97 + 3) * 2 = 200. A null value throws
     * NullPointerException.
     */
    public static int hashCombine(int seed, int mixer, String value) {
        return (value.hashCode() + seed) * mixer;
    }

    public static Segment combineThree(Segment left, Segment middle, Segment right) {
        return left.start().append(middle).append(right);
    }

    /**
     * Stores value under key, replacing any earlier entry, and returns returnValue boxed whatever
     * the map held before.
     */
    public static Integer putAndReturn(int value, HashMap map, Integer key, int returnValue) {
        map.put(key, value);
        return returnValue;
    }

    public static Object selfUserOf(TUICallState.Companion companion) {
        return companion.getInstance().getSelfUser().get();
    }

    public static String appendMessage(IOException exception, StringBuilder builder) {
        builder.append(exception.getMessage());
        return builder.toString();
    }

    public static String appendBytes(byte[] bytes, StringBuilder builder, char separator) {
        builder.append(BytesUtil.toHexString(bytes));
        builder.append(separator);
        return builder.toString();
    }

    /**
     * The entries are copied first, so later changes to spans do not show through the returned
     * read-only view; the keys and values themselves are shared, not copied.
     */
    public static Map unmodifiableCopy(HashMap spans) {
        return Collections.unmodifiableMap(new HashMap(spans));
    }

    public static ParsedConfig newParsed(String value) {
        return new ParsedConfig(value).parse();
    }

    public static void putNewEntry(int left, int right, ParsedConfig config, HashMap map, Integer key) {
        map.put(key, new m_2(left, right, config));
    }

    public static void logError(int code, String messagePrefix, String tagSuffix, String module, String messageSuffix) {
        // The last parameter becomes TUILog.e's first argument, and the second is messagePrefix,
        // code, tagSuffix and module joined in that order.
        TUILog.e(messageSuffix, new StringBuilder(messagePrefix).append(code).append(tagSuffix).append(module).toString());
    }

    public static void putXmssEntry(int hashLength, String algorithm, HashMap map, String key) {
        map.put(key, new a_2(hashLength, algorithm));
    }

    public static void failWithException(PZHttpCallBack callback, IOException exception) {
        callback.fail(exception.getMessage());
        exception.getMessage();
    }

    public static void logErrorWithBuilder(Exception exception, StringBuilder builder, String module) {
        builder.append(exception.getMessage());
        LogUtil.e(module, builder.toString());
    }

    public static void logDebug(String tag, String module, String message) {
        // The third parameter goes first to Logger.d, and tag and module are concatenated into the
        // second argument.
        Logger.d(message, new StringBuilder(tag).append(module).toString());
    }

    public static void logLiteavError(String tag, String module, Throwable throwable) {
        // String.valueOf writes "null" for a null throwable instead of throwing.
        LiteavLog.e(module, tag.concat(String.valueOf(throwable)));
    }

    public static void logLiteavInfo(String tag, String module, boolean value) {
        LiteavLog.i(module, tag.concat(String.valueOf(value)));
    }

    public static void logProxyError(Throwable throwable, StringBuilder builder, String module, int level, String message) {
        builder.append(throwable.toString());
        TPDLProxyLog.e(module, level, message, builder.toString());
    }

    /**
     * A value that duplicates another of the four, or is already in the set, leaves the set
     * unchanged for that entry.
     */
    public static void addFourToSet(HashSet set, String first, String second, String third, String fourth) {
        set.add(first);
        set.add(second);
        set.add(third);
        set.add(fourth);
    }

    public static void logDebugWithBuilder(Exception exception, StringBuilder builder, String module) {
        builder.append(exception.getMessage());
        LogUtil.d(module, builder.toString());
    }

    public static void logWechatError(Exception exception, StringBuilder builder, String module) {
        builder.append(exception.getMessage());
        Log.e(module, builder.toString());
    }
}
