/*
 * Installs each requested model in turn. It asks AlgorithmRepository.instance for the model's
 * archive path, wipes the model's directory under the manager's root path, then unzips the archive
 * there. The first step to fail stops the loop. The listener gets exactly one call: onSuccess if
 * every model went through, or onFailed with a message naming the failed step.
 */
package app.net;

import com.bytedance.speech.speechengine.SpeechResourceManager;
import com.bytedance.speech.speechengine.log_tracker.SpeechLogTracker;

import java.io.File;

/** Download model task */
public final class ModelDownloadTask implements Runnable {
    public final ModelDownloadCallback task;

    public ModelDownloadTask(ModelDownloadCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // b tracks overall success and s carries the failure text; with no model names the loop is
        // skipped and onSuccess is reported.
        boolean b = true;
        String s = "";
        for (final String value : this.task.modelNames) {
            final ResourceManager manager = this.task.manager;
            final Class<ModelDownloadTask> c = ModelDownloadTask.class;
            final String simpleName = c.getSimpleName();
            final StringBuilder sb = new StringBuilder();
            sb.append("Download model: ");
            sb.append(value);
            sb.append(" Path: ");
            sb.append(manager.rootPath);
            manager.tracker.c(simpleName, sb.toString());
            // Without a repository instance, run throws a RuntimeException and the listener is not
            // called.
            final AlgorithmRepository f = AlgorithmRepository.instance;
            if (f != null) {
                final boolean initialized = manager.initialized;
                int n;
                // The first fetchModelPath argument is 2667 once the manager is initialized and 0
                // before that.
                if (initialized) {
                    n = 2667;
                } else {
                    n = 0;
                }
                s = f.fetchModelPath(n, value);
                // A null path or either of the two asset sentinel strings means there is no usable
                // archive for this model.
                if (s == null
                        || s.equals("asset://not_found")
                        || s.equals("asset://md5_error")) {
                    s = "Failed to find valid model.";
                    b = false;
                    break;
                }
                final String stripScheme = ResourceManager.stripScheme(s);
                final StringBuilder sb2 = new StringBuilder();
                // The target is rootPath, the platform separator and the model name; a root of
                // /models and a name of asr give /models/asr.
                sb2.append(manager.rootPath);
                sb2.append(File.separator);
                sb2.append(value);
                s = sb2.toString();
                final File file = new File(s);
                // Existing contents are removed before unpacking, so leftover files are not mixed
                // with the new archive's.
                if (!ResourceManager.deleteRecursively(file)) {
                    s = "Failed to clear old models.";
                    b = false;
                    break;
                }
                if (!manager.unzipArchive(new File(stripScheme), new File(s))) {
                    final String simpleName2 = c.getSimpleName();
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append("Unarchive mode ");
                    sb3.append(value);
                    sb3.append(" failed!");
                    manager.tracker.b(
                            SpeechLogTracker.b.TRACKER_LOG_LEVEL_ERROR, simpleName2, sb3.toString());
                    s = "Failed to unzip models.";
                    b = false;
                    break;
                }
                continue;
            } else {
                throw new RuntimeException("Please initialize AlgorithmRepository first!");
            }
        }
        final SpeechResourceManager.FetchResourceListener listener = this.task.listener;
        // Reached when the loop finishes or breaks; b decides which of the two listener calls is
        // made.
        if (b) {
            listener.onSuccess();
            return;
        }
        listener.onFailed(s);
    }
}
