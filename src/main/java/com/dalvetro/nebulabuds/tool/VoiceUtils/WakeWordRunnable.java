/*
 * Defers one of three MicrosoftWakeWordManager calls, each given the stored text, until this
 * Runnable runs: mode 0 starts listening, mode 1 posts a recognized keyword, and any other mode
 * posts a log line.
 */
package com.dalvetro.nebulabuds.tool.VoiceUtils;

public final class WakeWordRunnable implements Runnable {
    public final int mode;

    public final MicrosoftWakeWordManager manager;
    public final String text;

    public WakeWordRunnable(MicrosoftWakeWordManager manager, String text, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MicrosoftWakeWordManager.invokeStartListening(this.manager, this.text);
                return;
            case 1:
                MicrosoftWakeWordManager.invokePostKeywordRecognized(this.manager, this.text);
                return;
            // Unknown modes fall through to logging rather than failing.
            default:
                MicrosoftWakeWordManager.invokePostLog(this.manager, this.text);
                return;
        }
    }
}
