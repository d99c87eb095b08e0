// Stand-in for the RCSP SDK's per-device record (SDK not served): what DeviceInfoCache keeps for a device.
package devicedata;

import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import devicestatus.ExternalFlashMsg;

public class DeviceInfo2 {
    public ADVInfoResponse advInfo;
    public boolean ready;
    public int deviceFlag;
    public DeviceInfo deviceInfo;
    public boolean connected;
    public boolean special;
    public ExternalFlashMsg externalFlashMsg;
    /** The device's status bits; bit 1 is set while a file transfer runs on it (FileTransferTask). */
    public int statusFlags;
}
