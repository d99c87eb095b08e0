/*
 * Plain holder for the maximum volume, the current volume and whether volume sync is supported,
 * with a readable toString.
 */
package audio.effect;

public final class VolumeInfo {
    public int maxVol;
    public int volume;
    public boolean supportVolumeSync;

    @Override
    public final String toString() {
        return "VolumeInfo{maxVol=" + this.maxVol + ", volume=" + this.volume + ", supportVolumeSync=" + this.supportVolumeSync + '}';
    }
}
