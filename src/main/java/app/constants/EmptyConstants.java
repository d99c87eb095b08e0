/*
 * Holds a single shared Empty instance, EMPTY, for reuse.
 */
package app.constants;

import com.spotify.protocol.types.Empty;

public abstract class EmptyConstants {
    public static final Empty EMPTY = new Empty();
}
