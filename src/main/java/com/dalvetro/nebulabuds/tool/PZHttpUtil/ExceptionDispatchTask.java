/*
 * Runnable that holds a caught exception and later hands it to one of three PZHttpManager failure
 * handlers, chosen by the action code.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

import java.io.IOException;

import org.json.JSONException;

public final class ExceptionDispatchTask implements Runnable {
    public final int action;
    public final PZHttpCallBack callback;
    public final Exception error;

    public ExceptionDispatchTask(PZHttpCallBack callback, Exception error, int action) {
        this.action = action;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // The casts happen only here, so a mismatched pair fails at run time: actions 0 and 1 need
        // a JSONException, and any other action needs an IOException, or a ClassCastException is
        // thrown.
        switch (action) {
            case 0: {
                PZHttpManager.failJsonParse(callback, (JSONException) error);
                return;
            }
            case 1: {
                PZHttpManager.reportParamBuildError(callback, (JSONException) error);
                return;
            }
            default: {
                PZHttpManager.failNetwork(callback, (IOException) error);
            }
        }
    }
}
