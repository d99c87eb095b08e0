/*
 * Table indexed by k1_2 ordinal: Ascii maps to 1, and every other constant keeps the default 0.
 */
package app.net;

public abstract class EncodingSwitchMap {
    public static final int[] $SwitchMap$com$bytedance$speech$k1_2 =
            new int[com.bytedance.speech.k1_2.values().length];

    static {
        $SwitchMap$com$bytedance$speech$k1_2[com.bytedance.speech.k1_2.Ascii.ordinal()] = 1;
    }
}
