/*
 * Lets one object serve as both the SideBarView letter listener and the LanguageSortAdapter item
 * listener for a LanguageSelectorActivity. Each event is forwarded unchanged to a static method of
 * that activity, together with the stored activity reference.
 */
package com.dalvetro.nebulabuds.activity.LanguageUtile;

import com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView;

public final class LanguageSelectorActivityCallbacks implements SideBarView.OnTouchingLetterChangedListener, LanguageSortAdapter.OnItemClickListener {
    public final LanguageSelectorActivity activity;

    public LanguageSelectorActivityCallbacks(LanguageSelectorActivity languageSelectorActivity) {
        this.activity = languageSelectorActivity;
    }

    @Override // com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView.OnTouchingLetterChangedListener
    public final void onTouchingLetterChanged(String letter) {
        // The touched letter string is passed as is, and matching it to a list position is left to
        // the activity.
        LanguageSelectorActivity.scrollToSection(this.activity, letter);
    }

    @Override // com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSortAdapter.OnItemClickListener
    public final void onItemClick(LanguageSelectorBean languageSelectorBean) {
        LanguageSelectorActivity.showSelectedLanguage(this.activity, languageSelectorBean);
    }
}
