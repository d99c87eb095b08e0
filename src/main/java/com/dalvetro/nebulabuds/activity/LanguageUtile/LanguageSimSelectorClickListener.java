/*
 * Sends a view click to one of three static methods of LanguageSimSelectorDialogFragment, along
 * with the stored fragment and the clicked view.
 */
package com.dalvetro.nebulabuds.activity.LanguageUtile;

import android.view.View;

public final class LanguageSimSelectorClickListener implements View.OnClickListener {

    public final int mode;
    public final LanguageSimSelectorDialogFragment fragment;

    public LanguageSimSelectorClickListener(LanguageSimSelectorDialogFragment languageSimSelectorDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = languageSimSelectorDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 calls onLeftBlockClicked and mode 1 calls onRightBlockClicked. Any other value
        // calls dismissFragment.
        switch (this.mode) {
            case 0:
                LanguageSimSelectorDialogFragment.onLeftBlockClicked(this.fragment, view);
                break;
            case 1:
                LanguageSimSelectorDialogFragment.onRightBlockClicked(this.fragment, view);
                break;
            default:
                LanguageSimSelectorDialogFragment.dismissFragment(this.fragment, view);
                break;
        }
    }
}
