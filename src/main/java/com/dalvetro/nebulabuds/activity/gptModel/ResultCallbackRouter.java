/*
 * Routes an activity-result callback to one of two activities' static permission handlers,
 * selected by the kind given at construction. Kind 0 casts the activity to GptTimeChatActivity;
 * any other value casts it to RealtimeDemoActivity. The result is unboxed as a Boolean grant flag,
 * and a mismatched activity type throws ClassCastException.
 */
package com.dalvetro.nebulabuds.activity.gptModel;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

public final class ResultCallbackRouter implements ActivityResultCallback {
    public final int kind;
    public final AppCompatActivity activity;

    public ResultCallbackRouter(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                GptTimeChatActivity.invokePermissionResult((GptTimeChatActivity) this.activity, (Boolean) obj);
                return;
            default:
                boolean granted = (Boolean) obj;
                RealtimeDemoActivity.onPermissionResult((RealtimeDemoActivity) this.activity, granted);
                return;
        }
    }
}
