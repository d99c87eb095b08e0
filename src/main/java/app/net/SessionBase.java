/*
 * Abstract subclass of BaseTask whose constructor passes null for both of the parent constructor's
 * arguments.
 */
package app.net;

public abstract class SessionBase extends BaseTask {
    protected SessionBase() {
        super(null, null);
    }
}
