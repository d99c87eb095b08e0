/*
 * Uploads a FileSource to the connected device in chunks, one command at a time. start sends the
 * first chunk, and each ChunkWriteCallback sends the next one when the device acknowledges, until
 * all bytes are sent. The crc value returned by CryptoUtil.a is chained from chunk to chunk.
 * Example: size 250 with mtu 100 sends chunks at 0, 100 and 200 of 100, 100 and 50 bytes.
 */
package app.filetransfer;

import app.device2.DeviceConfigs;
import app.protocol.command.PhoneCommand;
import app.protocol.command.WriteFileCommand;
import app.task.TransferTask;
import app.util.JLog;
import com.jieli.jl_rcsp.impl.r_2;
import com.jieli.jl_rcsp.util.CryptoUtil;

public final class ChunkWriteTask extends TransferTask {
    public FileEntry entry;
    public final FileSource source;

    public ChunkWriteTask(r_2 rcsp, FileSource source) {
        super(rcsp);
        this.source = source;
        // An unset mtu is written back into the shared source as the device's configured MTU minus
        // 20.
        if (source.mtu == 0) {
            source.mtu = DeviceConfigs.getInstance().getMtu(rcsp.getConnectedDevice()) - 20;
        }
    }

    @Override
    public final void cancel() {
        // This task cannot be cancelled; calling cancel always throws.
        throw new RuntimeException("can not invoke cancel method");
    }

    @Override
    public final void start() {
        if (started) {
            JLog.logWarn(tag, "start", "Task is in progress.");
            return;
        }
        started = true;
        if (listener != null) {
            listener.onStart();
        }

        int mtu = Math.min(source.mtu, source.size);
        sendChunk(0, (short) 0, mtu);
    }

    public final void sendChunk(int offset, short crc, int mtu) {
        final FileSource source = this.source;
        final int length = Math.min(source.size - offset, mtu);
        final byte[] chunk = new byte[length];
        System.arraycopy(source.data, offset, chunk, 0, length);

        crc = CryptoUtil.a(chunk, crc);

        // The size and offset are both narrowed to short and keep only their low 16 bits.
        final short fileId = (short) source.size;
        final WriteFileCommand request = new WriteFileCommand(source.type, (short) offset, fileId, chunk, crc);
        final r_2 rcsp = this.rcsp;
        rcsp.sendRcspCommand(
                rcsp.getConnectedDevice(),
                new PhoneCommand(request),
                new ChunkWriteCallback(this, offset + length, request, crc)
        );
    }
}
