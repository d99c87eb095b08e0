/*
 * Decorates a caller's FetchResourceListener so that a successful fetch first empties the
 * manager's modelsToUpdate list and then forwards the success, so later update checks start from a
 * fresh list. Failures pass straight through and leave the list untouched.
 */
package app.model;

import com.bytedance.speech.speechengine.SpeechResourceManager;

public final class FetchResourceListenerWrapper implements SpeechResourceManager.FetchResourceListener {

    public final ResourceManagerImpl engine;

    public final SpeechResourceManager.FetchResourceListener listener;

    public FetchResourceListenerWrapper(ResourceManagerImpl engine, SpeechResourceManager.FetchResourceListener fetchResourceListener) {
        this.engine = engine;
        this.listener = fetchResourceListener;
    }

    @Override
    public final void onFailed(String str) {
        this.listener.onFailed(str);
    }

    @Override
    public final void onSuccess() {
        this.engine.modelsToUpdate.clear();
        this.listener.onSuccess();
    }
}
