/*
 * Forwards a button click to one of SvipUpgradeDialog's static handlers, passing along the dialog,
 * the action to run and the clicked view, so that one listener class serves every button.
 */
package com.dalvetro.nebulabuds.utils;

// 对话框按钮监听，通过 mode 转发对应按钮的点击逻辑
public final class SvipDialogClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final android.app.AlertDialog dialog;
    public final Runnable action;

    public SvipDialogClickListener(android.app.AlertDialog dialog, Runnable action, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Modes 0, 1 and 2 pick the first, second and third handlers; any other value, not only 3,
        // falls through to the fourth.
        switch (this.mode) {
            case 0:
                com.dalvetro.nebulabuds.utils.SvipUpgradeDialog.onFirstDialogButtonClick(this.dialog, this.action, v);
                return;
            case 1:
                com.dalvetro.nebulabuds.utils.SvipUpgradeDialog.onSecondDialogButtonClick(this.dialog, this.action, v);
                return;
            case 2:
                com.dalvetro.nebulabuds.utils.SvipUpgradeDialog.onThirdDialogButtonClick(this.dialog, this.action, v);
                return;
            default:
                com.dalvetro.nebulabuds.utils.SvipUpgradeDialog.onFourthDialogButtonClick(this.dialog, this.action, v);
                return;
        }
    }
}
