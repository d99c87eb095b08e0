/*
 * Delivers three long values to the timer-text method of one of seven activity types. The
 * activities post it so that the timer display updates on the thread that runs it. The mode
 * decides both the cast of the stored BaseActivity and the method called.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.BilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.GoogleSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SuperSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.asBilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.audio.AudioActivity;

public final class LongArgsRunnable implements Runnable {
    public final int mode;
    /**
     * Kept as the shared BaseActivity supertype and narrowed only in run, so a single field can
     * serve every mode.
     */
    public final BaseActivity activity;
    /**
     * The three values are passed on unchanged and in the same order to whichever timer method the
     * mode selects.
     */
    public final long timeA;
    public final long timeB;
    public final long timeC;

    public LongArgsRunnable(BaseActivity baseActivity, long timeA, long timeB, long timeC, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
        this.timeA = timeA;
        this.timeB = timeB;
        this.timeC = timeC;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The activity must match the mode's class, or the cast throws ClassCastException. For
        // example, mode 3 needs a SimultaneousActivity. Any value of 6 or more is treated as an
        // AudioActivity.
        switch (this.mode) {
            case 0:
                AcrossBilingSimultaneousActivity.applyTimerText((AcrossBilingSimultaneousActivity) this.activity, this.timeA, this.timeB, this.timeC);
                return;
            case 1:
                BilingSimultaneousActivity.updateTimerUi((BilingSimultaneousActivity) this.activity, this.timeA, this.timeB, this.timeC);
                return;
            case 2:
                GoogleSimultaneousActivity.showTimerText((GoogleSimultaneousActivity) this.activity, this.timeA, this.timeB, this.timeC);
                return;
            case 3:
                SimultaneousActivity.showTimerText((SimultaneousActivity) this.activity, this.timeA, this.timeB, this.timeC);
                return;
            case 4:
                SuperSimultaneousActivity.refreshTimerText((SuperSimultaneousActivity) this.activity, this.timeA, this.timeB, this.timeC);
                return;
            case 5:
                asBilingSimultaneousActivity.displayTimerText((asBilingSimultaneousActivity) this.activity, this.timeA, this.timeB, this.timeC);
                return;
            default:
                AudioActivity.updateTimerText((AudioActivity) this.activity, this.timeA, this.timeB, this.timeC);
                return;
        }
    }
}
