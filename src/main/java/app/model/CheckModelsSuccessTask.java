/*
 * Runs the same steps as CheckModelsFailedTask but logs a success line: names that are not yet
 * downloaded are queued once in the manager's modelsToUpdate, and the listener then learns whether
 * anything is pending.
 */
package app.model;

import com.bytedance.speech.speechengine.log_tracker.SpeechLogTracker;

public final class CheckModelsSuccessTask implements Runnable {

    public final CheckModelsTask owner;

    public CheckModelsSuccessTask(CheckModelsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CheckModelsTask task = this.owner;

        task.manager.logger.b(SpeechLogTracker.b.TRACKER_LOG_LEVEL_DEBUG, CheckModelsSuccessTask.class.getSimpleName(), "Success to check models!");

        String[] modelNames = task.modelNames;
        int length = modelNames.length;
        for (int i = 0; i < length; i++) {
            String modelName = modelNames[i];
            ResourceManagerImpl manager = task.manager;
            if (!manager.checkResourceDownload(modelName)) {
                if (!manager.modelsToUpdate.contains(modelName)) {
                    manager.modelsToUpdate.add(modelName);
                }
            }
        }
        // Entries left from earlier checks count too, because the list is cleared in
        // FetchResourceListenerWrapper.onSuccess and not here. For example, names [x, y] with only
        // y missing leave [y] and report true.
        boolean hasUpdate = !task.manager.modelsToUpdate.isEmpty();
        task.listener.onCheckResult(hasUpdate);
    }
}
