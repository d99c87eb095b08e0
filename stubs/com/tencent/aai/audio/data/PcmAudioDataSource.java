// Stand-in for the Tencent AAI ASR SDK's PcmAudioDataSource (the SDK is not served here): app-supplied 16 kHz 16-bit mono PCM for AAIClient.
package com.tencent.aai.audio.data;

import com.tencent.aai.exception.ClientException;

public interface PcmAudioDataSource {
    /** Fills up to length samples; returns the count, or a negative number when no more audio comes. */
    int read(short[] audioPcmData, int length);

    void start() throws ClientException;

    void stop();

    boolean isSetSaveAudioRecordFiles();
}
