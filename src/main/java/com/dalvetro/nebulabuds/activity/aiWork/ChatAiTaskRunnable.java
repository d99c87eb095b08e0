/*
 * Runs one of four static ChatAiActivity actions on the stored activity, picked by kind: 0, 1 and
 * 2 call runChatTask, notifyUploadItemChanged and scrollToBottomNow, and any other kind calls
 * notifyImageItemChanged.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

public final class ChatAiTaskRunnable implements Runnable {
    public final int kind;
    public final ChatAiActivity activity;

    public ChatAiTaskRunnable(ChatAiActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatAiActivity.runChatTask(this.activity);
                return;
            case 1:
                ChatAiActivity.notifyUploadItemChanged(this.activity);
                return;
            case 2:
                ChatAiActivity.scrollToBottomNow(this.activity);
                return;
            default:
                ChatAiActivity.notifyImageItemChanged(this.activity);
                return;
        }
    }
}
