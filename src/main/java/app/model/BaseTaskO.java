/*
 * Abstract BaseTask subclass whose constructor hands null for both the id and the store.
 */
package app.model;

public abstract class BaseTaskO extends BaseTask {
    protected BaseTaskO() {
        super(null, null);
    }
}
