/*
 * Forwards three kinds of events to static methods of one LanguageSimSelectorDialogFragment: a tap
 * on the auto-detect info icon, a tap on a language row, and a letter touched on the side bar.
 * Each call passes the stored fragment first. Where the event carries a bean or a letter, that
 * value is passed on unchanged.
 */
package com.dalvetro.nebulabuds.activity.LanguageUtile;

import com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView;

public final class LanguageSimSelectorCallbacks implements LanguageSortAdapter.OnItemClickListener, LanguageSortAdapter.OnAutoDetectInfoClickListener, SideBarView.OnTouchingLetterChangedListener {
    public final LanguageSimSelectorDialogFragment fragment;

    public LanguageSimSelectorCallbacks(LanguageSimSelectorDialogFragment languageSimSelectorDialogFragment) {
        this.fragment = languageSimSelectorDialogFragment;
    }

    /**
     * LanguageSortAdapter calls this only when the info icon is tapped. It shows that icon only on
     * rows whose code equals "auto", ignoring case.
     */
    @Override // com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSortAdapter.OnAutoDetectInfoClickListener
    public final void onAutoDetectInfoClick() {
        LanguageSimSelectorDialogFragment.openAutoDetectInfoDialog(this.fragment);
    }

    @Override // com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSortAdapter.OnItemClickListener
    public final void onItemClick(LanguageSelectorBean languageSelectorBean) {
        LanguageSimSelectorDialogFragment.handleLanguageItemSelected(this.fragment, languageSelectorBean);
    }

    @Override // com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView.OnTouchingLetterChangedListener
    public final void onTouchingLetterChanged(String letter) {
        LanguageSimSelectorDialogFragment.scrollToSectionLetter(this.fragment, letter);
    }
}
