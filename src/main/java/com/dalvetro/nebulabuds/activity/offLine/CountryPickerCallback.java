/*
 * Serves as both the dialog's selection callback and the adapter's row-click callback, and casts
 * the stored target to the type each path needs.
 */
package com.dalvetro.nebulabuds.activity.offLine;

public final class CountryPickerCallback implements CountryPickerDialog.OnCountrySelected,
        CountryAdapter.OnItemClick {
    public final Object target;
    public final int kind;

    public CountryPickerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSelected(CountryOption option) {
        switch (kind) {
            case 0:
                LineActivity.onHeadsetLanguagePicked((LineActivity) target, option);
                break;
            // Kind 0 handles the headset language; any other kind is treated as the phone
            // language.
            default:
                LineActivity.onPhoneLanguagePicked((LineActivity) target, option);
                break;
        }
    }

    /**
     * Row clicks expect the target to be a CountryPickerDialog, and any other target throws
     * ClassCastException.
     */
    @Override
    public void onClick(CountryOption item) {
        ((CountryPickerDialog) target).notifySelected(item);
    }
}
