/*
 * Completion callback for downloading models. On success it hands a ModelUnzipTask to AsyncTask's
 * shared executor, so unpacking happens on a background thread. On failure it logs an error and
 * reports the error's message to the listener directly.
 */
package app.model;

import android.os.AsyncTask;

import com.bytedance.speech.speechengine.SpeechResourceManager;
import com.bytedance.speech.speechengine.log_tracker.SpeechLogTracker;

public final class ModelDownloadCallback implements ResultCallback {

    public final ResourceManagerImpl manager;

    public final SpeechResourceManager.FetchResourceListener listener;

    public final String[] modelNames;

    public ModelDownloadCallback(ResourceManagerImpl manager, SpeechResourceManager.FetchResourceListener fetchResourceListener, String[] modelNames) {
        this.manager = manager;
        this.listener = fetchResourceListener;
        this.modelNames = modelNames;
    }

    @Override
    public final void onResult(Object obj) {
        AsyncTask.execute(new ModelUnzipTask(this));
    }

    @Override
    public final void onError(Object obj, TaskError error) {
        this.manager.logger.b(SpeechLogTracker.b.TRACKER_LOG_LEVEL_ERROR, ModelDownloadCallback.class.getSimpleName(), "Failed download all modles!");
        // Only the TaskError message reaches the listener; the related object is not read, and
        // modelsToUpdate stays as it was.
        String errorMsg = error.message;
        this.listener.onFailed(errorMsg);
    }
}
