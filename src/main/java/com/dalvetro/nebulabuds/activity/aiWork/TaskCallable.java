/*
 * Bundles a Future with a completion listener so the pair can be submitted as a Callable; call
 * hands both to one of four static chat-activity helpers chosen by kind and returns that helper's
 * value.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class TaskCallable implements Callable {
    public final int kind;
    /**
     * Held as a raw Future, so its result type is not checked here, only by the helper that
     * receives it.
     */
    public final Future future;
    public final Object argument;

    public TaskCallable(Future future, Object argument, int kind) {
        this.kind = kind;
        this.future = future;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return AiChatActivity.invokeTaskCompleted(this.future, (AiChatActivity.OnTaskCompletedListener) this.argument);
            case 1:
                return AssistantChatActivity.awaitAndNotify(this.future, (AssistantChatActivity.OnTaskCompletedListener) this.argument);
            case 2:
                return ChatAiActivity.awaitTaskResult(this.future, (ChatAiActivity.OnTaskCompletedListener) this.argument);
            // Any kind other than 0, 1 or 2 ends here, and argument must then be an
            // opusAiChatActivity listener.
            default:
                return opusAiChatActivity.invokeTaskCompleted(this.future, (opusAiChatActivity.OnTaskCompletedListener) this.argument);
        }
    }
}
