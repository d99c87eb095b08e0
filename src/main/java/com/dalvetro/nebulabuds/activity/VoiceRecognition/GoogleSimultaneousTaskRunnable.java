/*
 * Posts an int to a GoogleSimultaneousActivity$3 object, calling onValue for selector 0 and
 * onValueUpdate for any other selector. The constructor takes the value before the selector, so
 * (x, 5, 0) delivers 5 to onValue.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class GoogleSimultaneousTaskRunnable implements Runnable { public final int selector; public final GoogleSimultaneousActivity$3 activity; public final int value; public GoogleSimultaneousTaskRunnable(GoogleSimultaneousActivity$3 googleSimultaneousActivity$3, int i, int i2) { this.selector = i2; this.activity = googleSimultaneousActivity$3; this.value = i; }
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0: GoogleSimultaneousActivity$3.onValue(this.activity, this.value); return;
            default: GoogleSimultaneousActivity$3.onValueUpdate(this.activity, this.value); return;
        }
    }
}
