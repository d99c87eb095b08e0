/*
 * Click listener that calls PickerLayoutAdjuster.clickNoOp, so the view it is set on swallows
 * clicks.
 */
package com.dalvetro.nebulabuds.activity.main.Dialog;

import android.view.View;

public final class PickerNoOpClickListener implements View.OnClickListener {
    public PickerNoOpClickListener() {
    }

    @Override
    public final void onClick(View v) {
        PickerLayoutAdjuster.clickNoOp(v);
    }
}
