/*
 * Acts as both the success and the failure listener for an ML Kit translation task, forwarding
 * outcomes to a TranslationCallbackV2. Success handling is the same for every instance; only the
 * failure path depends on the kind fixed at construction.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * 通用的 ML Kit 翻译任务监听器。
 * 成功时总是回调 onSuccess(result)；失败时按 kind 分发：
 * <ul>
 *   <li>kind 1 — callback.onFailure(exception)</li>
 *   <li>kind 2 — reportTranslationError(callback, exception)</li>
 *   <li>其他 — reportTranslationFailure(callback, exception)</li>
 * </ul>
 */
public final class TranslationTaskListener implements OnSuccessListener, OnFailureListener {
    public final int kind;
    public final MlKitTranslatorUtil.TranslationCallbackV2 callback;

    public TranslationTaskListener(MlKitTranslatorUtil.TranslationCallbackV2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception exception) {
        // Kind 1 calls the callback directly and kind 2 goes through reportTranslationError. Any
        // other value, including 0, uses reportTranslationFailure.
        switch (kind) {
            case 1:
                callback.onFailure(exception);
                break;
            case 2:
                MlKitTranslatorUtil.reportTranslationError(callback, exception);
                break;
            default:
                MlKitTranslatorUtil.reportTranslationFailure(callback, exception);
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Casts the task result to String, so this listener fits only tasks that yield a String.
        callback.onSuccess((String) result);
    }
}
