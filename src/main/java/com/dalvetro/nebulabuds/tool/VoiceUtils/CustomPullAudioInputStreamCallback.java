package com.dalvetro.nebulabuds.tool.VoiceUtils;

import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Adapts an InputStream to the Speech SDK pull callback. This object owns the stream and closes it
 * in close().
 */
public class CustomPullAudioInputStreamCallback extends PullAudioInputStreamCallback {
    private final InputStream inputStream;

    public CustomPullAudioInputStreamCallback(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public int read(byte[] dataBuffer) {
        try {
            // Return the number of bytes read or 0 if the end of the stream is reached
            int bytesRead = inputStream.read(dataBuffer, 0, dataBuffer.length);
            return Math.max(bytesRead, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0; // Return 0 if the read failed
    }

    @Override
    public void close() {
        // Release any resources associated with the audio input stream
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
