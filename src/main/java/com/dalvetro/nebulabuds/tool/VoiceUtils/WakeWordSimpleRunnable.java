/*
 * A Runnable that makes a MicrosoftWakeWordManager stop listening when mode is 0 and releases it
 * for any other mode, so both actions can be posted as tasks of one class.
 */
package com.dalvetro.nebulabuds.tool.VoiceUtils;

public final
class WakeWordSimpleRunnable implements java.lang.Runnable {
	// Selects which manager callback run() dispatches to
	public final int mode;
	public final MicrosoftWakeWordManager manager;

	public WakeWordSimpleRunnable(final MicrosoftWakeWordManager manager, final int mode) {
		this.mode = mode;
		this.manager = manager;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				MicrosoftWakeWordManager.runStopListening(manager);
				return;
			default:
				MicrosoftWakeWordManager.runRelease(manager);
				return;
		}
	}
}
