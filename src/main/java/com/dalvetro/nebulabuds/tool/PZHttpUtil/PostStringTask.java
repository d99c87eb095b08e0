/*
 * Holds a callback and a string so that a later run can pass both to one of three PZHttpManager
 * static methods, chosen by mode.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

// Runs the PZHttpManager callback selected by mode with a message.
public final class PostStringTask implements Runnable {
    public final int mode;
    public final PZHttpCallBack callback;
    public final String message;

    /**
     * Unlike PostExceptionTask, mode comes first here, so argument order differs between these
     * tasks.
     */
    public PostStringTask(int mode, String message, PZHttpCallBack callback) {
        this.mode = mode;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PZHttpManager.succeed(this.callback, this.message);
                return;
            case 1:
                PZHttpManager.failWithMessage(this.callback, this.message);
                return;
            // Every mode other than 0 and 1, negatives included, reaches failBackendCode.
            default:
                PZHttpManager.failBackendCode(this.callback, this.message);
                return;
        }
    }
}
