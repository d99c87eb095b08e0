/*
 * Handles a successful model check the same way the failed-check task does; only the log text
 * differs. Each named model that checkResourceDownload rejects is added once to failedResources.
 */
package app.net;

import com.bytedance.speech.speechengine.log_tracker.SpeechLogTracker;

/** Check models Success Task */
public final class CheckModelsSuccessTask implements Runnable {
    public final CheckModelsCallback task;

    public CheckModelsSuccessTask(CheckModelsCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        final SpeechLogTracker.b level = SpeechLogTracker.b.TRACKER_LOG_LEVEL_DEBUG;
        final String simpleName = CheckModelsSuccessTask.class.getSimpleName();
        final String s = "Success to check models!";
        this.task.manager.tracker.b(level, simpleName, s);
        final ResourceManager manager = this.task.manager;
        for (final String str : this.task.modelNames) {
            if (!manager.checkResourceDownload(str) && !manager.failedResources.contains(str)) {
                manager.failedResources.add(str);
            }
        }
        // True when any model is listed as missing, so a successful check can still report
        // failure; entries from earlier runs count as well.
        final boolean b = !manager.failedResources.isEmpty();
        this.task.listener.onCheckResult(b);
    }
}
