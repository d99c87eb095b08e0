/*
 * Adapts a Speech SDK event subscription to a static MicrosoftWakeWordManager callback, so one
 * class can serve several subscriptions that differ only in mode. onEvent casts the event argument
 * to the type the chosen callback expects. Modes 0 and 1 route session start and session stop with
 * SessionEventArgs, mode 2 routes recognition results, and any other mode is treated as a
 * cancellation.
 */
package com.dalvetro.nebulabuds.tool.VoiceUtils;

public final
class WakeWordEventHandler implements com.microsoft.cognitiveservices.speech.util.EventHandler {
	// Selects which manager callback onEvent() dispatches to
	public final int mode;
	public final MicrosoftWakeWordManager manager;

	public WakeWordEventHandler(final MicrosoftWakeWordManager manager, final int mode) {
		this.mode = mode;
		this.manager = manager;
	}

	@Override
	public final void onEvent(final java.lang.Object sender, final java.lang.Object object) {
		switch (mode) {
			case 0:
				MicrosoftWakeWordManager.onSessionStarted(manager, sender, (com.microsoft.cognitiveservices.speech.SessionEventArgs)object);
				return;
			case 1:
				MicrosoftWakeWordManager.onSessionStopped(manager, sender, (com.microsoft.cognitiveservices.speech.SessionEventArgs)object);
				return;
			case 2:
				MicrosoftWakeWordManager.onRecognized(manager, sender, (com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs)object);
				return;
		}
		// The cast here fails with ClassCastException unless the handler is subscribed to an event
		// that delivers SpeechRecognitionCanceledEventArgs, so each mode must match the event it
		// is attached to.
		MicrosoftWakeWordManager.onCanceled(manager, sender, (com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs)object);
	}
}
