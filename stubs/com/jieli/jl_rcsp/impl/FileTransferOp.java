// Stand-in RCSP file transfer (SDK not served): sends a file to a device storage in acknowledged chunks with progress, done, cancel and errors; op codes and layouts are this stand-in's own.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.filebrowse.bean.SDCardBean;
import com.jieli.jl_rcsp.interfaces.OperationCallback;
import com.jieli.jl_rcsp.interfaces.ProgressCallback;
import com.jieli.jl_rcsp.model.CommandError;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * 0x20 start: storage index, size u32 LE, CRC-16 of the file u16 LE, name length, UTF-8 name;
 * reply: status, chunk size u16 LE (0 = default). 0x21 data: offset u32 LE, bytes. 0x22 end: CRC-16
 * u16 LE. 0x23 cancel. Each chunk waits for its reply before the next goes out.
 */
public class FileTransferOp {
    public static final int OP_START = 0x20;
    public static final int OP_DATA = 0x21;
    public static final int OP_END = 0x22;
    public static final int OP_CANCEL = 0x23;
    public static final int DEFAULT_CHUNK = 512;
    public static final int ERR_BUSY = 12305;
    public static final int ERR_IN_CALL = 8199;
    public static final int ERR_IO = 20482;
    public static final int ERR_CANCELLED = 12306;

    private final RcspOpImpl rcsp;
    private Task task;

    public FileTransferOp(RcspOpImpl rcsp) {
        this.rcsp = rcsp;
    }

    public List<SDCardBean> getSelectedSdCards() {
        return rcsp.getOnlineStorages(rcsp.getConnectedDevice());
    }

    public synchronized boolean isTransferring() {
        return task != null;
    }

    /** Starts a transfer; refusals and failures arrive through the callback. */
    public synchronized void createFile(BluetoothDevice device, File file, SDCardBean storage, ProgressCallback cb) {
        if (task != null) {
            cb.onError(ERR_BUSY, "Transferring.");
            return;
        }
        DeviceInfo info = rcsp.getDeviceInfo(device);
        if (info != null && info.talkMode == 1) {
            cb.onError(ERR_IN_CALL, "The device is in talk mode.");
            return;
        }
        byte[] data;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            cb.onError(ERR_IO, "IO Exception : " + e.getMessage());
            return;
        }
        task = new Task(device, file.getName(), data, storage == null ? 0 : storage.index, cb);
        task.start();
    }

    /** Stops a running transfer: the device is told to cancel and the listener gets onCancel. */
    public synchronized void cancel() {
        Task t = task;
        if (t == null) return;
        task = null;
        t.done = true;
        rcsp.sendCommand(t.device, OP_CANCEL, new byte[0], null);
        t.cb.onCancel(ERR_CANCELLED);
    }

    public void release() {
        Task t;
        synchronized (this) {
            t = task;
            task = null;
        }
        if (t != null) {
            t.done = true;
            rcsp.sendCommand(t.device, OP_CANCEL, new byte[0], null);
        }
    }

    private synchronized void finish(Task t) {
        if (task == t) task = null;
        t.done = true;
    }

    private final class Task {
        final BluetoothDevice device;
        final String name;
        final byte[] data;
        final int storageIndex;
        final ProgressCallback cb;
        final int crc;
        int chunk = DEFAULT_CHUNK;
        int offset;
        int lastPercent = -1;
        volatile boolean done;

        Task(BluetoothDevice device, String name, byte[] data, int storageIndex, ProgressCallback cb) {
            this.device = device;
            this.name = name;
            this.data = data;
            this.storageIndex = storageIndex;
            this.cb = cb;
            this.crc = RcspPacket.crc16(data, 0, data.length);
        }

        void start() {
            byte[] n = name.getBytes(StandardCharsets.UTF_8);
            int nl = Math.min(n.length, 255);
            byte[] p = new byte[8 + nl];
            p[0] = (byte) storageIndex;
            le32(p, 1, data.length);
            p[5] = (byte) crc;
            p[6] = (byte) (crc >> 8);
            p[7] = (byte) nl;
            System.arraycopy(n, 0, p, 8, nl);
            cb.onStart();
            rcsp.sendCommand(device, OP_START, p, step(reply -> {
                if (reply.length >= 2) {
                    int c = (reply[0] & 0xFF) | (reply[1] & 0xFF) << 8;
                    if (c > 0) chunk = c;
                }
                sendNext();
            }));
        }

        void sendNext() {
            if (offset >= data.length) {
                rcsp.sendCommand(device, OP_END, new byte[]{(byte) crc, (byte) (crc >> 8)}, step(reply -> {
                    finish(this);
                    cb.onStop();
                }));
                return;
            }
            int len = Math.min(chunk, data.length - offset);
            byte[] p = new byte[4 + len];
            le32(p, 0, offset);
            System.arraycopy(data, offset, p, 4, len);
            rcsp.sendCommand(device, OP_DATA, p, step(reply -> {
                offset += len;
                int percent = (int) (offset * 100L / Math.max(1, data.length));
                if (percent != lastPercent) {
                    lastPercent = percent;
                    cb.onProgress(percent);
                }
                sendNext();
            }));
        }

        OperationCallback<byte[]> step(java.util.function.Consumer<byte[]> next) {
            return new OperationCallback<byte[]>() {
                @Override
                public void onSuccess(BluetoothDevice d, byte[] reply) {
                    if (!done) next.accept(reply);
                }

                @Override
                public void onError(BluetoothDevice d, CommandError error) {
                    if (done) return;
                    finish(Task.this);
                    cb.onError(error.code, error.message);
                }
            };
        }
    }

    private static void le32(byte[] b, int o, int v) {
        b[o] = (byte) v;
        b[o + 1] = (byte) (v >> 8);
        b[o + 2] = (byte) (v >> 16);
        b[o + 3] = (byte) (v >> 24);
    }
}
