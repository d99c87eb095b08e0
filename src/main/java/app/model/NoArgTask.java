/*
 * Abstract BaseTask whose constructor supplies neither a task id nor a store.
 */
package app.model;

public abstract class NoArgTask extends BaseTask {

    protected NoArgTask() {
        super(null, null);
    }
}
