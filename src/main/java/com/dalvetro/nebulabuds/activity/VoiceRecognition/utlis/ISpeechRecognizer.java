/*
 * Common contract for the speech engines: start, stop and release recognition, with partial text,
 * final text and errors sent to one registered listener.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis;

public interface ISpeechRecognizer {
    void startRecognition();
    void stopRecognition();
    void release();
    public void setOnResultListener(OnResultListener listener);

    interface OnResultListener {
        void onPartialResult(String partialText);
        void onFinalResult(String finalText);
        void onError(String errorMessage);
    }

}
