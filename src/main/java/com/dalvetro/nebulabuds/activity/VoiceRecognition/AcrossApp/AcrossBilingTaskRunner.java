/*
 * Wraps seven AcrossBilingSimultaneousActivity operations as Runnables so they can be posted or
 * scheduled, each selected by the action code captured in the constructor. Codes 0 through 5 map
 * to distinct handlers such as VIP record handling, timer ticks and the stop timeout, and any
 * other code resets the record button.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

public final class AcrossBilingTaskRunner implements Runnable {
    public final int action;
    public final AcrossBilingSimultaneousActivity activity;

    public AcrossBilingTaskRunner(AcrossBilingSimultaneousActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each case returns right after its call, so exactly one handler runs per execution.
        switch (this.action) {
            case 0:
                AcrossBilingSimultaneousActivity.runHandleVipRecord(this.activity);
                return;
            case 1:
                AcrossBilingSimultaneousActivity.startA6Record(this.activity);
                return;
            case 2:
                AcrossBilingSimultaneousActivity.runScrollToLatest(this.activity);
                return;
            case 3:
                AcrossBilingSimultaneousActivity.runHandleRecordTimeFinish(this.activity);
                return;
            case 4:
                AcrossBilingSimultaneousActivity.runTimerTick(this.activity);
                return;
            case 5:
                AcrossBilingSimultaneousActivity.runFinalizeStopTimeout(this.activity);
                return;
            default:
                AcrossBilingSimultaneousActivity.runResetRecordButton(this.activity);
                return;
        }
    }
}
