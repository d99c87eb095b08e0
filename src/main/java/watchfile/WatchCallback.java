package watchfile;

import error.RcspError;

/**
 * Reports one file-system operation's outcome. The success result is an untyped Object that the
 * caller must cast to the expected type.
 */
public interface WatchCallback {
    /**
     * 手表文件系统操作成功回调
     *
     * @param watchFileResult 操作结果数据
     */
    void onSuccess(Object watchFileResult);

    /**
     * 手表文件系统操作失败回调
     *
     * @param rcspError 错误异常
     */
    void onFailed(RcspError rcspError);
}
