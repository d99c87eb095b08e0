/*
 * Abstract BaseTaskE subtype that adds nothing, so its id and store are null.
 */
package app.model;

public abstract class BaseTaskJ extends BaseTaskE {
}
