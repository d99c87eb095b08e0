/*
 * Marker interface that extends BaseValue and declares no members of its own.
 */
package app.crash;

public interface TypedValue extends BaseValue {
}
