// Stand-in for the RCSP SDK's target info (SDK not served): what the device reported in its info reply (see g for the TLV layout), under the names WatchManager reads.
package com.jieli.bluetooth.bean.device;

import com.jieli.bluetooth.bean.device.status.DevStorageInfo;

public class DeviceInfo {
    public boolean mandatoryUpgrade;
    /** u.f: the device has an external flash (screen). */
    public final ExternalFlash u = new ExternalFlash();
    /** l.c: 1 when a resource update was left unfinished. */
    public final ResourceState l = new ResourceState();
    /** 1 while the device is in a call. */
    public int Y;
    public final DevStorageInfo K = new DevStorageInfo();

    public static final class ExternalFlash {
        public boolean f;
    }

    public static final class ResourceState {
        public int c;
    }

    /** True when the device must be upgraded before use. */
    public boolean j() {
        return mandatoryUpgrade;
    }

    @Override
    public String toString() {
        return "DeviceInfo{mandatoryUpgrade=" + mandatoryUpgrade + ", externalFlash=" + u.f
                + ", resourceUpdateState=" + l.c + ", talkMode=" + Y + ", storages=" + K.storageStates + '}';
    }
}
