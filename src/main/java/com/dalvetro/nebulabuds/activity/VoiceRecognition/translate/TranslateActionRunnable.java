/*
 * One runnable type for ten no-argument activity actions, chosen by caseIndex: 0 start recording,
 * 1 stop, 2 restart recognition, 3 update state, 4 reset state, 5 NoRecognize, 6 refresh list, 7
 * scroll to bottom, 8 show hint, and any other value hide hint. A wrong index runs a different
 * action without any error.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

public final class TranslateActionRunnable implements Runnable {
    public final int caseIndex;

    public final SimultaneousTranslateActivity activity;

    public TranslateActionRunnable(SimultaneousTranslateActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    public final void run() {
        switch (this.caseIndex) {
            case 0:
                activity.startRecording();
                return;
            case 1:
                activity.stopRecording();
                return;
            case 2:
                activity.restartRecognition();
                return;
            case 3:
                activity.updateRecordingState();
                return;
            case 4:
                activity.resetRecordingState();
                return;
            case 5:
                activity.NoRecognize();
                return;
            case 6:
                activity.refreshTranslationList();
                return;
            case 7:
                activity.scrollToBottom();
                return;
            case 8:
                activity.showRecognizingHint();
                return;
            // Covers index 9 and any index out of range.
            default:
                activity.hideRecognizingHint();
                return;
        }
    }
}
