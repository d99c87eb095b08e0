/*
 * Abstract BaseTask that calls its superclass constructor with null for both arguments.
 */
package app.net;

public abstract class ModelTaskBase extends BaseTask {

    protected ModelTaskBase() {
        super(null, null);
    }
}
