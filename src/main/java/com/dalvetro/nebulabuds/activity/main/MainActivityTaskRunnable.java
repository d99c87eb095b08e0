/*
 * Runnable that runs one of nine MainActivity tasks that take only the activity, chosen by kind. A
 * single class therefore stands for many distinct posted or scheduled actions.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class MainActivityTaskRunnable implements Runnable {
    /**
     * Final, so an instance that is posted repeatedly runs the same task every time.
     */
    public final int kind;
    public final MainActivity activity;

    /**
     * kind is not validated here; the switch below decides what any value does.
     */
    public MainActivityTaskRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Values 0 to 7 map to named cases. 8 and anything outside that range run
        // forwardDestroyHuaweiSpeakerTip.
        switch (kind) {
            case 0:
                MainActivity.invokeOnTimeEvent(activity);
                break;
            case 1:
                MainActivity.runHandleScreenTypeTask(activity);
                break;
            case 2:
                MainActivity.invokeJiaShowTipWindow(activity);
                break;
            case 3:
                MainActivity.invokeDataReadThread(activity);
                break;
            case 4:
                MainActivity.runPreloadMeditationTask(activity);
                break;
            case 5:
                MainActivity.callStopScan(activity);
                break;
            case 6:
                MainActivity.runUpdateNavigationVisibility(activity);
                break;
            case 7:
                MainActivity.forwardPhoneDestroyTip(activity);
                break;
            default:
                MainActivity.forwardDestroyHuaweiSpeakerTip(activity);
                break;
        }
    }
}
