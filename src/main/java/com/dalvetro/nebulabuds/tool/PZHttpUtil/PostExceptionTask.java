/*
 * Packages a callback, an exception and an int mode into a Runnable. When run, it calls one of
 * three PZHttpManager static methods chosen by mode, passing the callback and the exception cast
 * to that method's type.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

import java.io.IOException;

import org.json.JSONException;

// Reports an exception to the callback through the handler selected by mode.
public final class PostExceptionTask implements Runnable {
    public final int mode;
    public final PZHttpCallBack callback;
    public final Exception error;

    public PostExceptionTask(PZHttpCallBack callback, Exception error, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 need a JSONException and any other mode needs an IOException. A mismatched
        // error throws ClassCastException inside run.
        switch (this.mode) {
            case 0:
                PZHttpManager.failJsonParse(this.callback, (JSONException) this.error);
                return;
            case 1:
                PZHttpManager.reportParamBuildError(this.callback, (JSONException) this.error);
                return;
            default:
                PZHttpManager.failNetwork(this.callback, (IOException) this.error);
                return;
        }
    }
}
