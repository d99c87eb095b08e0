// Stand-in for Volcengine RTC's LocalAudioPropertiesInfo (RTC not served): local stream volume report.
package com.ss.bytertc.engine.data;

public class LocalAudioPropertiesInfo {
    public AudioPropertiesInfo audioPropertiesInfo = new AudioPropertiesInfo();
}
