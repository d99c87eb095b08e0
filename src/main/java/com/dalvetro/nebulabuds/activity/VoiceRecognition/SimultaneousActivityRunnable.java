/*
 * Wraps eight no-argument SimultaneousActivity actions as Runnables so they can be scheduled or
 * posted; the selector fixed at construction chooses the action.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class SimultaneousActivityRunnable implements Runnable { public final int selector; public final SimultaneousActivity activity; public SimultaneousActivityRunnable(SimultaneousActivity simultaneousActivity, int i) { this.selector = i; this.activity = simultaneousActivity; }
    @Override // java.lang.Runnable
    public final void run() {
        // Selectors 0 to 6 map one to one onto actions; 7 and any other value stop the recording.
        switch (this.selector) {
            case 0: SimultaneousActivity.onTimerTick(this.activity); return;
            case 1: SimultaneousActivity.releaseTipWindows(this.activity); return;
            case 2: SimultaneousActivity.showRecordHintWindow(this.activity); return;
            case 3: SimultaneousActivity.checkVolumeForSynthesis(this.activity); return;
            case 4: SimultaneousActivity.openRecordPage(this.activity); return;
            case 5: SimultaneousActivity.openMemberPageAfterLimit(this.activity); return;
            case 6: SimultaneousActivity.scrollToLatest(this.activity); return;
            default: SimultaneousActivity.stopRecordingFromTask(this.activity); return;
        }
    }
}
