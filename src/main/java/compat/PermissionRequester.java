/*
 * Issues Android runtime permission requests through ActivityCompat for the Activity held as the
 * base target. Only requestPermissions works; every other overridden member throws
 * UnsupportedOperationException, so callers must use this type just for requests.
 */
package compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public final class PermissionRequester extends AbstractAsn1Node {

    public final int mode;

    public PermissionRequester(final Activity activity, final int mode) {
        // The Activity becomes the base target, and the tag is fixed at 0.
        super(activity, 0);
        this.mode = mode;
    }

    @Override
    public final void requestPermissions(final int code, final String... permissions) {
        // Mode 0 and every other mode run the same call, so mode does not change the outcome.
        switch (mode) {
            case 0:
                // The cast relies on the constructor having stored an Activity; a different target
                // assigned later would raise ClassCastException.
                ActivityCompat.requestPermissions((Activity) target, permissions, code);
                return;
            default:
                ActivityCompat.requestPermissions((Activity) target, permissions, code);
                return;
        }
    }

    // The remaining abstract members of the base type are not supported here.
    @Override
    public AbstractAsn1Node newInstance() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visitTypeVariable(TypeVariable type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visitWildcard(WildcardType type) {
        throw new UnsupportedOperationException();
    }
}
