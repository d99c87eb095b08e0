/*
 * Abstract parent that adds an unchangeable name to KeyParameter and forwards the bypass flag.
 */
package app.params;

import app.base.KeyParameter;

public abstract class NamedParams extends KeyParameter {
    public final String name;

    public NamedParams(String name, boolean bypass) {
        super(bypass);
        this.name = name;
    }
}
