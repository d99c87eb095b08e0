/*
 * Named parameter set with bypass always true. It keeps count, index, key type, key part and one
 * mode.
 */
package app.params;

import app.keys.KeyData;
import app.keys.KeyMode;
import app.keys.KeyPart;
import app.keys.KeyType;
import app.model.TaskDispatcher;

public final class KeyedParams extends NamedParams {

    public final int count;

    public final int index;

    public final KeyType keyType;

    public final KeyPart keyParam;

    public final KeyData derived;

    public final KeyMode mode;

    public final KeyPart[] parts;

    public KeyedParams(
            int count,
            int index,
            KeyType keyType,
            KeyPart keyParam,
            KeyMode mode,
            String name) {
        super(name, true);
        this.count = count;
        this.index = index;
        this.keyType = keyType;
        this.keyParam = keyParam;
        // Unlike KeyedBaseParams, derived is computed here from keyType and keyParam rather than
        // passed in.
        this.derived = com.azure.core.util.e.b(keyType, keyParam);
        this.mode = mode;
        // parts comes from a new TaskDispatcher's quaternary field; a non-KeyPart[] value throws
        // ClassCastException.
        this.parts = (KeyPart[]) new TaskDispatcher(keyType, keyParam).quaternary;
    }
}
