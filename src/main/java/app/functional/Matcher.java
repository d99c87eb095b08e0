/*
 * Predicate over one untyped value, returning whether that value matches.
 */
package app.functional;

public interface Matcher {
    boolean test(Object value);
}
