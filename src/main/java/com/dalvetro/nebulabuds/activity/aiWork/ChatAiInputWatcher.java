package com.dalvetro.nebulabuds.activity.aiWork;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Re-measures the chat input after every edit, as AssistantChatInputWatcher does, so a growing
 * question widens the box at once.
 */
class ChatAiInputWatcher implements TextWatcher {
    final ChatAiActivity activity;

    public ChatAiInputWatcher(ChatAiActivity chatAiActivity) {
        this.activity = chatAiActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Posted, so it runs after this callback returns.
        activity.binding.chatEdit.post(() -> runOnUi(this));
    }

    /** Width exact at the current width, height unspecified, then laid out at its bounds. */
    static void runOnUi(ChatAiInputWatcher watcher) {
        EditText edit = watcher.activity.binding.chatEdit;
        edit.measure(View.MeasureSpec.makeMeasureSpec(edit.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        edit.layout(edit.getLeft(), edit.getTop(), edit.getRight(), edit.getBottom());
    }
}
