/*
 * Stateless click listener that passes each clicked view to LanguagePickerActivity.consumeClick,
 * so one instance can be shared.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.View;

public final class LanguagePickerClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguagePickerActivity.consumeClick(view);
    }
}
