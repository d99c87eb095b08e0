/*
 * Supplier of a boolean with no arguments, usable as a lambda or method reference.
 */
package app.functional;

public interface BooleanProvider {
    boolean getAsBoolean();
}
