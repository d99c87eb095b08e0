/*
 * Runnable that holds one PZHttpManager callback outcome so it can be posted to another thread and
 * delivered later.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

public final class CallbackDispatchTask implements Runnable {
    public final int action;
    public final PZHttpCallBack callback;
    public final String message;

    public CallbackDispatchTask(int action, String message, PZHttpCallBack callback) {
        this.action = action;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        // Action 0 goes to failWithMessage and 1 to failBackendCode, and every other value,
        // negatives included, goes to succeed with the same message.
        switch (action) {
            case 0: {
                PZHttpManager.failWithMessage(callback, message);
                return;
            }
            case 1: {
                PZHttpManager.failBackendCode(callback, message);
                return;
            }
            default: {
                PZHttpManager.succeed(callback, message);
            }
        }
    }
}
