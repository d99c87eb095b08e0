// Stand-in for the RCSP SDK's command callback (SDK not served): the device's reply, or the error that kept it from coming.
package cmdcallback;

import android.bluetooth.BluetoothDevice;

import command.CommandError;
import command.CommandHeader;

public interface CommandCallback {
    void onCommandResponse(BluetoothDevice device, CommandHeader command);

    void onErrCode(BluetoothDevice device, CommandError error);
}
