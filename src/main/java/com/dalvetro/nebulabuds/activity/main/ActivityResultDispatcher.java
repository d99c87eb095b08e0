/*
 * Receives an activity result and routes it by the fixed action code to a static handler on the
 * owning activity. The untyped result is cast to whatever that handler expects.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int action;
    public final AppCompatActivity activity;

    public ActivityResultDispatcher(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Action 0 casts the result to Boolean and action 1 to Uri, both for a CameraXActivity.
        // Any other action treats the owner as a SuperTranslationActivity and the result as an
        // ActivityResult. A null result passes through the casts and reaches the handler as null.
        switch (this.action) {
            case 0:
                CameraXActivity.onPermissionResult((CameraXActivity) this.activity, (Boolean) result);
                return;
            case 1:
                CameraXActivity.onImagePicked((CameraXActivity) this.activity, (Uri) result);
                return;
            default:
                SuperTranslationActivity.onActivityResultReceived((SuperTranslationActivity) this.activity, (ActivityResult) result);
                return;
        }
    }
}
