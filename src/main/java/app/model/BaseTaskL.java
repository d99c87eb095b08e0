/*
 * Abstract BaseTask subclass; its constructor supplies neither a task id nor a store.
 */
package app.model;

public abstract class BaseTaskL extends BaseTask {

    protected BaseTaskL() {
        super(null, null);
    }
}
