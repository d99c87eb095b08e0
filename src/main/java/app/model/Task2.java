package app.model;

/**
 * BaseTask returns "0" for a null id, and TaskWrapper always returns an empty id.
 */
public interface Task2 {

    /**
     * 获取任务 ID
     *
     * @return 任务 ID
     */
    String getTaskId();

    /**
     * 运行任务
     */
    void run();
}
