package com.dalvetro.nebulabuds.activity.aiWork;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Re-measures the chat input after every edit.
 */
class AssistantChatInputWatcher implements TextWatcher {
    final AssistantChatActivity activity;

    public AssistantChatInputWatcher(AssistantChatActivity assistantChatActivity) {
        this.activity = assistantChatActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // 按当前宽度重新测量并布局输入框
    private void remeasureInput() {
        // Width is exact at the current width; height is UNSPECIFIED, so it follows the content.
        // Then layout is applied at the existing bounds.
        AssistantChatActivity.getChatEdit(this.activity).measure(View.MeasureSpec.makeMeasureSpec(AssistantChatActivity.getChatEdit(this.activity).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        AssistantChatActivity.getChatEdit(this.activity).layout(AssistantChatActivity.getChatEdit(this.activity).getLeft(), AssistantChatActivity.getChatEdit(this.activity).getTop(), AssistantChatActivity.getChatEdit(this.activity).getRight(), AssistantChatActivity.getChatEdit(this.activity).getBottom());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Posted, so it runs after this callback returns.
        AssistantChatActivity.getChatEdit(this.activity).post(() -> remeasureInput());
    }
}
