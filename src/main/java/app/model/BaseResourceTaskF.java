/*
 * Abstract BaseTask subclass; its constructor hands null id and null store upward.
 */
package app.model;

public abstract class BaseResourceTaskF extends BaseTask {

    protected BaseResourceTaskF() {
        super(null, null);
    }
}
