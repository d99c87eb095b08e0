/*
 * Bundles a kind and two untyped values into one Runnable that serves three different targets: a
 * RealtimeRtcHelper$3 create-success dispatch, a GptTimeChatActivity toast and a
 * RealtimeDemoActivity error display.
 */
package com.dalvetro.nebulabuds.activity.gptModel;

import org.webrtc.SessionDescription;

/**
 * Runnable that hands the second value to a callback on the first value, chosen by kind.
 */
public final class SessionDispatchTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public SessionDispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // The casts are checked only at run time, so first and second must match the chosen kind
        // or run throws ClassCastException. Any kind other than 0 or 1 goes to the error display.
        switch (kind) {
            case 0:
                RealtimeRtcHelper$3.dispatchCreateSuccess((RealtimeRtcHelper$3) first, (SessionDescription) second);
                break;
            case 1:
                GptTimeChatActivity.invokeShowToast((GptTimeChatActivity) first, (String) second);
                break;
            default:
                RealtimeDemoActivity.showError((RealtimeDemoActivity) first, (String) second);
                break;
        }
    }
}
