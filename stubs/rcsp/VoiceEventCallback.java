// Stand-in for the RCSP SDK's device event listener (SDK not served): storage list changes.
package rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.status.DevStorageInfo;

public abstract class VoiceEventCallback {
    public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo info) {
    }
}
