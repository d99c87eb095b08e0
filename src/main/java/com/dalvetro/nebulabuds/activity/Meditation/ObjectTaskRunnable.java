package com.dalvetro.nebulabuds.activity.Meditation;

/**
 * The target's type must match actionId. Ids 0, 1 and 2 expect the named MeditationActivity
 * callback classes, and any other id expects a FavoriteListRequestCallback. Otherwise run throws
 * ClassCastException.
 */
public final class ObjectTaskRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public ObjectTaskRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                MeditationActivity$10.runUiUpdate((MeditationActivity$10) this.target);
                return;
            case 1:
                MeditationActivity$7$1.runUiUpdate((MeditationActivity$7$1) this.target);
                return;
            case 2:
                MeditationActivity$9.runUiUpdate((MeditationActivity$9) this.target);
                return;
            default:
                FavoriteListRequestCallback.runFailUpdate((FavoriteListRequestCallback) this.target);
                return;
        }
    }
}
