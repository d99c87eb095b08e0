/*
 * Abstract BaseTask subclass whose constructor passes a null task id and a null store.
 */
package app.model;

public abstract class BaseTaskK extends BaseTask {
    protected BaseTaskK() {
        super(null, null);
    }
}
