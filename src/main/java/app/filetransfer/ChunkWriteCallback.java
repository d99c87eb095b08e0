/*
 * Handles the device's reply to one chunk written by ChunkWriteTask. A non-zero status at the
 * command level or the parameter level becomes an error, with a different code for each, passed to
 * task.onError. On success it reports percent progress. It then either asks the task for the next
 * chunk from the byte count carried here, passing on the running crc, or records the finished file
 * and calls onFinish.
 */
package app.filetransfer;

import android.bluetooth.BluetoothDevice;

import app.callback.RcspCallback;
import app.error.ErrorFactory;
import app.protocol.command.FileInfoResponse;
import app.protocol.command.PayloadCommand;
import app.protocol.command.PhoneCommand;
import app.protocol.command.TypedByteParam;
import app.protocol.command.WriteFileCommand;
import app.telvavio.BaseCommand;
import app.telvavio.RcspError;
import app.util.JLog;

public final class ChunkWriteCallback implements RcspCallback {
    public final ChunkWriteTask task;
    /**
     * offset is the end of the chunk just sent, which is the total number of bytes sent so far,
     * not where the chunk began.
     */
    public final int offset;
    public final PayloadCommand request;
    public final short crc;

    public ChunkWriteCallback(ChunkWriteTask writeTask, int offset, WriteFileCommand request, short crc) {
        this.task = writeTask;
        this.offset = offset;
        this.request = request;
        this.crc = crc;
    }

    @Override
    public final void onRcspError(BluetoothDevice device, RcspError error) {
        task.onError(error.code, error.message);
    }

    @Override
    public final void onRcspResponse(BluetoothDevice device, BaseCommand response) {
        final PhoneCommand responseCmd = (PhoneCommand) response;
        if (responseCmd.status != 0) {
            onRcspError(device, ErrorFactory.create(responseCmd.opCode, 0x3004, responseCmd.status, null));
            return;
        }
        final TypedByteParam param = (TypedByteParam) responseCmd.response;
        if (param.status != 0) {
            onRcspError(device, ErrorFactory.create(responseCmd.opCode, 0x3005, param.status, null));
            return;
        }
        final ChunkWriteTask task = this.task;
        final int totalSentBytes = this.offset;
        final int fileSize = task.source.size;
        // Example: 400 of 1000 bytes gives 40. With size 0, 0/0.0 is NaN, which casts to 0.
        final int progress = (int) (totalSentBytes * 100.0 / fileSize);
        task.onProgress(progress);

        if (totalSentBytes < fileSize) {
            // Later chunks use source.mtu, and sendChunk shortens the last one to whatever
            // remains.
            task.sendChunk(totalSentBytes, this.crc, task.source.mtu);
            return;
        }

        if (request instanceof WriteFileCommand) {
            // A completed write needs the response parameter to be a FileInfoResponse, whose
            // fileId becomes the new entry's id.
            final FileInfoResponse fileInfoResponse = (FileInfoResponse) param;
            final FileEntry entry = new FileEntry();
            entry.id = fileInfoResponse.fileId;
            entry.size = task.source.size;
            entry.type = task.source.type;
            task.entry = entry;
            JLog.logDebug(task.tag, "write", "add small file finished id = " + task.entry.id);
        } else {
            JLog.logDebug(task.tag, "write", "update small file finished id = " + task.entry.id);
        }
        task.onFinish();
    }
}
