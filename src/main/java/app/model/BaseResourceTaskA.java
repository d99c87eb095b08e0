/*
 * Abstract BaseTask subclass whose constructor passes a null task id and a null store.
 */
package app.model;

public abstract class BaseResourceTaskA extends BaseTask {

    protected BaseResourceTaskA() {
        super(null, null);
    }
}
