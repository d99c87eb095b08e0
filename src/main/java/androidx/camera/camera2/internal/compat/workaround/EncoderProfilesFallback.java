/*
 * Adapts the two-argument invoke() to EncoderProfilesProviderFallback.a by casting the first
 * argument to String and the second to Quirks; an argument of another type throws
 * ClassCastException.
 */
package androidx.camera.camera2.internal.compat.workaround;

import androidx.camera.core.impl.Quirks;

import we.BiFunctionStub;

public final class EncoderProfilesFallback implements BiFunctionStub {
    @Override // we.BiFunctionStub
    public final Object invoke(Object id, Object quirks) {
        return EncoderProfilesProviderFallback.a((String) id, (Quirks) quirks);
    }
}
