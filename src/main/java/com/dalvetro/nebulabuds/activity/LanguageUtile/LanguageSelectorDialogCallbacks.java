/*
 * Bridges SideBarView letter touches and LanguageSortAdapter row clicks to static methods of a
 * LanguageSelectorDialogFragment, passing the stored fragment first. Letter touches always go to
 * onSideBarLetterChanged, whatever the mode.
 */
package com.dalvetro.nebulabuds.activity.LanguageUtile;

import com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView;

public final class LanguageSelectorDialogCallbacks implements SideBarView.OnTouchingLetterChangedListener, LanguageSortAdapter.OnItemClickListener {

    public final int mode;
    public final LanguageSelectorDialogFragment fragment;

    public LanguageSelectorDialogCallbacks(LanguageSelectorDialogFragment languageSelectorDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = languageSelectorDialogFragment;
    }

    @Override // com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView.OnTouchingLetterChangedListener
    public final void onTouchingLetterChanged(String letter) {
        LanguageSelectorDialogFragment.onSideBarLetterChanged(this.fragment, letter);
    }

    @Override // com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSortAdapter.OnItemClickListener
    public final void onItemClick(LanguageSelectorBean languageSelectorBean) {
        // Only mode 1 sends a tapped row to onAllItemSelected. Every other value, 0 included,
        // sends it to onSearchItemSelected, so instances for the two routes differ only by the
        // mode passed to the constructor.
        switch (this.mode) {
            case 1:
                LanguageSelectorDialogFragment.onAllItemSelected(this.fragment, languageSelectorBean);
                break;
            default:
                LanguageSelectorDialogFragment.onSearchItemSelected(this.fragment, languageSelectorBean);
                break;
        }
    }
}
