/*
 * Wraps a fetch listener so that a successful fetch first empties the manager's failedResources
 * list and then forwards the call; failures are forwarded unchanged.
 */
package app.net;

import com.bytedance.speech.speechengine.SpeechResourceManager;

public final class ClearingFetchListener implements SpeechResourceManager.FetchResourceListener {
    public final ResourceManager manager;
    public final SpeechResourceManager.FetchResourceListener delegate;

    public ClearingFetchListener(
            ResourceManager manager, SpeechResourceManager.FetchResourceListener delegate) {
        this.manager = manager;
        this.delegate = delegate;
    }

    @Override
    public final void onFailed(String message) {
        this.delegate.onFailed(message);
    }

    @Override
    public final void onSuccess() {
        ResourceManager managerVar = this.manager;
        // Clearing first means the delegate, and any check run after it, starts from an empty
        // failure list.
        managerVar.failedResources.clear();
        this.delegate.onSuccess();
    }
}
