// Stand-in RCSP client (SDK not served): frames commands through sendDataToDevice (the app's send path), matches replies fed to notifyReceiveDeviceData, reads the device's info and storages; reply layouts are this stand-in's own.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.filebrowse.bean.SDCardBean;
import com.jieli.jl_rcsp.interfaces.OnRcspCallback;
import com.jieli.jl_rcsp.interfaces.OnRcspEventListener;
import com.jieli.jl_rcsp.interfaces.OperationCallback;
import com.jieli.jl_rcsp.model.CommandError;
import com.jieli.jl_rcsp.model.ExternalFlashMsg;
import com.jieli.jl_rcsp.model.RcspConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Op codes: 0x03 get target info, 0x07 get storage info, 0x0E external flash (screen) info,
 * 0x20..0x23 file transfer (see FileTransferOp). Info and storage replies are TLV lists after the
 * status byte: 0x01 mandatory upgrade, 0x02 external flash, 0x03 resource update state, 0x04 talk
 * mode (one byte each), 0x05 storage (index, type, online, name in UTF-8; repeatable). The flash
 * reply is status, sysStatus, width u16 LE, height u16 LE.
 */
public class RcspOpImpl {
    public static final int OP_TARGET_INFO = 0x03;
    public static final int OP_STORAGE_INFO = 0x07;
    public static final int OP_EXTERNAL_FLASH = 0x0E;

    protected final Context context;
    protected final RcspConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<OnRcspCallback> callbacks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnRcspEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final Map<String, DeviceInfo> infos = new ConcurrentHashMap<>();
    private final Map<String, ExternalFlashMsg> flashMsgs = new ConcurrentHashMap<>();
    private final Map<String, RcspPacket.Parser> parsers = new ConcurrentHashMap<>();
    private final Map<Integer, Pending> pending = new ConcurrentHashMap<>();
    private BluetoothDevice connected;
    private int nextSn;

    private static final class Pending {
        final BluetoothDevice device;
        final int opCode;
        final OperationCallback<byte[]> callback;
        final Runnable timeout;

        Pending(BluetoothDevice device, int opCode, OperationCallback<byte[]> callback, Runnable timeout) {
            this.device = device;
            this.opCode = opCode;
            this.callback = callback;
            this.timeout = timeout;
        }
    }

    public RcspOpImpl(Context context, RcspConfig config) {
        this.context = context;
        this.config = config == null ? new RcspConfig() : config;
    }

    // ---- overridden by the app: where the link is and how bytes go out ----

    public BluetoothDevice getConnectedDevice() {
        return connected;
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        return device != null && connected != null && device.getAddress().equals(connected.getAddress());
    }

    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        return false;
    }

    // ---- state ----

    public boolean isRcspInit(BluetoothDevice device) {
        return device != null && infos.containsKey(device.getAddress());
    }

    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        return device == null ? null : infos.get(device.getAddress());
    }

    public DeviceInfo getDeviceInfo() {
        return getDeviceInfo(getConnectedDevice());
    }

    public ExternalFlashMsg getExternalFlashMsg(BluetoothDevice device) {
        return device == null ? null : flashMsgs.get(device.getAddress());
    }

    public void registerOnRcspCallback(OnRcspCallback cb) {
        if (cb != null && !callbacks.contains(cb)) callbacks.add(cb);
    }

    public void unregisterOnRcspCallback(OnRcspCallback cb) {
        callbacks.remove(cb);
    }

    public void registerOnRcspEventListener(OnRcspEventListener l) {
        if (l != null && !eventListeners.contains(l)) eventListeners.add(l);
    }

    public void unregisterOnRcspEventListener(OnRcspEventListener l) {
        eventListeners.remove(l);
    }

    public void switchConnectedDevice(BluetoothDevice device) {
        connected = device;
    }

    /** State 1: connected, which starts the info request; anything else drops the device. */
    public void notifyBtDeviceConnection(BluetoothDevice device, int state) {
        if (device == null) return;
        if (state == 1) {
            connected = device;
            for (OnRcspCallback cb : callbacks) main.post(() -> cb.onConnectStateChange(device, state));
            sendCommand(device, OP_TARGET_INFO, new byte[0], new OperationCallback<byte[]>() {
                @Override
                public void onSuccess(BluetoothDevice d, byte[] data) {
                    DeviceInfo info = new DeviceInfo();
                    parseInfo(info, data);
                    infos.put(d.getAddress(), info);
                    for (OnRcspCallback cb : callbacks) cb.onRcspInit(d, 0);
                }

                @Override
                public void onError(BluetoothDevice d, CommandError error) {
                    for (OnRcspCallback cb : callbacks) {
                        cb.onRcspError(d, error);
                        cb.onRcspInit(d, error.code);
                    }
                }
            });
        } else {
            String a = device.getAddress();
            infos.remove(a);
            parsers.remove(a);
            for (Map.Entry<Integer, Pending> e : pending.entrySet()) {
                if (e.getValue().device.getAddress().equals(a)) failPending(e.getKey(), CommandError.ERR_SEND, "disconnected");
            }
            if (isDeviceConnected(device)) connected = null;
            for (OnRcspCallback cb : callbacks) main.post(() -> cb.onConnectStateChange(device, state));
        }
    }

    /** Bytes from the device; frames may be split or joined. */
    public void notifyReceiveDeviceData(BluetoothDevice device, byte[] data) {
        if (device == null) return;
        RcspPacket.Parser parser = parsers.computeIfAbsent(device.getAddress(), k -> new RcspPacket.Parser());
        for (RcspPacket p : parser.feed(data)) {
            main.post(() -> onPacket(device, p));
        }
    }

    private void onPacket(BluetoothDevice device, RcspPacket p) {
        if (p.isCommand()) {
            if ((p.flags & RcspPacket.FLAG_WANT_REPLY) != 0) {
                sendDataToDevice(device, new RcspPacket(0, p.opCode, p.sn, new byte[]{0}).encode());
            }
            if (p.opCode == OP_STORAGE_INFO) applyStorages(device, p.payload, 0);
            for (OnRcspCallback cb : callbacks) cb.onRcspCommand(device, p.opCode, p.payload);
            return;
        }
        Pending w = pending.remove(p.sn);
        if (w == null || w.opCode != p.opCode) return;
        main.removeCallbacks(w.timeout);
        if (p.payload.length == 0) {
            w.callback.onError(device, new CommandError(CommandError.ERR_BAD_REPLY, p.opCode, "empty reply"));
        } else if (p.payload[0] != 0) {
            w.callback.onError(device, new CommandError(CommandError.ERR_STATUS, p.opCode, "status " + (p.payload[0] & 0xFF)));
        } else {
            byte[] rest = new byte[p.payload.length - 1];
            System.arraycopy(p.payload, 1, rest, 0, rest.length);
            w.callback.onSuccess(device, rest);
        }
    }

    /** Frames and writes one command; the callback gets the reply payload after its status byte, on the main thread. */
    public boolean sendCommand(BluetoothDevice device, int opCode, byte[] payload, OperationCallback<byte[]> callback) {
        int sn;
        synchronized (this) {
            sn = nextSn;
            nextSn = (nextSn + 1) & 0xFF;
        }
        byte[] frame = new RcspPacket(RcspPacket.FLAG_COMMAND | RcspPacket.FLAG_WANT_REPLY, opCode, sn, payload).encode();
        if (callback != null) {
            int key = sn;
            Runnable timeout = () -> failPending(key, CommandError.ERR_TIMEOUT, "no reply");
            pending.put(sn, new Pending(device, opCode, callback, timeout));
            main.postDelayed(timeout, config.commandTimeoutMs);
        }
        boolean sent = device != null && sendDataToDevice(device, frame);
        if (!sent && callback != null) main.post(() -> failPending(sn, CommandError.ERR_SEND, "send failed"));
        return sent;
    }

    private void failPending(int sn, int code, String message) {
        Pending w = pending.remove(sn);
        if (w == null) return;
        main.removeCallbacks(w.timeout);
        w.callback.onError(w.device, new CommandError(code, w.opCode, message));
    }

    /** Asks the device for its storages; the list lands in getDeviceInfo(device).storageInfo and is announced. */
    public boolean requestStorageInfo(BluetoothDevice device, OperationCallback<Boolean> callback) {
        return sendCommand(device, OP_STORAGE_INFO, new byte[0], new OperationCallback<byte[]>() {
            @Override
            public void onSuccess(BluetoothDevice d, byte[] data) {
                applyStorages(d, data, 0);
                if (callback != null) callback.onSuccess(d, true);
            }

            @Override
            public void onError(BluetoothDevice d, CommandError error) {
                if (callback != null) callback.onError(d, error);
            }
        });
    }

    /** Asks for the external flash (screen) report and keeps it for getExternalFlashMsg. */
    public boolean queryExternalFlashMsg(BluetoothDevice device, OperationCallback<ExternalFlashMsg> callback) {
        return sendCommand(device, OP_EXTERNAL_FLASH, new byte[0], new OperationCallback<byte[]>() {
            @Override
            public void onSuccess(BluetoothDevice d, byte[] b) {
                if (b.length < 5) {
                    onError(d, new CommandError(CommandError.ERR_BAD_REPLY, OP_EXTERNAL_FLASH, "short reply"));
                    return;
                }
                ExternalFlashMsg m = new ExternalFlashMsg();
                m.sysStatus = b[0] & 0xFF;
                m.screenWidth = (b[1] & 0xFF) | (b[2] & 0xFF) << 8;
                m.screenHeight = (b[3] & 0xFF) | (b[4] & 0xFF) << 8;
                flashMsgs.put(d.getAddress(), m);
                if (callback != null) callback.onSuccess(d, m);
            }

            @Override
            public void onError(BluetoothDevice d, CommandError error) {
                if (callback != null) callback.onError(d, error);
            }
        });
    }

    private void applyStorages(BluetoothDevice device, byte[] data, int off) {
        DeviceInfo info = infos.computeIfAbsent(device.getAddress(), k -> new DeviceInfo());
        DeviceInfo parsed = new DeviceInfo();
        parseTlv(parsed, data, off);
        info.storageInfo.storageStates.clear();
        info.storageInfo.storageStates.addAll(parsed.storageInfo.storageStates);
        DevStorageInfo si = info.storageInfo;
        for (OnRcspEventListener l : eventListeners) l.onDevStorageInfoChange(device, si);
    }

    private static void parseInfo(DeviceInfo info, byte[] data) {
        parseTlv(info, data, 0);
    }

    private static void parseTlv(DeviceInfo info, byte[] b, int p) {
        while (p + 2 <= b.length) {
            int type = b[p] & 0xFF, len = b[p + 1] & 0xFF;
            int v = p + 2;
            if (v + len > b.length) break;
            int first = len > 0 ? b[v] & 0xFF : 0;
            switch (type) {
                case 0x01: info.mandatoryUpgrade = first != 0; break;
                case 0x02: info.supportExternalFlash = first != 0; break;
                case 0x03: info.resourceUpdateState = first; break;
                case 0x04: info.talkMode = first; break;
                case 0x05:
                    if (len >= 3) {
                        String name = new String(b, v + 3, len - 3, StandardCharsets.UTF_8);
                        info.storageInfo.storageStates.add(new SDCardBean(first, b[v + 1] & 0xFF, name, b[v + 2] != 0));
                    }
                    break;
                default: break;
            }
            p = v + len;
        }
    }

    /** Online storages of the connected device. */
    public List<SDCardBean> getOnlineStorages(BluetoothDevice device) {
        List<SDCardBean> out = new ArrayList<>();
        DeviceInfo info = getDeviceInfo(device);
        if (info == null) return out;
        for (SDCardBean s : info.storageInfo.storageStates) if (s != null && s.online) out.add(s);
        return out;
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        pending.clear();
        callbacks.clear();
        eventListeners.clear();
        infos.clear();
        parsers.clear();
        connected = null;
    }

    protected Handler getMainHandler() {
        return main;
    }
}
