/*
 * DEFAULT_VALUE is always zero; loading the class also calls kotlin.e.b once with ka$a.a.
 */
package app.model;

import com.bytedance.speech.ka$a;

public abstract class ResourceConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        kotlin.e.b(ka$a.a);
    }
}
