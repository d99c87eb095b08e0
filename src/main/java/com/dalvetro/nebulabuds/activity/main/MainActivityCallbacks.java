/*
 * Single adapter that implements several listener interfaces for different activities and forwards
 * each callback to a static handler on the activity it wraps. Each callback casts the one stored
 * field to its own activity type: CameraXActivity, SuperTranslationActivity,
 * LanguagePickerActivity, A6OtaUpgradeActivity or OpinionFeedbackActivity. So only the callback
 * that matches the wrapped activity can run without a ClassCastException. The two
 * onLanguageSelected overloads are told apart by their bean type, LanguageCameraBean or
 * LanguageSelectorBean.
 */
package com.dalvetro.nebulabuds.activity.main;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageCameraBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageCameraDialogFragment;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment;
import com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class MainActivityCallbacks implements j8.d, LanguageCameraDialogFragment.OnLanguageSelectedListener, d1.b, RvWallPaerAdapter.OnHeaderItemClickListener, LanguageSimSelectorDialogFragment.OnLanguageSelectedListener {
    public final AppCompatActivity activity;

    @Override // com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageCameraDialogFragment.OnLanguageSelectedListener
    public void onLanguageSelected(LanguageCameraBean languageCameraBean, boolean flag) {
        CameraXActivity.onCameraLanguageSelected((CameraXActivity) this.activity, languageCameraBean, flag);
    }

    @Override // com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment.OnLanguageSelectedListener
    public void onLanguageSelected(LanguageSelectorBean languageSelectorBean, boolean flag) {
        SuperTranslationActivity.onLanguageSelected((SuperTranslationActivity) this.activity, languageSelectorBean, flag);
    }

    public MainActivityCallbacks(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override // d1.b
    public void a(int i, int i2, int i3) {
        LanguagePickerActivity.onOptionsChanged((LanguagePickerActivity) this.activity, i, i2, i3);
    }

    @Override // j8.d
    public void onGranted(List list, boolean all) {
        A6OtaUpgradeActivity.onPermissionResult((A6OtaUpgradeActivity) this.activity, (ArrayList) list, all);
    }

    @Override // com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter.OnHeaderItemClickListener
    public void onHeaderItemClick() {
        OpinionFeedbackActivity.showPermissionRequest((OpinionFeedbackActivity) this.activity);
    }
}
