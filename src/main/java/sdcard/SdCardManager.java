/*
 * Builds a manager around an rcsp client and links it to the shared FileTransferManager. The
 * constructor creates a main-looper Handler, then a SdCardListener bound to this manager, and
 * registers that listener with the store's listener manager. reportError logs a code with its
 * description and passes both to a ProgressCallback. getSelectedSdCards filters the store's SD
 * card list.
 */
package sdcard;

import android.os.Handler;
import android.os.Looper;

import app.util.LogUtil2;
import com.jieli.bluetooth.impl.rcsp.g;
import com.jieli.filebrowse.bean.SDCardBean;

import command.CommandError;

import filetransfer.FileTransferManager;

import transfertask.FileTransferTask;

import listener.ListenerManager;

import rcsp.ProgressCallback;

import java.util.ArrayList;
import java.util.Iterator;

//SdCard管理
@SuppressWarnings("all")
public final class SdCardManager {
    public FileTransferTask callback;
    public final SdCardListener listenerAdapter;
    public final g rcsp;
    public final Handler handler;
    public final String tag = SdCardManager.class.getSimpleName();
    public static volatile SdCardManager instance;

    public final FileTransferManager sdCardStore;

    public SdCardManager(g rcspClient) {
        rcsp = rcspClient;
        // The callback returns false for every message, so Handler falls back to its own
        // handleMessage.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            switch (msg.what) {
                default:
                    return false;
            }
        });
        LogUtil2.logInfo(tag, "init", "clazz : " + this);
        callback = null;
        listenerAdapter = new SdCardListener(this);
        // The store is the process-wide FileTransferManager; the cast below requires its
        // listenerManager to be a ListenerManager.
        sdCardStore = FileTransferManager.getInstance();
        ((ListenerManager) sdCardStore.listenerManager).addListener(listenerAdapter);
    }

    public final void reportError(ProgressCallback progressCallback, int code) {
        // The description comes from CommandError.describe; progressCallback must not be null, or
        // the call fails after logging.
        String message = CommandError.describe(code);
        LogUtil2.logError(tag, "createBigFile", "(onTaskError) ---> code : " + code + ", " + message);
        progressCallback.onError(code, message);
    }


    public final ArrayList getSelectedSdCards() {
        FileTransferManager globalInstance = sdCardStore;
        globalInstance.getClass();
        ArrayList<SDCardBean> result = new ArrayList();
        // Iterates a copy of sdCards and keeps only beans whose e is true; the result is empty
        // when none match.
        ArrayList<SDCardBean> fileList = new ArrayList<>(globalInstance.sdCards);
        Iterator<SDCardBean> iterator = fileList.iterator();
        while (iterator.hasNext()) {
            SDCardBean bean = iterator.next();
            if (bean.e) {
                result.add(bean);
            }
        }
        return result;
    }
}
