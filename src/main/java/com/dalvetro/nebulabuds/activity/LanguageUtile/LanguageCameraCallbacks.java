/*
 * Adapts two listener interfaces onto one LanguageCameraDialogFragment. A letter touched on the
 * CameraSideBarView and a row tapped in a LanguageCameraSortAdapter are each forwarded unchanged
 * to a static method of that fragment, with the stored fragment as the first argument. One
 * instance can therefore be registered with both the side bar and the adapter.
 */
package com.dalvetro.nebulabuds.activity.LanguageUtile;

import com.dalvetro.nebulabuds.activity.Fragment.Adapter.CameraSideBarView;

public final class LanguageCameraCallbacks implements CameraSideBarView.OnTouchingLetterChangedListener, LanguageCameraSortAdapter.OnItemClickListener {
    public final LanguageCameraDialogFragment fragment;

    public LanguageCameraCallbacks(LanguageCameraDialogFragment languageCameraDialogFragment) {
        this.fragment = languageCameraDialogFragment;
    }

    @Override // com.dalvetro.nebulabuds.activity.Fragment.Adapter.CameraSideBarView.OnTouchingLetterChangedListener
    public final void onTouchingLetterChanged(String letter) {
        LanguageCameraDialogFragment.onSideBarLetterChanged(this.fragment, letter);
    }

    @Override // com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageCameraSortAdapter.OnItemClickListener
    public final void onItemClick(LanguageCameraBean languageCameraBean) {
        LanguageCameraDialogFragment.selectLanguage(this.fragment, languageCameraBean);
    }
}
