package com.dalvetro.nebulabuds.activity.aiWork;

import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.Bean.ChatMessage;

/**
 * Types a DeepSeek answer into its row a few characters at a time (ChatAiDelayedRunnable kind 0),
 * then sets the final answer, which shows the row's copy, retry and feedback buttons (kind 1).
 */
class AnswerTypingAnimation {
    private static final int STEP = 4;
    private static final long DELAY_MS = 30;

    final ChatAiActivity activity;
    final ChatMessage row;
    final String answer;
    int shown = 0;

    AnswerTypingAnimation(ChatAiActivity activity, ChatMessage row, String answer) {
        this.activity = activity;
        this.row = row;
        this.answer = answer;
    }

    void start() {
        activity.getHandler().post(new ChatAiDelayedRunnable(this, 0));
    }

    private void notifyRow() {
        int index = activity.messages.indexOf(row);
        if (index >= 0) {
            activity.adapter.notifyItemChanged(index);
        }
    }

    static void runOnUi(AnswerTypingAnimation typing) {
        typing.shown = Math.min(typing.answer.length(), typing.shown + STEP);
        typing.row.setDsContent(typing.answer.substring(0, typing.shown));
        typing.notifyRow();
        typing.activity.getHandler().postDelayed(new ChatAiDelayedRunnable(typing, typing.shown < typing.answer.length() ? 0 : 1), DELAY_MS);
    }

    static void runFinishOnUi(AnswerTypingAnimation typing) {
        typing.row.setDsContent(typing.answer);
        typing.row.setFinsDsContent(typing.answer);
        typing.notifyRow();
        ChatAiActivity.scrollToBottomNow(typing.activity);
    }
}
