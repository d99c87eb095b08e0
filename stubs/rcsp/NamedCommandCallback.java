// Stand-in for the RCSP SDK's named command callback (SDK not served): a reply with status 0 is a success carrying its payload, anything else an error.
package rcsp;

import android.bluetooth.BluetoothDevice;

import cmdcallback.CommandCallback;
import command.CommandError;
import command.CommandHeader;

public class NamedCommandCallback implements CommandCallback {
    private final String name;
    private final OperationCallback callback;

    public NamedCommandCallback(String name, OperationCallback callback) {
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void onCommandResponse(BluetoothDevice device, CommandHeader command) {
        if (callback == null) return;
        if (command.errorCode == 0) {
            callback.onSuccess(device, command.payload);
        } else {
            callback.onError(device, new CommandError(CommandError.ERR_STATUS, command.opCode, name + ": status " + command.errorCode));
        }
    }

    @Override
    public void onErrCode(BluetoothDevice device, CommandError error) {
        if (callback != null) callback.onError(device, error);
    }
}
