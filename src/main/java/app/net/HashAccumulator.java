/*
 * Overrides a, p and q of its superclass with empty bodies, so these calls have no effect.
 */
package app.net;

public final class HashAccumulator extends org.bouncycastle.jcajce.util.a_2 {
    @Override
    public final void a() {
    }

    @Override
    public final void p(final byte[] b, final int l) {
    }

    @Override
    public final void q() {
    }
}
