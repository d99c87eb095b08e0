// Stand-in for Volcengine RTC's AudioPropertiesInfo (RTC not served): volume of one stream.
package com.ss.bytertc.engine.data;

public class AudioPropertiesInfo {
    public int linearVolume;
}
