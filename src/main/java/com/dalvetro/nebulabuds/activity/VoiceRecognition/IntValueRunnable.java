/*
 * Carries one int to a receiver that kind chooses when run, so a seek position or a scroll target
 * can be handed off as a Runnable. Both target and value are fixed at construction, so the value
 * delivered is the one captured then, not a later one.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class IntValueRunnable implements Runnable {
    // Selects which receiver gets the value
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The argument order is target, value, kind. Swapping the two ints still compiles but
     * dispatches elsewhere: (x, 5, 2) scrolls a GoogleSimultaneousActivity to 5, while (x, 2, 5)
     * sends 2 to SimultaneousActivity.
     */
    public IntValueRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // 0 expects a PlaybackProgressPoller, 1 a SimultaneousTranslateRecordActivity$8, 2
        // a GoogleSimultaneousActivity, and anything else a SimultaneousActivity.
        switch (this.kind) {
            case 0:
                PlaybackProgressPoller.setSeekProgress((PlaybackProgressPoller) this.target, this.value);
                return;
            case 1:
                SimultaneousTranslateRecordActivity$8.setSeekProgress((SimultaneousTranslateRecordActivity$8) this.target, this.value);
                return;
            case 2:
                GoogleSimultaneousActivity.scrollToPositionSmooth((GoogleSimultaneousActivity) this.target, this.value);
                return;
            default:
                SimultaneousActivity.scrollToTranslated((SimultaneousActivity) this.target, this.value);
                return;
        }
    }
}
