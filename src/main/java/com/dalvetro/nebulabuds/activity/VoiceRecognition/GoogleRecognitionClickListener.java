/*
 * Routes clicks on a GoogleRecognitionActivity's controls to its static start or stop dispatcher,
 * passing the captured activity and the clicked view.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.view.View;

public final class GoogleRecognitionClickListener implements View.OnClickListener {
    public final int kind;
    public final GoogleRecognitionActivity activity;

    public GoogleRecognitionClickListener(GoogleRecognitionActivity googleRecognitionActivity, int kind) {
        this.kind = kind;
        this.activity = googleRecognitionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 dispatches a start click and every other kind is treated as a stop click.
        switch (this.kind) {
            case 0:
                GoogleRecognitionActivity.dispatchStartClick(this.activity, view);
                return;
            default:
                GoogleRecognitionActivity.dispatchStopClick(this.activity, view);
                return;
        }
    }
}
