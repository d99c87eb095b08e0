/*
 * Wraps a call to one of the service's static entry points so that it can be queued on an
 * executor, posted to the main thread or run as a thread body. Mode 0 starts recognition, 1 runs
 * the sample loop, 2 only prepares the model, and any other value initializes the recognizer.
 */
package com.dalvetro.nebulabuds.activity.offLine.service;

public final class ServiceAction implements Runnable {
    public final int mode;
    public final SpeechSherpaRecognitionService service;

    public ServiceAction(SpeechSherpaRecognitionService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SpeechSherpaRecognitionService.runStartRecognitionSafely(service);
                break;
            case 1:
                SpeechSherpaRecognitionService.runSampleLoop(service);
                break;
            case 2:
                SpeechSherpaRecognitionService.prepareOfflineModel(service);
                break;
            default:
                SpeechSherpaRecognitionService.runInitOfflineRecognizer(service);
                break;
        }
    }
}
