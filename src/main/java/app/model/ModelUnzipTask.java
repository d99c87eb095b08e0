/*
 * Unpacks each downloaded model into the manager's model directory, one name at a time, and then
 * notifies the listener. It calls onSuccess if every name was resolved, cleared and unarchived;
 * otherwise it calls onFailed with the message of the first failing step. The first failure stops
 * the loop, so later names are left untouched, and an empty name list reports success at once.
 */
package app.model;

import com.bytedance.speech.speechengine.SpeechResourceManager;
import com.bytedance.speech.speechengine.log_tracker.SpeechLogTracker;

import java.io.File;

public final class ModelUnzipTask implements Runnable {

    public final ModelDownloadCallback task;

    public ModelUnzipTask(ModelDownloadCallback modelDownloadCallback) {
        this.task = modelDownloadCallback;
    }

    @Override
    public final void run() {
        ModelDownloadCallback modelDownloadCallback = this.task;
        String[] modelNames = modelDownloadCallback.modelNames;
        boolean success = true;
        String errorMessage = "";
        int length = modelNames.length;
        for (int i = 0; i < length; i++) {
            String modelName = modelNames[i];
            ResourceManagerImpl manager = modelDownloadCallback.manager;
            manager.logger.c(ModelUnzipTask.class.getSimpleName(), "Download model: " + modelName + " Path: " + manager.modelDir);

            // A missing AlgorithmRepository throws on this background thread, so neither listener
            // method is called.
            AlgorithmRepository repository = AlgorithmRepository.instance;
            if (repository == null) {
                throw new RuntimeException("Please initialize AlgorithmRepository first!");
            }

            String modelPath = repository.getModelPath(!manager.useVersionCode ? 0 : 2667, modelName);

            if (modelPath == null || modelPath.equals("asset://not_found") || modelPath.equals("asset://md5_error")) {
                errorMessage = "Failed to find valid model.";
                success = false;
                break;
            }

            // The repository path, converted by toLocalPath, and the path modelDir/modelName are
            // the two files passed to unarchive below.
            String modeDirpath = ResourceManagerImpl.toLocalPath(modelPath);
            String modeZipPath = manager.modelDir + File.separator + modelName;
            File file = new File(modeZipPath);

            // Old contents must be cleared before unarchiving. For example, with names [a, b]
            // where a fails to unarchive, the listener gets "Failed to unzip models." and b is
            // never processed.
            if (ResourceManagerImpl.clearDirectory(file)) {
                boolean unarchived = manager.unarchive(new File(modeDirpath), new File(modeZipPath));
                if (!unarchived) {
                    manager.logger.b(SpeechLogTracker.b.TRACKER_LOG_LEVEL_ERROR, ModelUnzipTask.class.getSimpleName(), "Unarchive mode " + modelName + " failed!");
                    errorMessage = "Failed to unzip models.";
                    success = false;
                    break;
                }
            } else {
                errorMessage = "Failed to clear old models.";
                success = false;
                break;
            }
        }
        SpeechResourceManager.FetchResourceListener listener = modelDownloadCallback.listener;
        if (success) {
            listener.onSuccess();
        } else {
            listener.onFailed(errorMessage);
        }
    }
}
