/*
 * Receives the outcome of an operation: either a value or an error code with a message.
 */
package gif;

public interface GifCallback<T> {
    /**
     * 表示结果成功回调
     */
    void onSuccess(T data);

    /**
     * 表示结果失败回调
     */
    void onError(int code, String message);
}
