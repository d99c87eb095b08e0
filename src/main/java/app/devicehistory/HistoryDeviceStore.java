/*
 * Loads the saved list of history Bluetooth devices from shared preferences as JSON once per
 * process, holds it in memory, looks entries up by address and writes the list back. Address
 * comparison goes through isSameDevice, which also reads per-address entries from the same
 * preferences file. isSameDevice and saveHistory are static but use appContext, which the
 * constructor sets, so the store must be created before they are called. DeviceInfoCache calls
 * findHistoryDevice, changes the returned entry and then calls saveHistory.
 */
package app.devicehistory;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import app.core.AppContextHolder;
import app.history.HistoryDataStore;
import app.util.BytesUtil;

public final class HistoryDeviceStore {

    /**
     * One Gson instance both parses the stored history and writes it back.
     */
    public static final com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
    public final ConcurrentHashMap historyMap;
    public final HistoryDataStore history;
    public static Context appContext;
    public static volatile HistoryDeviceStore instance;

    public HistoryDeviceStore(Context context) {
        historyMap = new ConcurrentHashMap();
        // getClass throws NullPointerException for a null context before any field is set.
        context.getClass();
        appContext = context;
        // A missing key returns "", which gives an empty store; malformed JSON also gives an empty
        // store instead of an error.
        String data = context.getSharedPreferences("ji_bluetooth_preferences", Context.MODE_PRIVATE).getString("history_ble_device", "");
        HistoryDataStore hds;
        if (TextUtils.isEmpty(data)) {
            hds = new HistoryDataStore();
        } else {
            try {
                hds = gson.fromJson(data, HistoryDataStore.class);
            } catch (JsonSyntaxException e) {
                hds = new HistoryDataStore();
            }
        }
        history = hds;
        // Creating this store also makes sure the DeviceInfoCache singleton exists.
        DeviceInfoCache.getInstance();
    }

    /**
     * Uses the appContext already set if there is one, and otherwise the context from
     * AppContextHolder.
     */
    public static HistoryDeviceStore getInstance() {
        if(instance != null) {
        } else {
            synchronized(HistoryDeviceStore.class) {
                if(instance != null) {
                } else {
                    boolean flag;
                    if(appContext != null) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    if(!flag) {
                        appContext = AppContextHolder.context;
                    }

                    instance = new HistoryDeviceStore(appContext);
                }
            }
        }
        return instance;
    }

    // two addresses also match through the address stored for either of them
    public static boolean isSameDevice(String address, String otherAddress) {
        if(BytesUtil.isMacAddress(address) && BytesUtil.isMacAddress(otherAddress)) {
            if(address.equals(otherAddress)) {
                return true;
            }
            String mapped = appContext.getSharedPreferences("ji_bluetooth_preferences", Context.MODE_PRIVATE).getString(address, "");
            String mapped1 = appContext.getSharedPreferences("ji_bluetooth_preferences", Context.MODE_PRIVATE).getString(otherAddress, "");
            return (BytesUtil.isMacAddress(mapped) && (mapped.equals(otherAddress) || mapped.equals(mapped1)) || BytesUtil.isMacAddress(mapped1) && (mapped1.equals(address) || mapped1.equals(mapped)));
        }
        return false;
    }

    /**
     * A null argument is ignored. Only the devices list is copied into a new store for
     * serializing, and apply writes it to disk in the background.
     */
    public static void saveHistory(HistoryDataStore historyDataStore) {
        if(historyDataStore != null) {
            HistoryDataStore hds = new HistoryDataStore();
            hds.devices = new ArrayList(historyDataStore.devices);
            String data = gson.toJson(hds);
            if(!TextUtils.isEmpty(data)) {
                SharedPreferences.Editor editor = appContext.getSharedPreferences("ji_bluetooth_preferences", Context.MODE_PRIVATE).edit();
                editor.putString("history_ble_device", data);
                editor.apply();
                return;
            }
        }
    }

    /**
     * Returns the first entry whose c matches through isSameDevice or whose e equals the address
     * exactly. The search runs over a snapshot, but the entry returned is the live object in
     * history.
     */
    public final HistoryBluetoothDevice findHistoryDevice(BluetoothDevice btDevice) {
        if(btDevice != null) {
            String addr = btDevice.getAddress();
            if(BytesUtil.isMacAddress(addr)) {
                ArrayList list = new ArrayList(history.devices);
                int i = 0;
                int totalSize = list.size();
                for(; i < totalSize ; i ++) {
                    HistoryBluetoothDevice hbd = (HistoryBluetoothDevice) list.get(i);
                    if(hbd != null && (isSameDevice(hbd.c, addr) || addr.equals(hbd.e))) {
                        return hbd;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Clears the map and resets the static context and instance, so a later getInstance builds a
     * new store.
     */
    @Override
    public final void finalize() throws Throwable {
        historyMap.clear();
        appContext = null;
        instance = null;
        super.finalize();
    }
}
