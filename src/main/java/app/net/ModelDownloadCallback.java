/*
 * Reacts to the outcome of a model download request. On failure it logs an error and passes the
 * error message straight to the listener on the calling thread. On success it queues a
 * ModelDownloadTask in the background to unpack each model, and that task reports to the same
 * listener.
 */
package app.net;

import android.os.AsyncTask;

import com.bytedance.speech.speechengine.SpeechResourceManager;
import com.bytedance.speech.speechengine.log_tracker.SpeechLogTracker;

/** Model download Callback */
public final class ModelDownloadCallback implements ResultCallback {
    public final ResourceManager manager;
    public final SpeechResourceManager.FetchResourceListener listener;
    public final String[] modelNames;

    public ModelDownloadCallback(
            ResourceManager manager,
            SpeechResourceManager.FetchResourceListener listener,
            String[] modelNames) {
        this.manager = manager;
        this.listener = listener;
        this.modelNames = modelNames;
    }

    @Override
    public final void onFailure(Object result, ErrorInfo rawResponse) {
        this.manager.tracker.b(
                SpeechLogTracker.b.TRACKER_LOG_LEVEL_ERROR,
                ModelDownloadCallback.class.getSimpleName(),
                "Failed download all modles!");
        // rawResponse must be non-null here, since its message field is read directly.
        this.listener.onFailed(rawResponse.message);
    }

    @Override
    public final void onSuccess(Object result) {
        AsyncTask.execute(
                new ModelDownloadTask((ModelDownloadCallback) this));
    }
}
