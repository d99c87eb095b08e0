/*
 * Defers a call carrying an int and a Serializable payload to one of three targets picked by the
 * selector. The selector is the last constructor argument, after the owner, the number and the
 * data.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import java.io.Serializable;

public final class ActivityDataRunnable implements Runnable { public final int selector; public final Object owner; public final int number; public final Serializable data; public ActivityDataRunnable(Object obj, int i, Serializable serializable, int i2) { this.selector = i2; this.owner = obj; this.number = i; this.data = serializable; }
    @Override // java.lang.Runnable
    public final void run() {
        // data is cast to byte[] for case 0 and to String otherwise. In cases 1 and default the
        // int is passed ahead of the owner.
        switch (this.selector) {
            case 0: GoogleSimultaneousActivity$8$1.onAudioData((GoogleSimultaneousActivity$8$1) this.owner, this.number, (byte[]) this.data); return;
            case 1: GoogleSimultaneousActivity.applyTranslation(this.number, (GoogleSimultaneousActivity) this.owner, (String) this.data); return;
            default: SimultaneousActivity.updateTranslatedItem(this.number, (SimultaneousActivity) this.owner, (String) this.data); return;
        }
    }
}
