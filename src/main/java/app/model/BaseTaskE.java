/*
 * Abstract BaseTask with null id and store, extended by BaseTaskH, BaseTaskI, BaseTaskJ and
 * BaseTaskM.
 */
package app.model;

public abstract class BaseTaskE extends BaseTask {

    protected BaseTaskE() {
        super(null, null);
    }
}
