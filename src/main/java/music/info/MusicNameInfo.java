/*
 * Holds a name with an int cluster value, and toString prints both.
 */
package music.info;

public final class MusicNameInfo {
    public int cluster;
    public String name;

    @Override
    public final String toString() {
        return "MusicNameInfo{cluster=" + this.cluster + ", name='" + this.name + "'}";
    }
}
