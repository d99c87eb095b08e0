/*
 * Abstract BaseTask subclass whose constructor passes null for both the id and store.
 */
package app.model;

public abstract class BaseResourceTaskD extends BaseTask {

    protected BaseResourceTaskD() {
        super(null, null);
    }
}
