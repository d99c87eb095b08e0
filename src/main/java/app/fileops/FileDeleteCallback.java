/*
 * Turns the success of an earlier step into the actual delete request. onError passes the error
 * code straight to the wrapped callback. onSuccess packs the stored file index, mode, offset and
 * force flag into a TransferInfoParam, wraps it in an AckCommand and sends it to the target device
 * over the RCSP object held in client.b.
 */
package app.fileops;

import com.android.billingclient.api.j;
import com.jieli.jl_rcsp.impl.r_2;

import app.callback.ResultCallback;
import app.channel.TransferInfoParam;
import app.protocol.command.AckCommand;

public final class FileDeleteCallback implements ResultCallback {
    public final org.bouncycastle.jcajce.util.a_2 client;
    public final int fileIndex;
    public final byte mode;
    public final int offset;
    public final boolean force;
    public final ResultCallback callback;

    public FileDeleteCallback(org.bouncycastle.jcajce.util.a_2 client,
                       int fileIndex,
                       byte mode,
                       int offset,
                       boolean force,
                       j callback) {
        this.client = client;
        this.fileIndex = fileIndex;
        this.mode = mode;
        this.offset = offset;
        this.force = force;
        this.callback = callback;
    }

    @Override public void onError(int error) {
        callback.onError(error);
    }

    @Override public void onSuccess() {
        TransferInfoParam param = new TransferInfoParam(fileIndex, mode, offset, force);
        AckCommand command = new AckCommand(param);
        r_2 rcsp = (r_2) client.b;
        // 6000 is passed as the wait argument. The reply handler is built with the label
        // "deleteFileActual" and the same callback that onError uses.
        rcsp.sendRcspCommand(rcsp.getTargetDevice(), command, 6000,
                new org.chromium.a_2(1, "deleteFileActual", callback));
    }
}
