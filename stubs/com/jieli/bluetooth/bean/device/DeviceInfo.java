// Stand-in for the RCSP SDK's target info (SDK not served): what the device reported in its info reply (see g for the TLV layout), under the names WatchManager and DeviceInfoCache read.
package com.jieli.bluetooth.bean.device;

import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.filebrowse.bean.SDCardBean;

import java.nio.charset.StandardCharsets;

public class DeviceInfo extends TargetInfoResponse {
    /** u.f: the device has an external flash (screen). */
    public final ExternalFlash u = new ExternalFlash();
    /** l.c: 1 when a resource update was left unfinished. */
    public final ResourceState l = new ResourceState();
    /** 1 while the device is in a call. */
    public int Y;
    public final DevStorageInfo K = new DevStorageInfo();
    /** Settings the device keeps between updates; DeviceInfoCache carries them from one info reply to the next. */
    public int A, B, C, D, E, F, G, H, I, J, L, M, O, P, Q, R, S, T, U, V, W, X, x, y, z, a1, b1, c1;

    public static final class ExternalFlash {
        public boolean f;
    }

    public static final class ResourceState {
        public int c;
    }

    /**
     * Reads an info or storage reply: TLV entries 0x01 mandatory upgrade, 0x02 external flash, 0x03
     * resource update state, 0x04 talk mode, 0x05 storage (index, type, online, UTF-8 name).
     */
    public void k(byte[] b) {
        raw = b;
        int p = 0;
        while (b != null && p + 2 <= b.length) {
            int type = b[p] & 0xFF, len = b[p + 1] & 0xFF;
            int v = p + 2;
            if (v + len > b.length) break;
            int first = len > 0 ? b[v] & 0xFF : 0;
            switch (type) {
                case 0x01: mandatoryUpgrade = first != 0; break;
                case 0x02: u.f = first != 0; break;
                case 0x03: l.c = first; break;
                case 0x04: Y = first; break;
                case 0x05:
                    if (len >= 3) {
                        String name = new String(b, v + 3, len - 3, StandardCharsets.UTF_8);
                        K.storageStates.add(new SDCardBean(first, b[v + 1] & 0xFF, name, b[v + 2] != 0));
                    }
                    break;
                default: break;
            }
            p = v + len;
        }
    }

    @Override
    public String toString() {
        return "DeviceInfo{mandatoryUpgrade=" + mandatoryUpgrade + ", externalFlash=" + u.f
                + ", resourceUpdateState=" + l.c + ", talkMode=" + Y + ", storages=" + K.storageStates + '}';
    }
}
