/*
 * Asks the connected device to delete one file by its id. start runs once per instance, notifies
 * the listener, then sends a FileOperationCommand with operation byte 0x06 and the id. The
 * response goes to an x_2 handler tagged with this task's tag. cancel does nothing, so a request
 * that has been sent cannot be stopped.
 */
package app.filetransfer;

import app.protocol.command.FileOperationCommand;
import app.protocol.command.PhoneCommand;
import app.codec.CodedStream;
import app.task.TransferTask;
import app.util.JLog;
import com.ralnevan.lite.d;
import com.google.common.reflect.x_2;
import com.jieli.jl_rcsp.impl.r_2;

public final class FileDeleteTask extends TransferTask {
    public final FileRef fileRef;

    public FileDeleteTask(r_2 rcsp, FileRef fileRef) {
        super(rcsp);
        this.fileRef = fileRef;
    }

    @Override
    public final void cancel() {

    }

    @Override
    public final void start() {
        // A second start only logs a warning, so the command is never sent twice.
        if (started) {
            JLog.logWarn(tag, "start", "Task is in progress.");
            return;
        }
        started = true;
        if (listener != null) {
            listener.onStart();
        }

        final short fileId = fileRef.fileId;
        final FileOperationCommand request = new FileOperationCommand((byte) 0x06, fileId);
        final r_2 rcsp = this.rcsp;
        rcsp.sendRcspCommand(
                rcsp.getConnectedDevice(),
                new PhoneCommand(request),
                5000,
                new x_2(
                        tag + "#SmallFileTransfer",
                        new CodedStream(this, 18),
                        new d(18)
                )
        );
    }
}
