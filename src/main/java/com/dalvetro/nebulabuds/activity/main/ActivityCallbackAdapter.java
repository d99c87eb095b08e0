/*
 * Wraps one activity and routes five unrelated listener callbacks, each to a static handler on a
 * specific activity class, casting the stored activity to that class first. An instance can only
 * serve the callback that matches its activity's real type, because any other callback casts to an
 * unrelated class and throws ClassCastException.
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

public final class ActivityCallbackAdapter implements p8.d, g1.b, LanguageSimSelectorDialogFragment.OnLanguageSelectedListener, LanguageCameraDialogFragment.OnLanguageSelectedListener, RvWallPaerAdapter.OnHeaderItemClickListener {
    /**
     * Held as the shared AppCompatActivity supertype so one adapter class can serve several
     * screens; the concrete type passed in decides which callback may fire.
     */
    public final AppCompatActivity activity;

    public ActivityCallbackAdapter(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override
    public final void a(int i, int i2, int i3) {
        // The three ints are passed on unchanged and in the same order.
        LanguagePickerActivity.onPickerOptionsChanged((LanguagePickerActivity) this.activity, i, i2, i3);
    }

    @Override
    public final void onGranted(List list, boolean z) {
        // The list is cast to ArrayList, so the caller must hand over an ArrayList and not just
        // any List.
        A6OtaUpgradeActivity.onPermissionGranted((A6OtaUpgradeActivity) this.activity, (ArrayList) list, z);
    }

    @Override
    public final void onLanguageSelected(LanguageSelectorBean langInfo, boolean isSecond) {
        SuperTranslationActivity.onLanguageSelected((SuperTranslationActivity) this.activity, langInfo, isSecond);
    }

    /**
     * This overload differs from the one above only in its bean type, and Java picks between them
     * by the argument's static type.
     */
    @Override
    public final void onLanguageSelected(LanguageCameraBean langInfo, boolean isSecond) {
        CameraXActivity.onLanguageSelected((CameraXActivity) this.activity, langInfo, isSecond);
    }

    @Override
    public final void onHeaderItemClick() {
        OpinionFeedbackActivity.onFeedbackHeaderClick((OpinionFeedbackActivity) this.activity);
    }
}
