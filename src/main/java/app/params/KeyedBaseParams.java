/*
 * Unnamed parameter set with bypass always true. It stores index, size, key type, key part and two
 * modes. It also computes a KeyData with com.azure.core.util.e.b and a KeyPart array from a
 * TaskDispatcher's quaternary field, both from keyType and keyParam.
 */
package app.params;

import app.keys.KeyData;
import app.keys.KeyMode;
import app.keys.KeyPart;
import app.keys.KeyType;
import app.model.TaskDispatcher;

public final class KeyedBaseParams extends BaseParams {

    public final int size;

    public final int index;

    public final KeyType keyType;

    public final KeyPart keyParam;

    public final KeyData derived;

    public final KeyMode mode;

    public final KeyMode extraMode;

    public final KeyData derivedKey;

    public final KeyPart[] parts;

    public KeyedBaseParams(
            int index,
            int size,
            KeyType keyType,
            KeyPart keyParam,
            KeyMode mode,
            KeyMode extraMode,
            KeyData derivedKey) {
        super(true);
        this.size = size;
        this.index = index;
        this.keyType = keyType;
        this.keyParam = keyParam;
        // The caller's derivedKey argument is stored in derived. The field named derivedKey is
        // computed below from keyType and keyParam.
        this.derived = derivedKey;
        this.mode = mode;
        this.extraMode = extraMode;
        this.derivedKey = com.azure.core.util.e.b(keyType, keyParam);
        // quaternary is cast to KeyPart[], so any other type there throws ClassCastException
        // during construction.
        this.parts = (KeyPart[]) new TaskDispatcher(keyType, keyParam).quaternary;
    }
}
