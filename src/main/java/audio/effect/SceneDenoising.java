/*
 * Holds a scene denoising mode; the constructor argument fills the inherited type, while version,
 * which toString prints, starts at 0.
 */
package audio.effect;

public final class SceneDenoising extends AudioEffect2 {
    public int mode;

    public SceneDenoising(int version) {
        super(version);
    }

    @Override
    public final String toString() {
        return "SceneDenoising{version=" + this.version + ", mode=" + this.mode + '}';
    }
}
