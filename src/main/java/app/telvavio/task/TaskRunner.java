/*
 * Runs one of five unrelated jobs, picked by kind, on an untyped target that run() casts to
 * whatever that job needs. Kind 0 asks the request's controller to list the watch list. Kind 1
 * reports error 302 to a GifCallback. Kind 2 stops a worker thread. Kind 3 queues a dispatcher on
 * the request's executor. Any other kind checksums a FileTransferTask's file and passes the result
 * back to that task.
 */
package app.telvavio.task;

import watchlist.WatchListRequest;

import com.jieli.jl_rcsp.util.CryptoUtil;
import com.jieli.lib.gif.GifConverter;

import app.util.JLog;

import gif.GifCallback;

import worker.TaskHolder;
import worker.WorkerThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

import request.BaseRequest;

import executor.ExecutorQueue;

import transfer.FileTransferState;
import transfer.FileTransferTask;

import event.ErrorEvent;

public final class TaskRunner implements Runnable {
    /**
     * Picks the branch in run(); any value outside 0 to 3 falls to the file checksum branch.
     */
    public final int kind;
    /**
     * The target is cast without checks, so a target that does not match kind throws
     * ClassCastException.
     */
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WatchListRequest owner = (WatchListRequest) target;
                WatchListController controller = (WatchListController) owner.controller;
                controller.listWatchList(owner);
                return;
            }
            case 1: {
                GifConverter converter = GifConverter.d;
                GifCallback callback = (GifCallback) target;
                // This branch only reports code 302 with a fixed message; no conversion happens.
                callback.onError(302, "Operation in progress.");
                return;
            }
            case 2: {
                TaskHolder holder = (TaskHolder) target;
                WorkerThread worker = holder.worker;
                // running is cleared before wakeUp so the flag is already false when the worker
                // wakes.
                worker.running = false;
                worker.wakeUp();
                return;
            }
            case 3: {
                BaseRequest request = (BaseRequest) target;
                // The dispatcher gets the request and the number 10, and the request's own
                // executor runs it.
                com.dalvetro.nebulabuds.activity.main.fragment.vipFrag.VipFragmentDispatcher dispatcher = new com.dalvetro.nebulabuds.activity.main.fragment.vipFrag.VipFragmentDispatcher(request, 10);
                ExecutorQueue queue = (ExecutorQueue) request.executor;
                queue.submit(dispatcher);
                return;
            }
            default: {
                FileTransferTask task = (FileTransferTask) target;
                FileTransferState state = task.transferState;
                File file = new File(task.filePath);
                // Missing paths and directories are rejected with code 4097 before any stream is
                // opened.
                if (!file.exists() || file.isDirectory()) {
                    Object[] args = new Object[]{task.filePath};
                    task.onError(4097, String.format(Locale.ENGLISH, "Path is invalid. path = %s", args));
                    return;
                }
                long length = file.length();
                // An empty file also gets 4097 and the same message, since there is nothing to
                // checksum.
                if (length == 0L) {
                    Object[] args = new Object[]{task.filePath};
                    task.onError(4097, String.format(Locale.ENGLISH, "Path is invalid. path = %s", args));
                    return;
                }
                long dataSize = 0L;
                // startTime is used only for the elapsed time in the debug log.
                long startTime = System.currentTimeMillis();
                FileInputStream stream = null;
                try {
                    // This RandomAccessFile is stored in state and not closed here; finally closes
                    // only the FileInputStream.
                    state.file = new RandomAccessFile(file, "r");
                    // The int cast cuts off lengths above Integer.MAX_VALUE; the byte count read
                    // below replaces this value whenever the two differ.
                    state.fileLength = (int) file.length();
                    stream = new FileInputStream(file);
                    // available() is only logged, as file size, next to the other lengths.
                    long available = stream.available();
                    byte[] buffer = new byte[2048];
                    short crc = 0;

                    // Checksum the file chunk by chunk
                    while (true) {
                        int read = stream.read(buffer);
                        if (read == -1) {
                            break;
                        }

                        // A copy of exactly read bytes is passed so the last partial chunk carries
                        // no stale buffer bytes. For example, a 5000-byte file is fed as 2048,
                        // 2048 and 904.
                        byte[] chunk = new byte[read];
                        System.arraycopy(buffer, 0, chunk, 0, read);
                        // Each call's result is passed into the next call as crc, starting from 0,
                        // so the value carries across chunks.
                        crc = CryptoUtil.a(chunk, crc);
                        dataSize += (long) read;
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    state.crc = crc;
                    String tag = task.tag;
                    // crc appears twice so it logs in decimal and in hex; %X on a negative short
                    // adds 65536, so -1 shows as -1(0xFFFF).
                    Object[] args = new Object[]{elapsed, state.fileLength, available, dataSize, crc, crc};
                    JLog.logDebug(tag, "countFileCrc", String.format(Locale.ENGLISH, "Take data time = %d, file len = %d, file size = %d, data size = %d, crc = %d(0x%X)", args));
                    // The number of bytes actually read wins over file.length(), so the stored
                    // length matches the checksummed data.
                    if (state.fileLength != dataSize) {
                        state.fileLength = (int) dataSize;
                    }

                    // onCrcReady is reached only after state.crc and state.fileLength have both
                    // been set.
                    task.onCrcReady();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including opening the RandomAccessFile, is posted to the task's
                    // handler as an ErrorEvent with code 5, and onCrcReady is skipped.
                    task.handler.post(new ErrorEvent(5, task, e));
                } finally {
                    // stream is still null if the failure came before it was opened, so only an
                    // opened stream is closed.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }
}
