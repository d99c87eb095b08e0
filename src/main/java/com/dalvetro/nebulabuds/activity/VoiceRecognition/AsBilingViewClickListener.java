/*
 * Routes clicks from views of an asBilingSimultaneousActivity to one of two static handlers on
 * that class, passing the captured activity and the clicked view.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.view.View;

public final class AsBilingViewClickListener implements View.OnClickListener {
    public final int kind;
    public final asBilingSimultaneousActivity activity;

    public AsBilingViewClickListener(asBilingSimultaneousActivity asbilingsimultaneousactivity, int kind) {
        this.kind = kind;
        this.activity = asbilingsimultaneousactivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 0 reaches onPrimaryClick. Every other kind, not just 1, reaches
        // onSecondaryClick.
        switch (this.kind) {
            case 0:
                asBilingSimultaneousActivity.onPrimaryClick(this.activity, view);
                return;
            default:
                asBilingSimultaneousActivity.onSecondaryClick(this.activity, view);
                return;
        }
    }
}
