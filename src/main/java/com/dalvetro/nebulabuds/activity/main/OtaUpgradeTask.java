/*
 * Deferred task that passes one string to an A6OtaUpgradeActivity. The action code decides whether
 * the string is shown as a download failure, applied as a status or appended to the log.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class OtaUpgradeTask implements Runnable {
    public final int action;
    public final A6OtaUpgradeActivity activity;
    public final String text;

    public OtaUpgradeTask(int action, A6OtaUpgradeActivity activity, String text) {
        this.action = action;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        // All codes other than 0 and 1 append a log entry.
        switch (this.action) {
            case 0:
                A6OtaUpgradeActivity.showDownloadFailure(this.activity, this.text);
                return;
            case 1:
                A6OtaUpgradeActivity.applyStatus(this.activity, this.text);
                return;
            default:
                A6OtaUpgradeActivity.appendLogEntry(this.activity, this.text);
                return;
        }
    }
}
