/*
 * Runs a LineActivity operation as a Runnable by mapping kind to a static call: 0 requests a model
 * status update, 1 handles a recognition timeout, and any other value refreshes the language
 * labels.
 */
package com.dalvetro.nebulabuds.activity.offLine;

public final class LineActivityRunnable implements Runnable {
    public final int kind;

    public final LineActivity activity;

    public LineActivityRunnable(LineActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LineActivity.requestModelStatusUpdate(activity);
                break;
            case 1:
                LineActivity.onRecognitionTimeout(activity);
                break;
            default:
                LineActivity.refreshLanguageLabels(activity);
                break;
        }
    }
}
