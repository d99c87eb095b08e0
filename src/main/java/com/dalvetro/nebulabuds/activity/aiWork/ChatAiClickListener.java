/*
 * Turns a click into a model choice on ChatAiActivity: kind 0 calls the first model helper, any
 * other kind selectDefaultModel, and both receive the clicked view.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.view.View;

public final class ChatAiClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatAiActivity activity;

    public ChatAiClickListener(ChatAiActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatAiActivity.selectDeepSeekModel(this.activity, view);
                return;
            default:
                ChatAiActivity.selectDefaultModel(this.activity, view);
                return;
        }
    }
}
