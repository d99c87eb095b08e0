/*
 * Abstract BaseTask subclass built with a null task id and a null store.
 */
package app.model;

public abstract class BaseResourceTaskC extends BaseTask {

    protected BaseResourceTaskC() {
        super(null, null);
    }
}
