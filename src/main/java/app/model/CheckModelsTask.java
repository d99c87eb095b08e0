/*
 * Callback for a resource-update check that carries the manager, the requested names and the
 * listener. onResult and onError each hand a new runnable to AsyncTask's shared executor. Both
 * runnables work out the answer from checkResourceDownload, so the objects passed to the callbacks
 * are not read.
 */
package app.model;

import android.os.AsyncTask;

import com.bytedance.speech.speechengine.SpeechResourceManager;

public final class CheckModelsTask implements ResultCallback {

    public final ResourceManagerImpl manager;

    public final String[] modelNames;

    public final SpeechResourceManager.CheckResouceUpdateListener listener;

    public CheckModelsTask(ResourceManagerImpl manager, String[] modelNames, SpeechResourceManager.CheckResouceUpdateListener checkResouceUpdateListener) {
        this.manager = manager;
        this.modelNames = modelNames;
        this.listener = checkResouceUpdateListener;
    }

    @Override 
    public final void onResult(Object obj) {
        AsyncTask.execute(new CheckModelsSuccessTask(this));
    }

    @Override 
    public final void onError(Object obj, TaskError error) {
        AsyncTask.execute(new CheckModelsFailedTask(this));
    }
}
