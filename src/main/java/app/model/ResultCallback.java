package app.model;

/**
 * Neither CheckModelsTask nor ModelDownloadCallback reads the obj argument of either method.
 */
public interface ResultCallback {

    /**
     * 处理成功结果
     *
     * @param result 结果值
     */
    void onResult(Object result);

    /**
     * 处理错误
     *
     * @param obj        关联对象
     * @param error     错误
     */
    void onError(Object obj, TaskError error);
}
