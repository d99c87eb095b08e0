/*
 * Creates two LazyHolder instances at class load, wrapping kotlin.e.c's results for m0$b.a and
 * m0$a.a respectively.
 */
package app.net;

import app.common.LazyHolder;

import com.bytedance.speech.m0$a;
import com.bytedance.speech.m0$b;

public abstract class Encoders {
    public static final LazyHolder PRIMARY_ENCODER;
    public static final LazyHolder SECONDARY_ENCODER;

    static {
        PRIMARY_ENCODER = new LazyHolder(kotlin.e.c(m0$b.a));
        SECONDARY_ENCODER = new LazyHolder(kotlin.e.c(m0$a.a));
    }
}
