// Stand-in for the Tencent AAI ASR SDK's AudioRecognizeRequest (the SDK is not served here): the audio source and recognition options of one session.
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;

public final class AudioRecognizeRequest {
    public final PcmAudioDataSource pcmAudioDataSource;
    public final String engineModelType;
    public final int filterDirty, filterModal, filterPunc, convertNumMode, needvad, wordInfo, vadSilenceTime;
    public final float noiseThreshold;
    private final int requestId;
    private static int nextId = 1;

    private AudioRecognizeRequest(Builder b) {
        pcmAudioDataSource = b.source;
        engineModelType = b.engineModelType;
        filterDirty = b.filterDirty;
        filterModal = b.filterModal;
        filterPunc = b.filterPunc;
        convertNumMode = b.convertNumMode;
        needvad = b.needvad;
        wordInfo = b.wordInfo;
        vadSilenceTime = b.vadSilenceTime;
        noiseThreshold = b.noiseThreshold;
        synchronized (AudioRecognizeRequest.class) {
            requestId = nextId++;
        }
    }

    public static final class Builder {
        private PcmAudioDataSource source;
        private String engineModelType = "16k_zh";
        private int filterDirty, filterModal, filterPunc, convertNumMode = 1, needvad = 1, wordInfo;
        private int vadSilenceTime = 1000;
        private float noiseThreshold;

        public Builder pcmAudioDataSource(PcmAudioDataSource source) {
            this.source = source;
            return this;
        }

        public Builder setEngineModelType(String value) {
            engineModelType = value;
            return this;
        }

        public Builder setFilterDirty(int value) {
            filterDirty = value;
            return this;
        }

        public Builder setFilterModal(int value) {
            filterModal = value;
            return this;
        }

        public Builder setFilterPunc(int value) {
            filterPunc = value;
            return this;
        }

        public Builder setConvert_num_mode(int value) {
            convertNumMode = value;
            return this;
        }

        /** 1: a pause of vadSilenceTime ms ends a segment; 0: only 60 s or the stop does. */
        public Builder setNeedvad(int value) {
            needvad = value;
            return this;
        }

        public Builder setWordInfo(int value) {
            wordInfo = value;
            return this;
        }

        public Builder setNoiseThreshold(float value) {
            noiseThreshold = value;
            return this;
        }

        public Builder setVadSilenceTime(int ms) {
            vadSilenceTime = ms;
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(this);
        }
    }
}
