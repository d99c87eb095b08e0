// Stand-in for Volcengine RTC's AudioPropertiesConfig (RTC not served): how often and what volume reports carry.
package com.ss.bytertc.engine.data;

public class AudioPropertiesConfig {
    public int interval;
    public boolean enableSpectrum;
    public boolean enableVad;
    public AudioReportMode localMainReportMode;
    public float smooth;
    public AudioPropertiesMode audioReportMode;

    public AudioPropertiesConfig(int interval) { this.interval = interval; }

    public AudioPropertiesConfig(int interval, boolean enableSpectrum, boolean enableVad,
            AudioReportMode localMainReportMode, float smooth, AudioPropertiesMode audioReportMode) {
        this.interval = interval;
        this.enableSpectrum = enableSpectrum;
        this.enableVad = enableVad;
        this.localMainReportMode = localMainReportMode;
        this.smooth = smooth;
        this.audioReportMode = audioReportMode;
    }
}
