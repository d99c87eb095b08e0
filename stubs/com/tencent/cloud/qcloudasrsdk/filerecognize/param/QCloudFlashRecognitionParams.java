// Stand-in for the QCloud ASR SDK's QCloudFlashRecognitionParams (the SDK is not served here): the audio file and options of one flash (whole-file) recognition.
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

public class QCloudFlashRecognitionParams {
    private String path;
    private String voiceFormat = "wav";
    private String engineModelType = "16k_zh";
    private int speakerDiarization;

    public static QCloudFlashRecognitionParams defaultRequestParams() {
        return new QCloudFlashRecognitionParams();
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** "wav" (any PCM WAV) or "pcm" (raw 16 kHz 16-bit mono). */
    public void setVoiceFormat(String voiceFormat) {
        this.voiceFormat = voiceFormat;
    }

    public String getVoiceFormat() {
        return voiceFormat;
    }

    public void setEngineModelType(String engineModelType) {
        this.engineModelType = engineModelType;
    }

    /** 1: label speakers (speaker_id 0, 1, ...); 0: every sentence has speaker_id 0. */
    public void setSpeakerDiarization(int speakerDiarization) {
        this.speakerDiarization = speakerDiarization;
    }

    public int getSpeakerDiarization() {
        return speakerDiarization;
    }
}
