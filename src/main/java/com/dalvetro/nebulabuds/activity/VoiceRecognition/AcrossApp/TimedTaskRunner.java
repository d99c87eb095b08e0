/*
 * Defers a time-count update on one of six activity types, carrying a time value and start and end
 * timestamps that are passed unchanged to the handler. The action code selects the handler: 0
 * starts the AcrossBiling timer, 1 to 4 update the Biling, Google, Simultaneous and
 * SuperSimultaneous counters, and any other value goes to AudioActivity.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.BilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.GoogleSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SuperSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.audio.AudioActivity;

public final class TimedTaskRunner implements Runnable {
    public final int action;
    /**
     * Typed only as BaseActivity; each case downcasts it, so the action code must match the
     * concrete activity or run throws ClassCastException, e.g. action 2 with an AudioActivity
     * fails.
     */
    public final BaseActivity activity;
    public final long time;
    public final long startMillis;
    public final long endMillis;

    public TimedTaskRunner(BaseActivity baseActivity, long time, long startMillis, long endMillis, int i) {
        this.action = i;
        this.activity = baseActivity;
        this.time = time;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public final void run() {
        // Each case returns at once, so exactly one handler runs per call.
        switch (this.action) {
            case 0:
                AcrossBilingSimultaneousActivity.runStartTimer((AcrossBilingSimultaneousActivity) this.activity, this.time, this.startMillis, this.endMillis);
                return;
            case 1:
                BilingSimultaneousActivity.runTimeCount((BilingSimultaneousActivity) this.activity, this.time, this.startMillis, this.endMillis);
                return;
            case 2:
                GoogleSimultaneousActivity.runTimeCount((GoogleSimultaneousActivity) this.activity, this.time, this.startMillis, this.endMillis);
                return;
            case 3:
                SimultaneousActivity.runTimeCount((SimultaneousActivity) this.activity, this.time, this.startMillis, this.endMillis);
                return;
            case 4:
                SuperSimultaneousActivity.runTimeCount((SuperSimultaneousActivity) this.activity, this.time, this.startMillis, this.endMillis);
                return;
            default:
                AudioActivity.runTimeCount((AudioActivity) this.activity, this.time, this.startMillis, this.endMillis);
                return;
        }
    }
}
