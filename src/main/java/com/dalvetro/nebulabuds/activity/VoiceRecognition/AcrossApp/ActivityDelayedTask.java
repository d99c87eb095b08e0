/*
 * Packs a call and up to three arguments into a Runnable so the call can run later, with the mode
 * code picking the handler. Modes 0 to 4 pass two strings or two StringBuilders plus an index to a
 * translation activity, mode 5 starts an A6 command screen from MainActivity, and any other mode
 * submits a session request and then checks the network. The fields are untyped, so each case
 * relies on its constructor having stored the types it casts to; a mismatch shows only as a
 * ClassCastException at run time.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.BilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SuperSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.activity.main.fragment.vipFrag.SessionRequesterImpl;

import l4.q_2;

public final class ActivityDelayedTask implements Runnable {

    public final int mode;          // 标识要调用的目标方法
    public final Object target;     // 方法所属的宿主对象，例如 activity / q4.f
    public final Object firstArg;   // 第一个参数（例如 detectedLanguage / message / scenesId / eventContext）
    public final Object secondArg;  // 第二个参数（例如 tempRecognizedText / translation / targetClass / onDone）
    public final int index;         // 整型参数（例如 segmentIndex / from / retryCount）

    /**
     * General constructor for modes 0 to 4; the caller supplies the mode, so it must match the
     * activity and argument types that case casts to, e.g. mode 2 needs a
     * BilingSimultaneousActivity and two Strings.
     */
    public ActivityDelayedTask(BaseActivity activity, Object firstArg, Object secondArg, int index, int mode) {
        this.mode = mode;
        this.target = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.index = index;
    }

    /**
     * Fixes mode 5 and stores scenesId as the first argument and the class as the second, the
     * reverse of the parameter order, which case 5 reads back the same way.
     */
    public ActivityDelayedTask(MainActivity activity, Class<?> targetClass, int from, String scenesId) {
        this.mode = 5;
        this.target = activity;
        this.firstArg = scenesId;
        this.secondArg = targetClass;
        this.index = from;
    }

    /**
     * Fixes the default branch's mode 6, storing the completion callback as the second argument
     * and the attempt count as the index.
     */
    public ActivityDelayedTask(q4.f rs, l4.j eventContext, int attempt, Runnable onDone) {
        this.mode = 6;
        this.target = rs;
        this.firstArg = eventContext;
        this.secondArg = onDone;
        this.index = attempt;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                AcrossBilingSimultaneousActivity activity = (AcrossBilingSimultaneousActivity) target;
                String dl = (String) firstArg;
                String msg = (String) secondArg;
                AcrossBilingSimultaneousActivity.runUpdateAndAppendSentence(activity, dl, msg, index);
                break;
            }
            case 1: {
                AcrossBilingSimultaneousActivity activity = (AcrossBilingSimultaneousActivity) target;
                StringBuilder message = (StringBuilder) firstArg;
                StringBuilder translation = (StringBuilder) secondArg;
                AcrossBilingSimultaneousActivity.runTranslateSegments(activity, message, translation, index);
                break;
            }
            case 2: {
                BilingSimultaneousActivity activity = (BilingSimultaneousActivity) target;
                String dl = (String) firstArg;
                String msg = (String) secondArg;
                BilingSimultaneousActivity.runUpdateAndAppendSentence(activity, dl, msg, index);
                break;
            }
            case 3: {
                SimultaneousActivity activity = (SimultaneousActivity) target;
                String dl = (String) firstArg;
                String msg = (String) secondArg;
                SimultaneousActivity.runSpeechSynthesis(activity, dl, msg, index);
                break;
            }
            case 4: {
                SuperSimultaneousActivity activity = (SuperSimultaneousActivity) target;
                String dl = (String) firstArg;
                String msg = (String) secondArg;
                SuperSimultaneousActivity.runSpeechSynthesis(activity, dl, msg, index);
                break;
            }
            case 5: {
                MainActivity activity = (MainActivity) target;
                Class<?> cls = (Class<?>) secondArg;
                int from = index;
                String scenesId = (String) firstArg;
                MainActivity.runStartA6CommandActivity(activity, cls, from, scenesId);
                break;
            }
            default: {
                q4.f rs = (q4.f) target;
                q_2 eventContext = (q_2) firstArg;
                int retryCount = index;
                Runnable onDone = (Runnable) secondArg;

                s4.b executor = rs.f;
                try {
                    r4.d sh = rs.c;
                    // The session requester, built on the host's field with code 8, goes to the
                    // executor before the network check, so it is submitted whether or not the
                    // device is online.
                    SessionRequesterImpl session = new SessionRequesterImpl(sh, 8);
                    ((r4.h_2) executor).s(session);

                    // 检查网络
                    ConnectivityManager cm = (ConnectivityManager) rs.a.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when no network is active, so null is
                    // handled the same as a disconnected network.
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info == null || !info.isConnected()) {
                        // 没有网络
                        androidx.media3.common.e retryTask = new androidx.media3.common.e(rs, eventContext, retryCount, 2);
                        ((r4.h_2) executor).s(retryTask);
                    } else {
                        rs.a(eventContext, retryCount);
                    }
                } catch (SynchronizationException e) {
                    // A SynchronizationException is not rethrown; the event is passed on with the
                    // retry count raised by one, so attempt 2 is reported as 3, with false as the
                    // flag.
                    rs.d.a(eventContext, retryCount + 1, false);
                } finally {
                    // onDone runs in finally, so the caller is notified on the online, offline and
                    // exception paths alike; any other exception still propagates after it runs.
                    onDone.run();
                }
                break;
            }
        }
    }
}
