/*
 * Defers a stop or release of a MicrosoftWakeWordManager until run: mode 0 performs the stop, and
 * every other mode releases the manager.
 */
package com.dalvetro.nebulabuds.tool.VoiceUtils;

public final class WakeWordStateTask implements Runnable {
    public final int mode;
    public final MicrosoftWakeWordManager manager;

    public WakeWordStateTask(MicrosoftWakeWordManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MicrosoftWakeWordManager.invokePerformStop(this.manager);
                return;
            // Any nonzero mode releases, so 0 is the only way to request a stop.
            default:
                MicrosoftWakeWordManager.invokeRelease(this.manager);
                return;
        }
    }
}
