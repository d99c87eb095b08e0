package com.dalvetro.nebulabuds.activity.aiWork;

/**
 * kind 0 calls runOnUi and any other value calls runFinishOnUi. Both are static methods of
 * ChatAiActivity$14 applied to target.
 */
public final class ChatAiDelayedRunnable implements Runnable {
    public final int kind;
    public final ChatAiActivity$14 target;

    public ChatAiDelayedRunnable(ChatAiActivity$14 chatAiActivity$14, int i) {
        this.kind = i;
        this.target = chatAiActivity$14;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 0:
                ChatAiActivity$14.runOnUi(this.target);
                return;
            default:
                ChatAiActivity$14.runFinishOnUi(this.target);
                return;
        }
    }
}
