/*
 * Receives wake-up results and error messages from the recorder's background thread.
 */
package com.dalvetro.nebulabuds.utils.HwWake;

public interface CalleNiaRecorderCallback {
    void onWakeUpStatus(int wakeUpStatus);
    void onError(String string);
}
