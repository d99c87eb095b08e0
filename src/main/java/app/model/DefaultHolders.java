/*
 * Two shared static holders, DEFAULT_FIRST and DEFAULT_SECOND, are created once at class load from
 * kotlin.e.b applied to m0$b.a and m0$a.a respectively.
 */
package app.model;

import com.bytedance.speech.m0$a;
import com.bytedance.speech.m0$b;

public abstract class DefaultHolders {

    public static final com.google.android.gms.auth.api.signin.internal.g DEFAULT_FIRST = new com.google.android.gms.auth.api.signin.internal.g(kotlin.e.b(m0$b.a));

    public static final com.google.android.gms.auth.api.signin.internal.g DEFAULT_SECOND = new com.google.android.gms.auth.api.signin.internal.g(kotlin.e.b(m0$a.a));
}
