/*
 * Task that, when run through BaseTask.run, calls source.update with the index and name fixed at
 * construction. The caller supplies the task id, and the store is always null.
 */
package app.model;

public final class IndexedTask extends BaseTask {

    public final TaskSource source;

    public final int index;

    public final String name;

    public IndexedTask(TaskSource source, int index, String name, String taskId) {
        super(taskId, null);
        this.source = source;
        this.index = index;
        this.name = name;
    }

    @Override 
    public final void execute() {
        this.source.update(this.index, this.name);
    }
}
