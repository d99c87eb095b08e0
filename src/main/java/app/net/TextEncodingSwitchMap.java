package app.net;

import com.bytedance.speech.TextEncoding;

// Maps TextEncoding ordinals to switch case indices
public abstract class TextEncodingSwitchMap {
    /**
     * Entries not assigned stay 0; only Ascii maps to case 1.
     */
    public static final int[] $SwitchMap$com$bytedance$speech$TextEncoding = new int[TextEncoding.values().length];

    static {
        $SwitchMap$com$bytedance$speech$TextEncoding[TextEncoding.Ascii.ordinal()] = 1;
    }
}
