/*
 * Task that calls source.load(index, false) when run. Any Throwable from it is caught here and
 * passed to kotlin.g.a rather than escaping execute directly.
 */
package app.model;

public final class ResultTask extends BaseTask {

    public final TaskSource source;

    public final int index;

    public ResultTask(TaskSource source, int index, String taskId) {
        super(taskId, null);
        this.source = source;
        this.index = index;
    }

    @Override 
    public final void execute() {
        try {
            this.source.load(this.index, false);
        } catch (Throwable throwable) {
            kotlin.g.a(throwable);
        }
    }
}
