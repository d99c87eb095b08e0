package com.dalvetro.nebulabuds.activity.gptModel;

/**
 * Runnable that forwards a message to one of two callbacks of the helper's callback object, chosen by kind.
 */
public final class RtcCallbackTask implements Runnable {

    public final int kind;
    public final RealtimeRtcHelper$2 callback;
    public final String message;

    public RtcCallbackTask(RealtimeRtcHelper$2 callback, String message, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // Kind 0 routes the message as a state change. Any other kind routes it as a message, so
        // an unknown kind is never dropped.
        switch (kind) {
            case 0:
                RealtimeRtcHelper$2.dispatchStateChange(callback, message);
                break;
            default:
                RealtimeRtcHelper$2.dispatchMessage(callback, message);
                break;
        }
    }
}
