/*
 * Deferred task that delivers one short value to a static method on the target's class, chosen by
 * kind. The four cases and the default cover two BilingSimultaneousActivity callbacks,
 * OptimizedAsrCallback, asBilingSimultaneousActivity$9 and DemoAudioRecordDataSource.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class ShortValueRunnable implements Runnable {
    public final int kind;
    /**
     * A single 16-bit value fixed at construction, so each value passed on needs its own instance.
     */
    public final short value;
    public final Object target;

    public ShortValueRunnable(Object target, short value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 4 and any value outside 0–3 reach DemoAudioRecordDataSource, and the target must
        // have the class its kind casts to.
        switch (this.kind) {
            case 0:
                BilingSimultaneousActivity$10.feedAudio((BilingSimultaneousActivity$10) this.target, this.value);
                return;
            case 1:
                BilingSimultaneousActivity$9.feedAudio((BilingSimultaneousActivity$9) this.target, this.value);
                return;
            case 2:
                OptimizedAsrCallback.feedAudio((OptimizedAsrCallback) this.target, this.value);
                return;
            case 3:
                asBilingSimultaneousActivity$9.invokeAudioData((asBilingSimultaneousActivity$9) this.target, this.value);
                return;
            default:
                DemoAudioRecordDataSource.feedAudio((DemoAudioRecordDataSource) this.target, this.value);
                return;
        }
    }
}
