/*
 * Runs on AsyncTask's shared executor after the model check reports an error. It logs a debug
 * line, puts each requested name whose download check fails into the manager's shared
 * modelsToUpdate list, and then tells the listener whether that list is non-empty.
 */
package app.model;

import com.bytedance.speech.speechengine.log_tracker.SpeechLogTracker;

public final class CheckModelsFailedTask implements Runnable {

    public final CheckModelsTask owner;

    public CheckModelsFailedTask(CheckModelsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CheckModelsTask task = this.owner;
        
        task.manager.logger.b(SpeechLogTracker.b.TRACKER_LOG_LEVEL_DEBUG, CheckModelsFailedTask.class.getSimpleName(), "Failed to check models!");

        String[] modelNames = task.modelNames;
        int length = modelNames.length;
        for (int i = 0; i < length; i++) {
            String modelName = modelNames[i];
            ResourceManagerImpl manager = task.manager;
            if (!manager.checkResourceDownload(modelName)) {
                // The contains test keeps each name in the list only once across repeated checks.
                if (!manager.modelsToUpdate.contains(modelName)) {
                    manager.modelsToUpdate.add(modelName);
                }
            }
        }
        boolean hasUpdate = !task.manager.modelsToUpdate.isEmpty();
        task.listener.onCheckResult(hasUpdate);
    }
}
