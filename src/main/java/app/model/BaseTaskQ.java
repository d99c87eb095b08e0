/*
 * Abstract BaseTask subclass built with no task id and no store.
 */
package app.model;

public abstract class BaseTaskQ extends BaseTask {
    protected BaseTaskQ() {
        super(null, null);
    }
}
