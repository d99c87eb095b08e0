package com.dalvetro.nebulabuds.utils;

import android.app.Activity;

// 调用 SvipUpgradeDialog 显示框，通过 mode 切换不同弹窗
public final class SvipUpgradeTask implements Runnable {
    public final int mode;
    public final Activity activity;
    public final Runnable onNotNow;
    public final Runnable onUpgrade;

    public SvipUpgradeTask(Activity activity, Runnable onNotNow, Runnable onUpgrade, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.onNotNow = onNotNow;
        this.onUpgrade = onUpgrade;
    }

    @Override
    public final void run() {
        // Mode 0 shows the first dialog, any other value the second; both get the same not-now and
        // upgrade actions.
        switch (this.mode) {
            case 0:
                SvipUpgradeDialog.showFirstDialog(this.activity, this.onNotNow, this.onUpgrade);
                return;
            default:
                SvipUpgradeDialog.showSecondDialog(this.activity, this.onNotNow, this.onUpgrade);
                return;
        }
    }
}
