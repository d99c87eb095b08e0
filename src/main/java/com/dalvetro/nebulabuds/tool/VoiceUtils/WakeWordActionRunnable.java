/*
 * Carries a manager and a text string into a Runnable whose run passes both to one static
 * MicrosoftWakeWordManager method, chosen by mode. Mode 0 starts listening, mode 1 posts a
 * recognized keyword, and any other value posts a log line.
 */
package com.dalvetro.nebulabuds.tool.VoiceUtils;

public final
class WakeWordActionRunnable implements java.lang.Runnable {
	// Selects which manager callback run() dispatches to
	public final int mode;
	public final MicrosoftWakeWordManager manager;
	public final java.lang.String text;

	public WakeWordActionRunnable(final MicrosoftWakeWordManager manager, final java.lang.String text, final int mode) {
		this.mode = mode;
		this.manager = manager;
		this.text = text;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				MicrosoftWakeWordManager.runStartListening(manager, text);
				return;
			case 1:
				MicrosoftWakeWordManager.runPostKeywordRecognized(manager, text);
				return;
		}
		MicrosoftWakeWordManager.runPostLog(manager, text);
	}
}
