/*
 * Turns an ML Kit task failure into a static report call on MlKitTranslatorUtil. The kind value
 * fixed at construction decides which of the two report methods receives the callback and
 * exception.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * 通用的 ML Kit 模型下载失败监听器，按 kind 分发：
 * <ul>
 *   <li>kind 0 — 调用 reportDownloadFailure(callback, exception)</li>
 *   <li>其他 — 调用 reportDownloadError(callback, exception)</li>
 * </ul>
 */
public final class ModelDownloadFailureListener implements OnFailureListener {
    public final int kind;
    public final MlKitTranslatorUtil.ModelDownloadCallback callback;

    public ModelDownloadFailureListener(MlKitTranslatorUtil.ModelDownloadCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Only kind 0 reaches reportDownloadFailure. Every other value, including negative ones,
        // falls through to reportDownloadError.
        switch (kind) {
            case 0:
                MlKitTranslatorUtil.reportDownloadFailure(callback, exception);
                break;
            default:
                MlKitTranslatorUtil.reportDownloadError(callback, exception);
                break;
        }
    }
}
