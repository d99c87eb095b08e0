/*
 * Routes a click to one of six AcrossAppActivity forwarders chosen by the integer fixed at
 * construction, so one listener class can serve several views. The action code is read on each
 * click, and any value outside 0 to 4, negatives included, falls through to the target-language
 * handler.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import android.view.View;

public final class AcrossAppClickRouter implements View.OnClickListener {
    public final int action;
    public final AcrossAppActivity activity;

    public AcrossAppClickRouter(AcrossAppActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            AcrossAppActivity.forwardStartTVClick(this.activity, view);
        } else if (i == 1) {
            AcrossAppActivity.forwardOnFinish(this.activity, view);
        } else if (i == 2) {
            AcrossAppActivity.forwardOnQuietModeClick(this.activity, view);
        } else if (i == 3) {
            AcrossAppActivity.forwardOnChangeClick(this.activity, view);
        } else if (i == 4) {
            AcrossAppActivity.forwardOnSourceLangClick(this.activity, view);
        } else {
            AcrossAppActivity.forwardOnTargetLangClick(this.activity, view);
        }
    }
}
