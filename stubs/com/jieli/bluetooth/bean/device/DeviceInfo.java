// Stand-in for the RCSP SDK's target info (SDK not served): what the device reported in its info reply (see RcspOpImpl for the TLV layout).
package com.jieli.bluetooth.bean.device;

import com.jieli.bluetooth.bean.device.status.DevStorageInfo;

public class DeviceInfo {
    public boolean mandatoryUpgrade;
    public boolean supportExternalFlash;
    /** 1 when a resource update was left unfinished. */
    public int resourceUpdateState;
    /** 1 while the device is in a call. */
    public int talkMode;
    public DevStorageInfo storageInfo = new DevStorageInfo();

    public boolean isMandatoryUpgrade() {
        return mandatoryUpgrade;
    }

    @Override
    public String toString() {
        return "DeviceInfo{mandatoryUpgrade=" + mandatoryUpgrade + ", externalFlash=" + supportExternalFlash
                + ", resourceUpdateState=" + resourceUpdateState + ", talkMode=" + talkMode
                + ", storages=" + storageInfo.storageStates + '}';
    }
}
