/*
 * Consumer of one untyped value with no result, usable as a lambda target.
 */
package app.functional;

public interface Callback {
    void accept(Object value);
}
