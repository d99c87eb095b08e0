/*
 * Common base for tasks: subclasses supply execute, and run calls it between two callback-map
 * lookups keyed by the task id, which only happen when both the id and the store are non-null. The
 * id and store are fixed at construction, and every subclass shown here passes a null store, so
 * for them run amounts to calling execute.
 */
package app.model;

public abstract class BaseTask implements Task2 {

    public final String taskId;

    public final com.google.android.gms.auth.api.signin.internal.g store;

    public BaseTask(String taskId, com.google.android.gms.auth.api.signin.internal.g store) {
        this.taskId = taskId;
        this.store = store;
    }

    @Override 
    public final String getTaskId() {
        // A missing id is reported as "0", so callers always get a non-null string.
        String taskId = this.taskId;
        return taskId == null ? "0" : taskId;
    }

    @Override 
    public final void run() {
        String taskId = this.taskId;
        com.google.android.gms.auth.api.signin.internal.g store = this.store;
        // The callback lookups before and after execution have no further effect.
        if (taskId != null && store != null) {
            boolean registered = ((AudioBufferFactory) store.a).callbacks.get(taskId) instanceof ResultCallback;
        }

        this.execute();
        if (taskId != null && store != null) {
            boolean registered = ((AudioBufferFactory) store.a).callbacks.get(taskId) instanceof ResultCallback;
        }
    }

    public abstract void execute();
}
