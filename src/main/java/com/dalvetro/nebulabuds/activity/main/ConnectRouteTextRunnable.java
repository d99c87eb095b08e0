/*
 * Defers one of two ConnectRouteCallback calls on a target and a string until run() is called, and
 * the int action picks which one. Nothing is checked for null here, so the fields reach the chosen
 * static method as given.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class ConnectRouteTextRunnable implements Runnable {
    public final int action;
    public final ConnectRouteCallback target;
    public final String text;

    public ConnectRouteTextRunnable(ConnectRouteCallback target, String text, int action) {
        this.action = action;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        // 0 handles the text and any other action applies it to the same target.
        switch (this.action) {
            case 0:
                ConnectRouteCallback.runConnectBondedDevice(this.target, this.text);
                return;
            // Every nonzero action reaches runShowLinkTip, not only 1.
            default:
                ConnectRouteCallback.runShowLinkTip(this.target, this.text);
                return;
        }
    }
}
