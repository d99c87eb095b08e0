package com.dalvetro.nebulabuds.utils;

import android.app.Activity;

// 调用 SvipUpgradeDialog 显示框，通过 mode 切换不同弹窗
public final class SvipUpgradeTask implements Runnable {
    public final int mode;
    public final Activity activity;
    public final Runnable onAccept;
    public final Runnable onReject;

    public SvipUpgradeTask(Activity activity, Runnable runnable, Runnable runnable2, int i) {
        this.mode = i;
        this.activity = activity;
        this.onAccept = runnable;
        this.onReject = runnable2;
    }

    @Override
    public final void run() {
        // Mode 0 shows the first dialog, any other value the second; both get the same accept and
        // reject actions.
        switch (this.mode) {
            case 0:
                SvipUpgradeDialog.showFirstDialog(this.activity, this.onAccept, this.onReject);
                return;
            default:
                SvipUpgradeDialog.showSecondDialog(this.activity, this.onAccept, this.onReject);
                return;
        }
    }
}
