// Stand-in for Volcengine RTC's AudioReportMode (RTC not served).
package com.ss.bytertc.engine.data;

public enum AudioReportMode { AUDIO_REPORT_MODE_NORMAL, AUDIO_REPORT_MODE_DISCONNECT, AUDIO_REPORT_MODE_RESET }
