/*
 * One Runnable type that routes a target object, an index and two object arguments to one of eight
 * actions chosen by mode. Modes 0 to 5 send indexed text to the simultaneous-translation
 * activities. Mode 6 launches a command activity from MainActivity. Mode 7 runs a
 * network-dependent step on a worker object and always calls a completion callback afterwards.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.BilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousOptimizedActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SuperSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.main.MainActivity;

import java.util.Objects;

public final class MultiTargetRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int index;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Used for modes 0 to 5. Unlike the field order, the index comes after the two object
     * arguments.
     */
    public MultiTargetRunnable(BaseActivity baseActivity, Object first, Object second, int index, int mode) {
        this.mode = mode;
        this.target = baseActivity;
        this.firstArg = first;
        this.secondArg = second;
        this.index = index;
    }

    /**
     * Fixes mode 6. The Class goes into secondArg and the String into firstArg, the reverse of the
     * parameter order, and run reads them back that way.
     */
    public MultiTargetRunnable(MainActivity mainActivity, Class cls, int i, String str) {
        this.mode = 6;
        this.target = mainActivity;
        this.secondArg = cls;
        this.index = i;
        this.firstArg = str;
    }

    /**
     * Fixes mode 7. The item, the attempt count and the callback are kept so that run can pass
     * them on and fire the callback once the work is done.
     */
    public MultiTargetRunnable(k4.e worker, f4.j item, int attempt, Runnable callback) {
        this.mode = 7;
        this.target = worker;
        this.firstArg = item;
        this.index = attempt;
        this.secondArg = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // In modes 0 and 2 to 5 both object arguments must be Strings, and in mode 1
        // StringBuilders. A wrong type throws ClassCastException inside run.
        switch (this.mode) {
            case 0:
                AcrossBilingSimultaneousActivity.appendPartialSentence((AcrossBilingSimultaneousActivity) this.target, (String) this.firstArg, (String) this.secondArg, this.index);
                return;
            case 1:
                AcrossBilingSimultaneousActivity.translateCollectedText((AcrossBilingSimultaneousActivity) this.target, (StringBuilder) this.firstArg, (StringBuilder) this.secondArg, this.index);
                return;
            case 2:
                BilingSimultaneousActivity.updatePartialUiIndexed((BilingSimultaneousActivity) this.target, (String) this.firstArg, (String) this.secondArg, this.index);
                return;
            case 3:
                SimultaneousActivity.processTextPair((SimultaneousActivity) this.target, (String) this.firstArg, (String) this.secondArg, this.index);
                return;
            case 4:
                SimultaneousOptimizedActivity.runSynthesisFor((SimultaneousOptimizedActivity) this.target, (String) this.firstArg, (String) this.secondArg, this.index);
                return;
            case 5:
                SuperSimultaneousActivity.processIndexedText((SuperSimultaneousActivity) this.target, (String) this.firstArg, (String) this.secondArg, this.index);
                return;
            case 6:
                MainActivity.invokeLaunchA6CommandActivity((MainActivity) this.target, (Class) this.secondArg, this.index, (String) this.firstArg);
                return;
            default:
                // Every mode of 7 or more takes this path, so it expects the objects stored by the
                // third constructor.
                f4.j item = (f4.j) this.firstArg;
                int attempt = this.index;
                Runnable callback = (Runnable) this.secondArg;
                k4.e worker = (k4.e) this.target;
                m4.b runner = worker.f;
                try {
                    l4.d source = worker.c;
                    // Throws NullPointerException straight away if the worker's source field is
                    // null, before anything is handed to the runner.
                    Objects.requireNonNull(source);
                    ((l4.g) runner).i(new com.jieli.bluetooth.impl.rcsp.d(source, 14));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) worker.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    // A null result means there is no active network. In that case the work is
                    // handed to the runner instead of being done inline here.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        ((l4.g) runner).i(new androidx.media3.common.g(worker, item, attempt, 3));
                    } else {
                        worker.a(item, attempt);
                    }
                    // The finally block still runs after this return, so the callback fires on the
                    // connected path, on the disconnected path and on the exception path alike.
                    return;
                } catch (SynchronizationException unused) {
                    // Passes on attempt plus one with a false flag. For example, an attempt of 2
                    // is reported as 3.
                    worker.d.a(item, attempt + 1, false);
                    return;
                } finally {
                    callback.run();
                }
        }
    }
}
