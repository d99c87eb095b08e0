/*
 * Stateless key with a shared INSTANCE. Every instance hashes to the same value, Arrays.hashCode
 * of two nulls, and equals rejects anything that is not an EmptyKey.
 */
package app.util3;

import com.google.android.gms.common.internal.f0_2;

import java.util.Arrays;

public final class EmptyKey {
    public static final EmptyKey INSTANCE = new EmptyKey();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof EmptyKey) && f0_2.l((EmptyKey) null,
                (EmptyKey) null) && f0_2.l((EmptyKey) null, (EmptyKey) null));
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, null});
    }

}
