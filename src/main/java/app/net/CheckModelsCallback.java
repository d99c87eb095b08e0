/*
 * Receives the outcome of a model check and moves the follow-up off the calling thread. Success
 * queues a CheckModelsSuccessTask and failure queues a CheckModelsFailedTask. Each task gets this
 * callback, so it can read manager, modelNames and listener.
 */
package app.net;

import android.os.AsyncTask;

import com.bytedance.speech.speechengine.SpeechResourceManager;

/** Check models callback */
public final class CheckModelsCallback implements ResultCallback {
    public final ResourceManager manager;
    public final String[] modelNames;
    public final SpeechResourceManager.CheckResouceUpdateListener listener;

    public CheckModelsCallback(
            ResourceManager manager, String[] modelNames, SpeechResourceManager.CheckResouceUpdateListener listener) {
        this.manager = manager;
        this.modelNames = modelNames;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Object result, ErrorInfo rawResponse) {
        // result and rawResponse are not used; the queued task rechecks each model itself.
        AsyncTask.execute(
                new CheckModelsFailedTask((CheckModelsCallback) this));
    }

    @Override
    public final void onSuccess(Object result) {
        AsyncTask.execute(
                new CheckModelsSuccessTask((CheckModelsCallback) this));
    }
}
