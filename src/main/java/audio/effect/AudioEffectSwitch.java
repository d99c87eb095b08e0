/*
 * On/off effect setting; the first constructor argument becomes the inherited type and the second
 * becomes the kind that picks the printed label.
 */
package audio.effect;

public final class AudioEffectSwitch extends AudioEffect2 {
    public boolean isOn;
    public final int kind;

    public AudioEffectSwitch(int version, int type) {
        super(version);
        this.kind = type;
    }

    @Override
    public final String toString() {
        // Kind 0 prints as VocalBooster; every other kind prints as WindNoiseDetection.
        switch (this.kind) {
            case 0:
                return "VocalBooster{version=" + this.version + ", isOn=" + this.isOn + '}';
            default:
                return "WindNoiseDetection{version=" + this.version + ", isOn=" + this.isOn + '}';
        }
    }
}
