package com.dalvetro.nebulabuds.activity.aiWork;

/**
 * kind 0 calls runOnUi and any other value calls runFinishOnUi. Both are static methods of
 * AnswerTypingAnimation applied to target.
 */
public final class ChatAiDelayedRunnable implements Runnable {
    public final int kind;
    public final AnswerTypingAnimation target;

    public ChatAiDelayedRunnable(AnswerTypingAnimation typing, int kind) {
        this.kind = kind;
        this.target = typing;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AnswerTypingAnimation.runOnUi(this.target);
                return;
            default:
                AnswerTypingAnimation.runFinishOnUi(this.target);
                return;
        }
    }
}
