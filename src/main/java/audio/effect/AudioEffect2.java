/*
 * Base for effect settings: a type fixed at construction and a version that starts at 0 and can be
 * changed.
 */
package audio.effect;

public abstract class AudioEffect2 {
    public int version;
    public final int type;

    public AudioEffect2(int type) {
        this.type = type;
    }
}
