/*
 * Runs after a failed model check. It logs at debug level and records in the manager's
 * failedResources each named model that checkResourceDownload rejects. It then tells the listener
 * whether any failures are listed.
 */
package app.net;

import com.bytedance.speech.speechengine.log_tracker.SpeechLogTracker;

/** Check models failed task */
public final class CheckModelsFailedTask implements Runnable {
    public final CheckModelsCallback task;

    public CheckModelsFailedTask(CheckModelsCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        final SpeechLogTracker.b level = SpeechLogTracker.b.TRACKER_LOG_LEVEL_DEBUG;
        final String simpleName = CheckModelsFailedTask.class.getSimpleName();
        final String s = "Failed to check models!";
        this.task.manager.tracker.b(level, simpleName, s);
        final ResourceManager manager = this.task.manager;
        for (final String s2 : this.task.modelNames) {
            // The contains test keeps a name from being added twice across repeated checks.
            if (!manager.checkResourceDownload(s2) && !manager.failedResources.contains(s2)) {
                manager.failedResources.add(s2);
            }
        }
        // Entries left from earlier checks count too, since the list is not cleared here.
        final boolean b2 = !manager.failedResources.isEmpty();
        this.task.listener.onCheckResult(b2);
    }
}
