/*
 * Routes a view click to a popup-dismiss helper on one of two chat activities, chosen by kind, and
 * passes the clicked view along.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.view.View;

import com.dalvetro.nebulabuds.activity.BaseActivity;

public final class AiChatClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public AiChatClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AiChatActivity.invokePopupDismiss((AiChatActivity) this.activity, view);
                return;
            // Any kind other than 0 comes here, so activity must be an opusAiChatActivity or the
            // cast throws ClassCastException.
            default:
                opusAiChatActivity.invokeVolumePopupDismiss((opusAiChatActivity) this.activity, view);
                return;
        }
    }
}
