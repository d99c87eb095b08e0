/*
 * Runs one of six deferred actions on the stored target when executed, chosen by kind. Kinds 0 to
 * 4 cast target to a listener or callback type and call its static helper.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

public final class ActivityTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AssistantChatInputWatcher.remeasureInput((AssistantChatInputWatcher) this.target);
                return;
            case 1:
                PictureReplyCallback.runOnUi((PictureReplyCallback) this.target);
                return;
            case 2:
                ChatAiInputWatcher.runOnUi((ChatAiInputWatcher) this.target);
                return;
            case 3:
                TimeChatActivity$11.runOnUi((TimeChatActivity$11) this.target);
                return;
            case 4:
                TimeChatActivity$12.runOnUi((TimeChatActivity$12) this.target);
                return;
            // Every kind outside 0 to 4 lands here, so target must then be a String or the cast
            // throws ClassCastException.
            default:
                AiWallpaperActivity.handleWallpaperResult((String) this.target);
                return;
        }
    }
}
