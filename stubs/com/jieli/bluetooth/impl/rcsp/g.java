// Stand-in RCSP client (SDK not served): frames commands through sendDataToDevice (the app's send path), matches replies fed to notifyReceiveDeviceData, reads the device's info and storages; reply layouts are this stand-in's own.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.jl_rcsp.impl.RcspPacket;
import devicestatus.ExternalFlashMsg;

import app.core.AppContextHolder;
import app.devicehistory.DeviceInfoCache;

import cmdcallback.CommandCallback;
import command.CommandError;
import command.CommandHeader;
import devicedata.RcspConfig;
import filetransfer.FileTransferManager;
import listener.ListenerManager;
import rcsp.RcspCallbackAdapter;
import rcsp.VoiceEventCallback;
import request.CommandBase;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Op codes: 0x03 get target info, 0x07 get storage info, 0x0E external flash (screen) info,
 * 0x20..0x23 file transfer (see FileTransferTask). Info and storage replies are TLV lists after the
 * status byte: 0x01 mandatory upgrade, 0x02 external flash, 0x03 resource update state, 0x04 talk
 * mode (one byte each), 0x05 storage (index, type, online, name in UTF-8; repeatable). The flash
 * reply is status, sysStatus, width u16 LE, height u16 LE.
 */
public class g {
    public static final int OP_TARGET_INFO = 0x03;
    public static final int OP_STORAGE_INFO = 0x07;
    public static final int OP_EXTERNAL_FLASH = 0x0E;

    protected final Context context;
    protected final RcspConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<RcspCallbackAdapter> callbacks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VoiceEventCallback> eventListeners = new CopyOnWriteArrayList<>();
    private final Map<String, DeviceInfo> infos = new ConcurrentHashMap<>();
    private final Map<String, RcspPacket.Parser> parsers = new ConcurrentHashMap<>();
    private final Map<Integer, Pending> pending = new ConcurrentHashMap<>();
    private BluetoothDevice connected;
    private int nextSn;

    private static final class Pending {
        final BluetoothDevice device;
        final int opCode;
        final CommandCallback callback;
        final Runnable timeout;

        Pending(BluetoothDevice device, int opCode, CommandCallback callback, Runnable timeout) {
            this.device = device;
            this.opCode = opCode;
            this.callback = callback;
            this.timeout = timeout;
        }
    }

    public g(Context context, RcspConfig config) {
        this.context = context;
        this.config = config == null ? new RcspConfig() : config;
        AppContextHolder.context = context.getApplicationContext();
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

    /** The per-device records: info, status bits and the last external flash check. */
    public DeviceInfoCache getStatusManager() {
        return DeviceInfoCache.getInstance();
    }

    public void registerOnRcspCallback(RcspCallbackAdapter cb) {
        if (cb != null && !callbacks.contains(cb)) callbacks.add(cb);
    }

    public void unregisterOnRcspCallback(RcspCallbackAdapter cb) {
        callbacks.remove(cb);
    }

    public void registerOnRcspEventListener(VoiceEventCallback l) {
        if (l != null && !eventListeners.contains(l)) eventListeners.add(l);
    }

    public void unregisterOnRcspEventListener(VoiceEventCallback l) {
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
            for (RcspCallbackAdapter cb : callbacks) main.post(() -> cb.onConnectStateChange(device, state));
            sendRcspCommand(device, new CommandBase(OP_TARGET_INFO, "getTargetInfo", null), new CommandCallback() {
                @Override
                public void onCommandResponse(BluetoothDevice d, CommandHeader command) {
                    if (command.errorCode != 0) {
                        onErrCode(d, new CommandError(CommandError.ERR_STATUS, OP_TARGET_INFO, "status " + command.errorCode));
                        return;
                    }
                    DeviceInfo info = new DeviceInfo();
                    info.k((byte[]) command.payload);
                    infos.put(d.getAddress(), info);
                    getStatusManager().updateTargetInfo(d, info);
                    for (RcspCallbackAdapter cb : callbacks) cb.onRcspInit(d, 0);
                }

                @Override
                public void onErrCode(BluetoothDevice d, CommandError error) {
                    for (RcspCallbackAdapter cb : callbacks) {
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
            for (RcspCallbackAdapter cb : callbacks) main.post(() -> cb.onConnectStateChange(device, state));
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
            if (p.opCode == OP_STORAGE_INFO) applyStorages(device, p.payload);
            CommandHeader command = new CommandHeader(p.opCode, 0, p.payload);
            for (RcspCallbackAdapter cb : callbacks) cb.onRcspCommand(device, command);
            return;
        }
        Pending w = pending.remove(p.sn);
        if (w == null || w.opCode != p.opCode) return;
        main.removeCallbacks(w.timeout);
        if (p.payload.length == 0) {
            w.callback.onErrCode(device, new CommandError(CommandError.ERR_BAD_REPLY, p.opCode, "empty reply"));
            return;
        }
        byte[] rest = new byte[p.payload.length - 1];
        System.arraycopy(p.payload, 1, rest, 0, rest.length);
        int status = p.payload[0] & 0xFF;
        Object payload = rest;
        if (status == 0 && p.opCode == OP_STORAGE_INFO) {
            applyStorages(device, rest);
            payload = Boolean.TRUE;
        } else if (status == 0 && p.opCode == OP_EXTERNAL_FLASH) {
            if (rest.length < 5) {
                w.callback.onErrCode(device, new CommandError(CommandError.ERR_BAD_REPLY, p.opCode, "short reply"));
                return;
            }
            ExternalFlashMsg m = new ExternalFlashMsg();
            m.sysStatus = rest[0] & 0xFF;
            m.screenWidth = (rest[1] & 0xFF) | (rest[2] & 0xFF) << 8;
            m.screenHeight = (rest[3] & 0xFF) | (rest[4] & 0xFF) << 8;
            payload = m;
        }
        w.callback.onCommandResponse(device, new CommandHeader(p.opCode, status, payload));
    }

    /**
     * Frames and writes one command; the callback gets the reply (its status as errorCode, the
     * rest as payload: Boolean for the storage list, ExternalFlashMsg for the flash report, bytes
     * otherwise) or an error, on the main thread.
     */
    public boolean sendRcspCommand(BluetoothDevice device, CommandBase command, CommandCallback callback) {
        int opCode = command.opCode;
        int sn;
        synchronized (this) {
            sn = nextSn;
            nextSn = (nextSn + 1) & 0xFF;
        }
        byte[] frame = new RcspPacket(RcspPacket.FLAG_COMMAND | RcspPacket.FLAG_WANT_REPLY, opCode, sn, command.getParamData()).encode();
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
        w.callback.onErrCode(w.device, new CommandError(code, w.opCode, message));
    }

    /** The device's storages go into its info and the browse store, and are announced. */
    private void applyStorages(BluetoothDevice device, byte[] data) {
        DeviceInfo info = infos.computeIfAbsent(device.getAddress(), k -> new DeviceInfo());
        DeviceInfo parsed = new DeviceInfo();
        parsed.k(data);
        DevStorageInfo si = info.K;
        si.storageStates.clear();
        si.storageStates.addAll(parsed.K.storageStates);
        FileTransferManager store = FileTransferManager.getInstance();
        store.sdCards = new ArrayList<>(si.storageStates);
        ((ListenerManager) store.listenerManager).notifyDataFlowChanged();
        for (VoiceEventCallback l : eventListeners) l.onDevStorageInfoChange(device, si);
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
}
