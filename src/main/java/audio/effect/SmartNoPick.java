/*
 * Holds smart no-pick settings, with the enabled modes kept as a bitmask that addMode builds up.
 */
package audio.effect;

public final class SmartNoPick extends AudioEffect2 {
    public boolean isOn;
    public int sensitivity;
    public int modes;
    public int closeTime;

    public SmartNoPick(int version) {
        super(version);
    }

    public final void addMode(int mode) {
        // Sets bit number mode: from 0, addMode(2) gives 4, then addMode(0) gives 5; Java uses
        // only the low five bits of the shift count.
        this.modes = this.modes == 0 ? 1 << mode : (1 << mode) | this.modes;
    }

    @Override
    public final String toString() {
        return "SmartNoPick{version=" + this.version + ", isOn=" + this.isOn + ", sensitivity=" + this.sensitivity + ", closeTime=" + this.closeTime + '}';
    }
}
