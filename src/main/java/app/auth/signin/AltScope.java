/*
 * Marker key with no state: every AltScope equals every other, and all share one hash built from
 * the class object.
 */
package app.auth.signin;

import java.util.Arrays;

public final class AltScope implements com.google.android.gms.common.api.e {
    public final boolean equals(Object otherScopeKey) {
        return otherScopeKey instanceof AltScope;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{AltScope.class});
    }
}
