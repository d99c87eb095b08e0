/*
 * Defers an update to one row of a SimultaneousOptimizedActivity. The constructor stores the
 * activity, the row index, the text and a task id. run() applies the text as translated text when
 * the id is 0, and as playing state for any other id.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class SimultaneousOptimizedRunnable implements Runnable {

    public final int taskId;
    public final SimultaneousOptimizedActivity activity;
    public final int index;
    public final String text;

    private void invokeSetPlayingState() {
        // The helper takes the index first, then the activity, then the text, which is not the
        // constructor's order.
        SimultaneousOptimizedActivity.applyPlayingState(this.index, this.activity, this.text);
    }

    private void invokeSetTranslatedText() {
        SimultaneousOptimizedActivity.applyTranslatedText(this.index, this.activity, this.text);
    }

    public SimultaneousOptimizedRunnable(SimultaneousOptimizedActivity activity, int index, String text, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
        this.index = index;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                invokeSetTranslatedText();
                return;
            default:
                invokeSetPlayingState();
                return;
        }
    }
}
