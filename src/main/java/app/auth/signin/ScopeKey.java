/*
 * Key object carrying a scope string given at construction, which is exposed through a public
 * final field.
 */
package app.auth.signin;

import java.util.Arrays;

public final class ScopeKey implements com.google.android.gms.common.api.e {
    public final String scope;

    public ScopeKey(String scope) {
        this.scope = scope;
    }

    public final boolean equals(Object otherScopeKey) {
        return otherScopeKey instanceof ScopeKey;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{ScopeKey.class});
    }
}
