/*
 * Function of two untyped arguments that returns an untyped result, usable as a lambda target.
 */
package app.functional;

public interface BinaryOperation {
    Object apply(Object a, Object b);
}
