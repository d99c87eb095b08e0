/*
 * Implements FlagHolder with one mutable public boolean that is false until a caller sets it.
 */
package app.net;

public final class FlaggedHolder implements FlagHolder {
    public boolean enabled;
}
