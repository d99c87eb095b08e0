/*
 * A mutable pair that records a speaker value before and after a change.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean;

public class SpeakerUpdate {
    private String originalValue;
    private String updatedValue;

    /**
     * Both values are stored as given, and null is accepted.
     */
    public SpeakerUpdate(String originalValue, String updatedValue) {
        this.originalValue = originalValue;
        this.updatedValue = updatedValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public String getUpdatedValue() {
        return updatedValue;
    }

    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }

    public void setUpdatedValue(String updatedValue) {
        this.updatedValue = updatedValue;
    }

    /**
     * Used only for readable log output.
     */
    @Override
    public String toString() {
        return "SpeakerUpdate{" +
                "originalValue='" + originalValue + '\'' +
                ", updatedValue='" + updatedValue + '\'' +
                '}';
    }
}
