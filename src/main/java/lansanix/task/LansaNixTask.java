/*
 * Runs one step on a FatFileSystem, chosen by opType. Type 0 notifies the status listener, and
 * type 1 reports the start of the current operation's file path. Type 2 replaces a device file
 * with bytes from g0.t, and any other value deletes the current file. Types 2 and up read the
 * pending FatOpParam in field i and check for a target device. They call e() before touching the
 * file and pass each result code to d().
 */
package lansanix.task;

import app.fatop.FatOpParam;
import app.listener2.ProgressListener;
import app.listener2.StatusListener;

import com.jieli.jl_lansanix.FatFileSystem;
import com.jieli.jl_rcsp.impl.r_2;

import kotlin.collections.g0;

import app.util.JLog;

public final class LansaNixTask implements Runnable {
    public final int opType;
    public final FatFileSystem fileSystem;

    public LansaNixTask(FatFileSystem fatFileSystem, int i) {
        this.opType = i;
        this.fileSystem = fatFileSystem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.opType;
        if (i == 0) {
            StatusListener statusListener = this.fileSystem.h;
            // A missing listener makes this step a no-op.
            if (statusListener != null) {
                statusListener.notifyStatus();
            }
        } else if (i == 1) {
            FatOpParam fatOpParam2 = this.fileSystem.i;
            if (fatOpParam2 != null) {
                ProgressListener progressListener = fatOpParam2.listener;
                if (progressListener != null) {
                    progressListener.onStart(fatOpParam2.filePath);
                }
            }
        } else if (i == 2) {
            FatFileSystem fatFileSystem2 = this.fileSystem;
            FatOpParam fatOpParam = fatFileSystem2.i;
            // With no pending operation, 4097 is reported and nothing else runs.
            if (fatOpParam == null) {
                fatFileSystem2.d(4097);
                return;
            }
            byte[] t = g0.t(fatOpParam.filePath);
            // Null or empty content from g0.t reports 4 before any device check.
            if (t == null || t.length == 0) {
                fatFileSystem2.d(4);
                return;
            } else if (((r_2) fatFileSystem2.d.b).getTargetDevice() == null) {
                fatFileSystem2.d(8192);
                return;
            } else {
                FatOpParam currentParam = fatFileSystem2.i;
                // Total size is the content length plus 32768, so a 1000-byte file gives 33768.
                currentParam.totalSize = t.length + 32768;
                // The name from g0.h, built from field g and the path, is the one used for
                // replace, delete and create.
                String str2 = g0.h(fatFileSystem2.g, currentParam.filePath);
                // When g accepts the content length, the file is replaced in one call; otherwise
                // it is deleted and created again.
                if (fatFileSystem2.g(t.length)) {
                    fatFileSystem2.e();
                    int replaceFatFile = fatFileSystem2.replaceFatFile(str2, t);
                    JLog.logWarn("FatFileSystem", "replaceFatFile", "replaceFatFile ---> " + replaceFatFile);
                    fatFileSystem2.d(replaceFatFile);
                } else {
                    fatFileSystem2.e();
                    int deleteFile = fatFileSystem2.deleteFile(str2);
                    JLog.logDebug("FatFileSystem", "replaceFatFile", "deleteFile ---> " + deleteFile);
                    // A nonzero delete result is reported and the create step is skipped.
                    if (deleteFile != 0) {
                        fatFileSystem2.d(deleteFile);
                        return;
                    }
                    int createNewFile = fatFileSystem2.createNewFile(str2, t);
                    JLog.logWarn("FatFileSystem", "replaceFatFile", "createNewFile ---> " + createNewFile);
                    fatFileSystem2.d(createNewFile);
                }
            }
        } else {
            FatFileSystem fatFileSystem = this.fileSystem;
            // Same precondition order and codes as type 2, but the file path is used as is, not
            // through g0.h.
            if (fatFileSystem.i == null) {
                fatFileSystem.d(4097);
            } else if (((r_2) fatFileSystem.d.b).getTargetDevice() == null) {
                fatFileSystem.d(8192);
            } else {
                fatFileSystem.e();
                int deleteFile = fatFileSystem.deleteFile(fatFileSystem.i.filePath);
                JLog.logWarn("FatFileSystem", "deleteFatFile",
                        "deleteFile ---> " + deleteFile + ", FilePath : " + fatFileSystem.i.filePath);
                fatFileSystem.d(deleteFile);
                // j(null) runs only after a zero delete result has been reported through d.
                if (deleteFile == 0) {
                    fatFileSystem.j(null);
                }
            }
        }
    }
}
