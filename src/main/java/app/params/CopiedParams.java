/*
 * Named parameter set holding a count, an index and a KeyData built from the source; it passes the
 * name on and always sets bypass to false.
 */
package app.params;

import app.keys.KeyData;

public final class CopiedParams extends NamedParams {
    public final int count;
    public final int index;
    public final KeyData copy;

    public CopiedParams(int count, int index, KeyData source, String name) {
        super(name, false);
        this.count = count;
        this.index = index;
        this.copy = new KeyData(source);
    }
}
