/*
 * One Runnable class serves four owner types. The mode tells run() which static handleIndex method
 * to call and which type to cast the owner to.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class IndexedActivityRunnable implements Runnable {
    public final int mode;

    /**
     * Typed as Object so that any of the four owners fits. The caller must pair it with the
     * matching mode: a mismatch, such as a GoogleSimultaneousActivity with mode 0, throws
     * ClassCastException when run() executes, not at construction.
     */
    public final Object owner;
    public final int index;

    public IndexedActivityRunnable(Object owner, int i, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = i;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                RecordIndexCallback.handleIndex((RecordIndexCallback) owner, index);
                break;
            case 1:
                TranslateRecordIndexCallback.handleIndex((TranslateRecordIndexCallback) owner, index);
                break;
            case 2:
                GoogleSimultaneousActivity.handleIndex((GoogleSimultaneousActivity) owner, index);
                break;
            default:
                SimultaneousActivity.handleIndex((SimultaneousActivity) owner, index);
                break;
        }
    }
}
