/*
 * Abstract parent that only forwards a bypass flag to KeyParameter.
 */
package app.params;

import app.base.KeyParameter;

public abstract class BaseParams extends KeyParameter {
    public BaseParams(boolean bypass) {
        super(bypass);
    }
}
