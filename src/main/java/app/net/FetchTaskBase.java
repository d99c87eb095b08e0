/*
 * Abstract BaseTask whose constructor passes two nulls to its superclass.
 */
package app.net;

public abstract class FetchTaskBase extends BaseTask {

    protected FetchTaskBase() {
        super(null, null);
    }
}
