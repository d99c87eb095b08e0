/*
 * Keeps one record per Bluetooth address in memory and builds or merges it from advertising
 * responses, target-info responses and a flag setter. Each updater reads the current record with
 * getDeviceRecord, creates one if none exists, changes it and writes it back with storeRecord.
 * Both of those skip a null device or an address that fails
 * BluetoothAdapter.checkBluetoothAddress, so such a device never gets a record. updateTargetInfo
 * also copies some target values into the device's history entry from HistoryDeviceStore, moves
 * that entry to the end of the history list and saves the list. Each map call is synchronized on
 * its own, but a read and the storeRecord that follows it are two separate calls.
 */
package app.devicehistory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import devicedata.DeviceInfo2;
import app.history.HistoryDataStore;
import app.util.BytesUtil;
import app.util.LogUtil2;

public final class DeviceInfoCache {

    /**
     * Maps an address string to its DeviceInfo2 record; the synchronized wrapper guards each
     * single get or put.
     */
    public final Map infoMap = Collections.synchronizedMap(new HashMap());
    public volatile static DeviceInfoCache instance;

    public DeviceInfoCache() {
    }

    /**
     * Double-checked lazy creation: the volatile field makes a fully built instance visible to
     * other threads, and the second null check inside the lock stops two racing callers from each
     * creating one.
     */
    public static DeviceInfoCache getInstance() {
        if (instance == null) {
            synchronized(DeviceInfoCache.class) {
                if (instance == null) {
                    instance = new DeviceInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null device, an address that fails the check, or an address with no
     * record. A record it returns is the stored object itself, so changing it changes the cache
     * even before storeRecord runs.
     */
    public final DeviceInfo2 getDeviceRecord(BluetoothDevice btDevice) {
        if(btDevice == null) {
            return null;
        } else {
            String addr = btDevice.getAddress();
            // checkBluetoothAddress accepts only the colon-separated form with uppercase hex
            // digits, so a lowercase address counts as invalid here.
            if (BluetoothAdapter.checkBluetoothAddress(addr)) {
                return (DeviceInfo2)infoMap.get(addr);
            }

            return null;
        }
    }

    /**
     * advInfoResponse must be non-null, because both branches read its fields. With no record yet,
     * the response object itself is stored; otherwise its values are merged into the response
     * already stored.
     */
    public final void updateAdvInfo(BluetoothDevice btDevice, ADVInfoResponse advInfoResponse) {
        DeviceInfo2 deviceRecord = getDeviceRecord(btDevice);
        if(deviceRecord == null) {
            deviceRecord = new DeviceInfo2();
            deviceRecord.advInfo = advInfoResponse;
            // ready needs both f and h above zero: f=3 with h=0 gives false.
            deviceRecord.ready = (advInfoResponse.f > 0 && advInfoResponse.h > 0);
        } else {
            // When the record exists but holds no response, the merge is skipped and the new
            // response is stored as it is.
            ADVInfoResponse stored = deviceRecord.advInfo;
            if(stored != null) {
                // merge the new values into the stored response, skipping negative ones
                int value;
                String text;
                // A negative incoming int leaves the stored value alone, while zero or more
                // replaces it: an incoming d of -1 keeps a stored 5, and an incoming 0 overwrites
                // it.
                if(advInfoResponse.d >= 0) {
                    value = advInfoResponse.d;
                    if(value != stored.d) {
                        stored.d = advInfoResponse.d;
                    }
                }
                if(advInfoResponse.e >= 0) {
                    value = advInfoResponse.e;
                    if(value != stored.e) {
                        stored.e = advInfoResponse.e;
                    }
                }
                if(advInfoResponse.c >= 0) {
                    value = advInfoResponse.c;
                    if(value != stored.c) {
                        stored.c = advInfoResponse.c;
                    }
                }
                // A null l keeps the stored string.
                text = advInfoResponse.l;
                if(text != null && !text.equals(stored.l))
                    stored.l = advInfoResponse.l;
                if(advInfoResponse.f >= 0) {
                    value = advInfoResponse.f;
                    if(value != stored.f) {
                        stored.f = advInfoResponse.f;
                    }
                }
                if(advInfoResponse.j >= 0) {
                    value = advInfoResponse.j;
                    if(value != stored.j) {
                        stored.j = advInfoResponse.j;
                    }
                }
                if(advInfoResponse.h >= 0) {
                    value = advInfoResponse.h;
                    if(value != stored.h) {
                        stored.h = advInfoResponse.h;
                    }
                }
                // The booleans have no "absent" value, so an incoming false always overwrites a
                // stored true.
                boolean flag = advInfoResponse.g;
                if(flag != stored.g)
                    stored.g = advInfoResponse.g;
                boolean bool2 = advInfoResponse.i;
                if(bool2 != stored.i)
                    stored.i = advInfoResponse.i;
                boolean bool3 = advInfoResponse.k;
                if(bool3 != stored.k)
                    stored.k = advInfoResponse.k;
                if(advInfoResponse.n >= 0) {
                    value = advInfoResponse.n;
                    if(value != stored.n) {
                        stored.n = advInfoResponse.n;
                    }
                }
                if(advInfoResponse.m >= 0) {
                    value = advInfoResponse.m;
                    if(value != stored.m) {
                        stored.m = advInfoResponse.m;
                    }
                }
                // o and p are replaced whenever the new value is non-null, without an equality
                // check.
                if(advInfoResponse.o != null)
                    stored.o = advInfoResponse.o;
                if(advInfoResponse.p != null)
                    stored.p = advInfoResponse.p;
                // From here on, the merged stored object is the one kept, and the incoming
                // response object is dropped.
                advInfoResponse = stored;
            }
            deviceRecord.advInfo = advInfoResponse;
            boolean ready = false;
            // ready is recomputed from the merged values, so an update carrying f=-1 still counts
            // as ready if the stored f is already positive and h is positive.
            if(advInfoResponse.f > 0) {
                if(deviceRecord.advInfo.h > 0) {
                    ready = true;
                }
            }
            deviceRecord.ready = ready;
        }
        storeRecord(btDevice, deviceRecord);
    }

    /**
     * Creates an empty record when none exists and sets only deviceFlag, leaving all other fields
     * unchanged.
     */
    public final void setDeviceFlag(BluetoothDevice btDevice, int flag) {
        DeviceInfo2 deviceInfo2 = getDeviceRecord(btDevice);
        if(deviceInfo2 == null) {
            deviceInfo2 = new DeviceInfo2();
        }
        deviceInfo2.deviceFlag = flag;
        storeRecord(btDevice, deviceInfo2);
    }

    /**
     * Does nothing for a null device or an invalid address, so a record built for such a device is
     * discarded.
     */
    public final void storeRecord(BluetoothDevice btDevice, DeviceInfo2 deviceInfo2) {

        if(btDevice != null) {
            String addr = btDevice.getAddress();
            if (BluetoothAdapter.checkBluetoothAddress(addr)) {
                infoMap.put(addr, deviceInfo2);
            }
        }

    }

    /**
     * A null response returns before any record is created or changed.
     */
    public final void updateTargetInfo(BluetoothDevice btDevice, TargetInfoResponse targetInfoResponse) {
        if(targetInfoResponse == null) {
            return;
        } else {
            DeviceInfo2 deviceInfo2 = getDeviceRecord(btDevice);
            boolean isConnected = targetInfoResponse.j();
            // The record is marked special when g.b_3, cast to byte, equals 22 or when s.b_3 is
            // true.
            boolean isSpecial = ((byte)targetInfoResponse.g.b_3) == 22 || targetInfoResponse.s.b_3;
            if (deviceInfo2 == null) {
                deviceInfo2 = new DeviceInfo2();
            }

            DeviceInfo di;
            // A response that is already a DeviceInfo is stored itself and then overwritten by the
            // copy below; any other response gets a fresh DeviceInfo with A=0 and the value of l()
            // passed to k.
            if(targetInfoResponse instanceof DeviceInfo) {
                di = (DeviceInfo) targetInfoResponse;
            } else {
                di = new DeviceInfo();
                di.A = 0;
                di.k(targetInfoResponse.l());
            }

            // keep the values already known for this device
            if(deviceInfo2.deviceInfo != null) {
                DeviceInfo tempDi = deviceInfo2.deviceInfo;
                di.S = tempDi.S;
                di.R = tempDi.R;
                di.z = tempDi.z;
                di.y = tempDi.y;
                di.A = tempDi.A;
                di.x = tempDi.x;
                di.B = tempDi.B;
                di.C = tempDi.C;
                di.D = tempDi.D;
                di.F = tempDi.F;
                di.Y = tempDi.Y;
                di.J = tempDi.J;
                di.I = tempDi.I;
                di.M = tempDi.M;
                di.L = tempDi.L;
                di.G = tempDi.G;
                di.H = tempDi.H;
                di.P = tempDi.P;
                di.O = tempDi.O;
                di.E = tempDi.E;
                di.a1 = tempDi.a1;
                di.b1 = tempDi.b1;
                di.c1 = tempDi.c1;
                di.Q = tempDi.Q;
                di.T = tempDi.T;
                di.U = tempDi.U;
                di.V = tempDi.V;
                di.W = tempDi.W;
                di.X = tempDi.X;
                di.a1 = tempDi.a1;
                di.b1 = tempDi.b1;
                di.c1 = tempDi.c1;
            }
            deviceInfo2.deviceInfo = di;
            deviceInfo2.connected = isConnected;
            deviceInfo2.special = isSpecial;
            storeRecord(btDevice, deviceInfo2);
            // History is touched only for a non-null device that already has a history entry;
            // getInstance may first build the store from preferences.
            HistoryDeviceStore ds = HistoryDeviceStore.getInstance();
            DeviceInfo tempDi = deviceInfo2.deviceInfo;
            if(btDevice != null) {

                HistoryBluetoothDevice hbd = ds.findHistoryDevice(btDevice);
                if(hbd != null) {
                    // tempDi.m and tempDi.s are dereferenced here, so both must be non-null
                    // whenever a history entry exists.
                    hbd.f = tempDi.i;
                    hbd.i = tempDi.m.a;
                    hbd.k = tempDi.m.b;
                    hbd.j = tempDi.m.c;
                    hbd.l = tempDi.s.d;
                    LogUtil2.logDebug("DeviceAddrManager", "saveHistoryListRecord", "" +hbd);
                    HistoryDataStore hds = ds.history;
                    // The loop works on a copy of the list, and devices is then replaced with a
                    // new list, so the list object other code already holds is never changed.
                    ArrayList list = new ArrayList(hds.devices);
                    int idx = -1;
                    if(!list.isEmpty()) {
                        String mac = hbd.c;
                        // An entry whose c is not a valid MAC is matched only as the same stored
                        // object.
                        boolean validMac = BytesUtil.isMacAddress(mac);
                        int totalSize = list.size();
                        for(int k = 0; k < totalSize ; k++) {
                            HistoryBluetoothDevice tempHbd = (HistoryBluetoothDevice) list.get(k);
                            // The first match wins: either the same object, or, when c is a valid
                            // MAC, an entry that isSameDevice treats as the same device.
                            if(tempHbd != null && (tempHbd == hbd || (validMac && HistoryDeviceStore.isSameDevice(mac, tempHbd.c)))) {
                                idx = k;
                                break;
                            }
                        }
                    }
                    // a new record drops the last entry once the history holds 10,
                    // a known one replaces its old entry and keeps its stored values
                    if(idx == -1) {
                        // With 10 entries and no match, the last one is removed and hbd is
                        // appended, so the list stays at 10.
                        if(list.size() >= 10) {
                            list.remove(list.size() - 1);
                        }
                    } else {
                        // The m, n, o, p, q and r values of the removed entry carry over to hbd;
                        // when the removed entry is hbd itself, this copies each value onto
                        // itself.
                        HistoryBluetoothDevice tempHbd = (HistoryBluetoothDevice) list.remove(idx);
                        if(tempHbd != null) {
                            double d = tempHbd.m;
                            double d2 = tempHbd.n;
                            long l = tempHbd.o;
                            hbd.m = d;
                            hbd.n = d2;
                            hbd.o = l;
                            d = tempHbd.p;
                            d2 = tempHbd.q;
                            long l2 = tempHbd.r;
                            hbd.p = d;
                            hbd.q = d2;
                            hbd.r = l2;
                        }
                    }
                    // The updated entry always ends up last in the list.
                    list.add(hbd);
                    hds.devices = new ArrayList(list);
                    // saveHistory writes only the devices list to preferences.
                    HistoryDeviceStore.saveHistory(hds);
                }

            }
        }

    }
}
