/*
 * Shows the record-limit upgrade offer as a non-cancelable dialog whose two buttons each dismiss
 * it and then run the caller's action. show checks that the activity is still alive and posts
 * SvipUpgradeTask to the UI thread. showFirstDialog and showSecondDialog build the dialog directly
 * through showDialog, and differ only in the mode numbers they hand to SvipDialogClickListener.
 */
package com.dalvetro.nebulabuds.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.dalvetro.nebulabuds.databinding.DialogSvipUpgradeRecordBinding;

/**
 * The offer shown when a recording stops at a VIP user's session cap (dialog_svip_upgrade_record):
 * "not now" runs the first action, "upgrade" the second; both close the dialog.
 */
public class SvipUpgradeDialog {

    public static void show(Activity activity, Runnable onNotNow, Runnable onUpgrade) {
        // A null, finishing or destroyed activity gets no dialog, and neither action runs.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new SvipUpgradeTask(activity, onNotNow, onUpgrade, 0));
    }

    public static void showFirstDialog(Activity activity, Runnable onNotNow, Runnable onUpgrade) {
        showDialog(activity, onNotNow, onUpgrade, 0, 1);
    }

    public static void showSecondDialog(Activity activity, Runnable onNotNow, Runnable onUpgrade) {
        showDialog(activity, onNotNow, onUpgrade, 2, 3);
    }

    /**
     * This path has no alive check, so callers of showFirstDialog and showSecondDialog must
     * already be on the UI thread with a live activity.
     */
    private static void showDialog(Activity activity, Runnable onNotNow, Runnable onUpgrade, int notNowMode, int upgradeMode) {
        DialogSvipUpgradeRecordBinding binding = DialogSvipUpgradeRecordBinding.inflate(activity.getLayoutInflater());
        // Because the dialog is not cancelable, back presses and outside taps leave it open, and
        // only the two buttons close it.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).setCancelable(false).create();
        binding.btnSvipUpgradeNotNow.setOnClickListener(new SvipDialogClickListener(dialog, onNotNow, notNowMode));
        binding.btnSvipUpgradeUpgrade.setOnClickListener(new SvipDialogClickListener(dialog, onUpgrade, upgradeMode));
        dialog.show();
    }

    /**
     * The dialog is dismissed before the action runs, so the action sees it closed; a null action
     * only closes it.
     */
    private static void closeAndRun(AlertDialog dialog, Runnable action) {
        dialog.dismiss();
        if (action != null) {
            action.run();
        }
    }

    public static void onFirstDialogButtonClick(AlertDialog dialog, Runnable action, View view) {
        closeAndRun(dialog, action);
    }

    public static void onSecondDialogButtonClick(AlertDialog dialog, Runnable action, View view) {
        closeAndRun(dialog, action);
    }

    public static void onThirdDialogButtonClick(AlertDialog dialog, Runnable action, View view) {
        closeAndRun(dialog, action);
    }

    public static void onFourthDialogButtonClick(AlertDialog dialog, Runnable action, View view) {
        closeAndRun(dialog, action);
    }
}
