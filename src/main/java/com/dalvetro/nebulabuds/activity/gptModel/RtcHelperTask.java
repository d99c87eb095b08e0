/*
 * Captures a helper and a message so that one of two static RealtimeRtcHelper dispatch methods can
 * run later as a Runnable.
 */
package com.dalvetro.nebulabuds.activity.gptModel;

/**
 * Runnable that forwards a message to one of two RealtimeRtcHelper callbacks, chosen by kind.
 */
public final class RtcHelperTask implements Runnable {

    public final int kind;
    public final RealtimeRtcHelper helper;
    public final String message;

    public RtcHelperTask(RealtimeRtcHelper helper, String message, int kind) {
        this.kind = kind;
        this.helper = helper;
        this.message = message;
    }

    @Override
    public void run() {
        // Kind 0 passes the message on as a remote answer, and every other value sends it to
        // notifyListenerLog.
        switch (kind) {
            case 0:
                RealtimeRtcHelper.dispatchRemoteAnswer(helper, message);
                break;
            default:
                RealtimeRtcHelper.notifyListenerLog(helper, message);
                break;
        }
    }
}
