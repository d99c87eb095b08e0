/*
 * Holds an adaptive effect's on flag, state and code for printing; the constructor argument
 * becomes the inherited type.
 */
package audio.effect;

public final class AdaptiveData extends AudioEffect2 {
    public boolean isOn;
    public int state;
    public int code;

    public AdaptiveData(int version) {
        super(version);
    }

    @Override
    public final String toString() {
        return "AdaptiveData{isOn=" + this.isOn + ", state=" + this.state + ", code=" + this.code + '}';
    }
}
