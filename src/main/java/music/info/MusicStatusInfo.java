/*
 * Plain holder of playback state: a playing flag, current and total time, and the current device.
 * toString labels them isPlay and currentDev.
 */
package music.info;

public final class MusicStatusInfo {
    public boolean playing;
    public int currentTime;
    public int totalTime;
    public int currentDevice;

    @Override
    public final String toString() {
        return "MusicStatusInfo{isPlay=" + this.playing + ", currentTime=" + this.currentTime + ", totalTime=" + this.totalTime + ", currentDev=" + this.currentDevice + '}';
    }
}
