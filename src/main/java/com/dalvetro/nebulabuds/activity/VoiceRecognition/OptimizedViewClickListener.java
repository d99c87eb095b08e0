/*
 * Stateless click listener that passes every clicked view to
 * SimultaneousOptimizedActivity.ignoreOverlayClick.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.view.View;

public final class OptimizedViewClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SimultaneousOptimizedActivity.ignoreOverlayClick(view);
    }
}
