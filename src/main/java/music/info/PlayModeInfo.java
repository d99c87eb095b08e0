/*
 * Holds one int play mode, and toString prints it as PlayModeInfo{playMode=n}.
 */
package music.info;

public final class PlayModeInfo {
    public int playMode;

    @Override
    public final String toString() {
        return "PlayModeInfo{playMode=" + this.playMode + '}';
    }
}
