/*
 * Forwards a view click to one of three static methods of LanguageCameraDialogFragment, passing
 * the stored fragment and the clicked view.
 */
package com.dalvetro.nebulabuds.activity.LanguageUtile;

import android.view.View;

public final class LanguageCameraClickListener implements View.OnClickListener {

    public final int mode;
    public final LanguageCameraDialogFragment fragment;

    public LanguageCameraClickListener(LanguageCameraDialogFragment languageCameraDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = languageCameraDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 goes to onLeftLanguageClick and mode 1 goes to onRightLanguageClick. Any other
        // value goes to onCloseClick, so no mode is rejected.
        switch (this.mode) {
            case 0:
                LanguageCameraDialogFragment.onLeftLanguageClick(this.fragment, view);
                break;
            case 1:
                LanguageCameraDialogFragment.onRightLanguageClick(this.fragment, view);
                break;
            default:
                LanguageCameraDialogFragment.onCloseClick(this.fragment, view);
                break;
        }
    }
}
