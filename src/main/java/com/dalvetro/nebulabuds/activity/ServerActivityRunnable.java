/*
 * Wraps a ServerActivity and a mode in a Runnable for code that takes one. Mode 0 calls
 * acceptConnection, and any other value calls showConnected.
 */
package com.dalvetro.nebulabuds.activity;

public final class ServerActivityRunnable implements Runnable {
    public final int mode;
    public final ServerActivity activity;

    public ServerActivityRunnable(ServerActivity serverActivity, int mode) {
        this.mode = mode;
        this.activity = serverActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ServerActivity.acceptConnection(this.activity);
                return;
            default:
                ServerActivity.showConnected(this.activity);
                return;
        }
    }
}
