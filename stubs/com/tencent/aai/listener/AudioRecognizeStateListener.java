// Stand-in for the Tencent AAI ASR SDK's AudioRecognizeStateListener (the SDK is not served here): recording state, audio and volume callbacks.
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeStateListener {
    void onStartRecord(AudioRecognizeRequest request);

    void onStopRecord(AudioRecognizeRequest request);

    /** Volume 0..100 (dBFS from -60 to 0, linearly). */
    void onVoiceVolume(AudioRecognizeRequest request, int volume);

    void onNextAudioData(short[] audioDatas, int readBufferLength);

    /** Level in dB SPL-like units: 20*log10(RMS), 0..~90. */
    void onVoiceDb(float volumeDb);

    void onSilentDetectTimeOut();
}
