// Stand-in for Volcengine RTC's RemoteAudioPropertiesInfo (RTC not served): remote stream volume report.
package com.ss.bytertc.engine.data;

public class RemoteAudioPropertiesInfo {
    public String roomId;
    public String userId;
    public AudioPropertiesInfo audioPropertiesInfo = new AudioPropertiesInfo();
}
