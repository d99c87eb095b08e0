/*
 * Delivers a string to one of three A6OtaUpgradeActivity text handlers when run. For example kind
 * 1 calls onMessageText, while kind 2 or any other value outside 0 and 1 calls onResultText.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class OtaUpgradeStringRunnable implements Runnable {
    public final int kind;
    public final A6OtaUpgradeActivity activity;
    public final String text;

    public OtaUpgradeStringRunnable(int i, A6OtaUpgradeActivity a6OtaUpgradeActivity, String str) {
        this.kind = i;
        this.activity = a6OtaUpgradeActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                A6OtaUpgradeActivity.onStatusText(this.activity, this.text);
                return;
            case 1:
                A6OtaUpgradeActivity.onMessageText(this.activity, this.text);
                return;
            default:
                A6OtaUpgradeActivity.onResultText(this.activity, this.text);
                return;
        }
    }
}
