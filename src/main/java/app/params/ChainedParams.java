/*
 * Holds an index, a size and a KeyData built from the source; the bypass flag is always false.
 */
package app.params;

import app.keys.KeyData;

public final class ChainedParams extends BaseParams {

    public final int index;

    public final int size;

    public final KeyData copy;

    public ChainedParams(int index, int size, KeyData source) {
        super(false);
        this.index = index;
        this.size = size;
        this.copy = new KeyData(source);
    }
}
