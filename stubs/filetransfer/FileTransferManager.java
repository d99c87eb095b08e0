// Stand-in for the RCSP SDK's transfer request and storage store (SDK not served): a request names the device, file and storage; the shared instance holds the device's storages and their listeners.
package filetransfer;

import com.jieli.filebrowse.bean.SDCardBean;

import listener.ListenerManager;

import java.io.File;
import java.util.ArrayList;

public class FileTransferManager {
    private static FileTransferManager instance;

    /** The device a request goes to. */
    public final Object target;
    public final File file;
    public final SDCardBean storage;
    public final Object listenerManager = new ListenerManager();
    public volatile ArrayList<SDCardBean> sdCards = new ArrayList<>();

    public FileTransferManager(Object target, File file, SDCardBean storage) {
        this.target = target;
        this.file = file;
        this.storage = storage;
    }

    public static synchronized FileTransferManager getInstance() {
        if (instance == null) {
            instance = new FileTransferManager(null, null, null);
        }
        return instance;
    }

    @Override
    public String toString() {
        return "FileTransferManager{file=" + file + ", storage=" + storage + '}';
    }
}
