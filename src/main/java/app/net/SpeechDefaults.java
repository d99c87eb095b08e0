/*
 * Calls kotlin.e.c on ka$a.a once at class load and discards the result.
 */
package app.net;

import com.bytedance.speech.ka$a;

public abstract class SpeechDefaults {
    public static final int DEFAULT_LEVEL = 0;

    static {
        kotlin.e.c(ka$a.a);
    }
}
