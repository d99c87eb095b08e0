// Stand-in for the Volcengine speech SDK's SpeechEngineGenerator (SDK not served): hands out the stand-in SpeechEngine.
package com.bytedance.speech.speechengine;

public class SpeechEngineGenerator {
    private static final SpeechEngine INSTANCE = new SpeechEngine();

    public static SpeechEngine getInstance() { return INSTANCE; }

    /** The SDK loads its native engine here; nothing to prepare in the stand-in. Always true. */
    public static boolean PrepareEnvironment(android.content.Context context, android.app.Application application) { return true; }
}
