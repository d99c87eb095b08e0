/*
 * Runnable that holds a PZHttpManager failure with no message: action 0 calls failDataEmpty, and
 * every other value calls failEphemeralKeyEmpty.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

public final class SimpleCallbackTask implements Runnable {
    public final int action;
    public final PZHttpCallBack callback;

    public SimpleCallbackTask(int action, PZHttpCallBack callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only 0 is tested, so 1, negatives and any other code all take the default branch.
        switch (action) {
            case 0: {
                PZHttpManager.failDataEmpty(callback);
                return;
            }
            default: {
                PZHttpManager.failEphemeralKeyEmpty(callback);
            }
        }
    }
}
