/*
 * Extends the watch file service with init and destroy lifecycle calls, a mount check, and direct
 * file opening that returns a FatFile instead of using a callback.
 */
package watchfile;

import app.listener2.ProgressListener;
import com.jieli.jl_lansanix.model.FatFile;

public interface WatchFileSystem extends WatchFileService {

    /**
     * 检查是否已挂载
     */
    boolean isMounted();

    /**
     * 初始化文件系统
     */
    void init();

    /**
     * 销毁文件系统
     */
    void destroy();


    /**
     * 打开指定文件
     *
     * @param fileCachePath 文件路径
     */
    FatFile openFile(String fileCachePath);

    /**
     * 恢复手表文件系统出厂默认设置
     */
    @Override
    void restoreWatchSystem(ProgressListener listener);


}
