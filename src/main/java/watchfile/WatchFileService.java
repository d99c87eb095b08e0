package watchfile;

import app.listener2.ProgressListener;

/**
 * 手表文件操作接口
 */
public interface WatchFileService {

    /**
     * 打开指定文件
     *
     * @param filePath         文件路径
     * @param watchFileManager 结果回调
     */
    void openWatchFile(String filePath, WatchCallback watchFileManager);

    /**
     * 创建文件
     *
     * @param watchFileName 文件路径
     * @param overwrite     是否覆盖
     * @param callback      创建结果回调
     */
    void createWatchFile(String watchFileName, boolean overwrite, ProgressListener callback);

    /**
     * 更新手表资源
     *
     * @param designWatchFilePath 资源路径
     * @param watchResource       资源参数
     */
    void updateWatchResource(String designWatchFilePath, WatchResource watchResource);


    /**
     * 获取文件列表
     *
     * @param watchFileManager 查询回调
     */
    void listWatchList(WatchCallback watchFileManager);

    /* *****************************资源大小*********************************** */

    /**
     * 获取手表文件系统可用空间
     *
     * @param callback 获取结果的回调
     */
    void getWatchSysLeftSize(WatchCallback callback);

    /**
     * 获取文件大小
     *
     * @param filePath 文件完整路径名称
     * @param callback 返回文件大小回调
     */
    void getWatchFileSize(String filePath, WatchCallback callback);

    /* *****************************取消*********************************** */

    /**
     * 取消文件传输
     */
    boolean cancelTransfer();

    /**
     * 获取当前浏览路径
     *
     * @return 当前文件路径
     */
    String getCurrentBrowsePath();

    /* *****************************替换*********************************** */

    /**
     * 替换文件
     *
     * @param fileCacheDir 文件路径
     * @param callback     传输回调
     */
    void replaceWatchFile(String fileCacheDir, ProgressListener callback);

    /* *****************************移除*********************************** */

    /**
     * 移除文件
     *
     * @param filePath 文件路径
     * @param callback 移除结果回调
     */
    void deleteWatchFile(String filePath, ProgressListener callback);

    /**
     * 恢复手表文件系统出厂默认设置
     */
    void restoreWatchSystem(ProgressListener listener);


}
