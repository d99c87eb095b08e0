// Stand-in for Volcengine RTC's AudioPropertiesMode (RTC not served).
package com.ss.bytertc.engine.data;

public enum AudioPropertiesMode { AUDIO_PROPERTIES_MODE_MICROPHONE, AUDIO_PROPERTIES_MODE_AUDIOMIXING }
