// Stand-in for the RCSP SDK's file transfer task (SDK not served): sends the request's file to a device storage in acknowledged chunks with progress, done and errors; op codes and layouts are this stand-in's own.
package transfertask;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.impl.rcsp.g;
import com.jieli.jl_rcsp.impl.RcspPacket;

import cmdcallback.CommandCallback;
import command.CommandError;
import command.CommandHeader;
import devicedata.DeviceInfo2;
import filetransfer.FileTransferManager;
import param.ValueParam;
import rcsp.ProgressCallback;
import rcsp.RcspCallbackAdapter;
import request.CommandBase;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/**
 * 0x20 start: storage index, size u32 LE, CRC-16 of the file u16 LE, name length, UTF-8 name;
 * reply: status, chunk size u16 LE (0 = default). 0x21 data: offset u32 LE, bytes. 0x22 end: CRC-16
 * u16 LE. 0x23 cancel (TransferAbortCommand). Each chunk waits for its reply before the next goes out.
 */
public class FileTransferTask {
    public static final int OP_START = 0x20;
    public static final int OP_DATA = 0x21;
    public static final int OP_END = 0x22;
    public static final int DEFAULT_CHUNK = 512;

    public final String tag = FileTransferTask.class.getSimpleName();
    public final g rcspClient;
    public final FileTransferManager request;
    public final CrcCalculator crcCalculator = new CrcCalculator();
    /** A disconnect of the target fails the running transfer. */
    public final RcspCallbackAdapter rcspCallback = new RcspCallbackAdapter() {
        @Override
        public void onConnectStateChange(BluetoothDevice device, int state) {
            if (state != 1 && device != null && device.equals(request.target)) {
                fail(CommandError.ERR_SEND, "onConnectStateChange", "device disconnected");
            }
        }
    };
    public ExecutorService executor;
    public volatile boolean started;

    private final ProgressCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private byte[] data;
    private int chunk = DEFAULT_CHUNK;
    private int offset;
    private int lastPercent = -1;

    public FileTransferTask(g rcspClient, FileTransferManager request, ProgressCallback callback) {
        this.rcspClient = rcspClient;
        this.request = request;
        this.callback = callback;
    }

    /** The running CRC-16 of the file, counted by FileTransferAction 0. */
    public static final class CrcCalculator {
        int crc;

        /** Starts a new count. */
        public void calculate() {
            crc = 0;
        }
    }

    /** Targets the device and marks it busy with a transfer (status bit 1) until the task ends. */
    public void setupTransfer(BluetoothDevice device, boolean busy) {
        this.device = device;
        DeviceInfo2 record = rcspClient.getStatusManager().getDeviceRecord(device);
        if (record != null) {
            record.statusFlags = busy ? record.statusFlags | 2 : record.statusFlags & ~2;
        }
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Ends the transfer with an error, once. */
    public void fail(int code, String method, String message) {
        if (!started) return;
        finish();
        post(() -> callback.onError(code, method + ": " + message));
    }

    private void finish() {
        started = false;
        setupTransfer(device, false);
        rcspClient.unregisterOnRcspCallback(rcspCallback);
        if (executor != null) executor.shutdown();
    }

    void notifyStart() {
        callback.onStart();
    }

    /** Reads the file and counts its CRC (on the executor), then sends the start command. */
    void countFileCrc() throws IOException {
        data = Files.readAllBytes(request.file.toPath());
        crcCalculator.crc = RcspPacket.crc16(data, 0, data.length);
        post(this::sendStart);
    }

    private void sendStart() {
        if (!started) return;
        byte[] n = request.file.getName().getBytes(StandardCharsets.UTF_8);
        int nl = Math.min(n.length, 255);
        byte[] p = new byte[8 + nl];
        p[0] = (byte) (request.storage == null ? 0 : request.storage.a);
        le32(p, 1, data.length);
        p[5] = (byte) crcCalculator.crc;
        p[6] = (byte) (crcCalculator.crc >> 8);
        p[7] = (byte) nl;
        System.arraycopy(n, 0, p, 8, nl);
        send(OP_START, "startTransfer", p, reply -> {
            if (reply.length >= 2) {
                int c = (reply[0] & 0xFF) | (reply[1] & 0xFF) << 8;
                if (c > 0) chunk = c;
            }
            sendNext();
        });
    }

    private void sendNext() {
        int crc = crcCalculator.crc;
        if (offset >= data.length) {
            send(OP_END, "endTransfer", new byte[]{(byte) crc, (byte) (crc >> 8)}, reply -> {
                finish();
                callback.onStop();
            });
            return;
        }
        int len = Math.min(chunk, data.length - offset);
        byte[] p = new byte[4 + len];
        le32(p, 0, offset);
        System.arraycopy(data, offset, p, 4, len);
        send(OP_DATA, "transferData", p, reply -> {
            offset += len;
            int percent = (int) (offset * 100L / Math.max(1, data.length));
            if (percent != lastPercent) {
                lastPercent = percent;
                callback.onProgress(percent);
            }
            sendNext();
        });
    }

    private void send(int opCode, String name, byte[] param, Consumer<byte[]> next) {
        rcspClient.sendRcspCommand(device, new CommandBase(opCode, name, new ValueParam(param)), new CommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice d, CommandHeader command) {
                if (!started) return;
                if (command.errorCode != 0) {
                    fail(CommandError.ERR_STATUS, name, "status " + command.errorCode);
                } else {
                    next.accept((byte[]) command.payload);
                }
            }

            @Override
            public void onErrCode(BluetoothDevice d, CommandError error) {
                fail(error.code, name, error.message);
            }
        });
    }

    private static void le32(byte[] b, int o, int v) {
        b[o] = (byte) v;
        b[o + 1] = (byte) (v >> 8);
        b[o + 2] = (byte) (v >> 16);
        b[o + 3] = (byte) (v >> 24);
    }
}
