package app.net;

public abstract class CheckTaskBase extends BaseTask {

    protected CheckTaskBase() {
        // Every check task starts with both BaseTask arguments null.
        super(null, null);
    }
}
