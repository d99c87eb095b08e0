/*
 * Wraps one action as a Runnable so it can be posted to a thread or queue, with the kind choosing
 * which action runs. Kinds 0 through 8 call into SimultaneousTranslateActivity to check volume,
 * refresh the current sentence, scroll, show the record tip, or start and stop recognition. Any
 * other kind refreshes the live slice view through TranslateRecognizeResultListener, which posts
 * kind 9 to the UI thread.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

public final class SimultaneousTranslateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * For kinds 0 to 8, target must be a SimultaneousTranslateActivity. For any other kind it must
     * be a TranslateRecognizeResultListener, or the cast throws ClassCastException.
     */
    public SimultaneousTranslateRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind is final, so a given instance runs the same single action every time it is run.
        switch (this.kind) {
            case 0:
                SimultaneousTranslateActivity.checkVolumeAndWarn((SimultaneousTranslateActivity) this.target);
                return;
            case 1:
                SimultaneousTranslateActivity.refreshCurrentSentence((SimultaneousTranslateActivity) this.target);
                return;
            case 2:
                ((SimultaneousTranslateActivity) this.target).startLongTake();
                return;
            case 3:
                SimultaneousTranslateActivity.scrollToLastItem((SimultaneousTranslateActivity) this.target);
                return;
            case 4:
                SimultaneousTranslateActivity.showRecordTip((SimultaneousTranslateActivity) this.target);
                return;
            case 5:
                ((SimultaneousTranslateActivity) this.target).stopRecognizingAsync();
                return;
            case 6:
                SimultaneousTranslateActivity.scrollToCurrentPosition((SimultaneousTranslateActivity) this.target);
                return;
            case 7:
                SimultaneousTranslateActivity.stopSpeechRecognizerAsync((SimultaneousTranslateActivity) this.target);
                return;
            case 8:
                ((SimultaneousTranslateActivity) this.target).startPhoneLongTake();
                return;
            // Reached by every kind outside 0 to 8, not only by 9.
            default:
                TranslateRecognizeResultListener.dispatchRefreshSliceView((TranslateRecognizeResultListener) this.target);
                return;
        }
    }
}
