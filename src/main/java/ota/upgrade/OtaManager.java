/*
 * Drives a Bluetooth LE firmware upgrade for up to six devices at a time. The constructor gets the
 * LE scanner, creates the shared BleFileHelper if there is none, and registers a receiver for
 * adapter and location changes. dispatchUpgrade walks the pending sessions and picks each one's
 * next step from its otaCode and the file extension: connect, request the version or verify a key
 * for .bin files, send the file header, or start the upgrade. Every command is a hex string held
 * in a per-address queue in pendingCommands, and it is written at once only when it is the only
 * entry in that queue. notifyDeviceStatus stores each reported code as the session's otaCode, so
 * those codes decide what the next dispatch does.
 */
package ota.upgrade;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.IntentFilter;

import androidx.camera.video.q_2;

import app.bluetooth.BleFileHelper;
import app.bluetooth.PhyCallback;
import app.crash.SensorInfo;
import app.model.TaskDispatcher;
import app.util.HexUtils;

import com.galnodor.otalib.R;
import com.galnodor.otalib.model.ConnectState;
import com.galnodor.otalib.model.DataType;
import com.galnodor.otalib.model.LogType;
import com.galnodor.otalib.scan.PhyReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ota.DeviceIdentity;
import ota.FirmwareVersionInfo;
import ota.OtaSession;
import ota.TransferChunk;
import ota.TransferProgress;

/**
 * 固件升级管理器
 */
public final class OtaManager implements PhyCallback {

    public static volatile OtaManager instance;
    public final Context context;
    /**
     * Holds OtaSession objects, which dispatchUpgrade and notifyDeviceStatus cast from raw
     * entries; notifyDeviceStatus finds a session by its address.
     */
    public final ArrayList pendingDevices = new ArrayList<>();
    /**
     * Gets one address for each connection attempt; connectDevice and dispatchUpgrade compare its
     * size against the limit of six.
     */
    public final ArrayList connectedAddresses = new ArrayList<>();
    public final BluetoothLeScanner scanner;
    public UpgradeListener listener;
    public int sentCount = 0;
    public int failCount = 0;
    public boolean busy;
    /**
     * Must be set before dispatchUpgrade, which logs an error and stops while it is null; its
     * suffix picks the command variant in dispatchUpgrade, sendFileHeader and sendUpgradeStart.
     */
    public String filePath;
    /**
     * Its entries list holds the FirmwareVersionInfo blocks that sendUpgradeStart totals and
     * sendBlockData sends one at a time; keyCode and keySuffix make up the optional "21" command.
     */
    public SensorInfo firmwareImage;
    public String statusText = "";
    public TaskDispatcher firmwareHeader;
    /**
     * Maps a device address to its list of hex commands; a list longer than one means an earlier
     * command is still outstanding, so new commands only wait in the list.
     */
    public final HashMap pendingCommands = new HashMap<>();
    /**
     * Static, so every device shares one key, and each call to sendFileHeader, sendUpgradeStart or
     * sendKeyVerification overwrites it with a fresh key.
     */
    public static String sessionKey;
    /**
     * buildPacket caps a frame payload at mtu - 7 bytes, so this must be set before any frame is
     * built; with mtu 23 a payload holds at most 16 bytes.
     */
    public static int mtu;
    public final ScanCallback2 scanCallback = new ScanCallback2(this, 0);

    public final com.jieli.bluetooth_connect.impl.c_2 gattCallback = new com.jieli.bluetooth_connect.impl.c_2(this, 1);

    public OtaManager(Context context) {
        this.context = context;
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        this.scanner = adapter.getBluetoothLeScanner();

        // Double-checked locking, so concurrent constructors still create only one BleFileHelper.
        if (BleFileHelper.instance == null) {
            synchronized (BleFileHelper.class) {
                if (BleFileHelper.instance == null) {
                    BleFileHelper.instance = new BleFileHelper(context);
                }
            }
        }
        // Registering with this as the callback routes adapter state and location provider changes
        // to the PhyCallback methods.
        PhyReceiver receiver = new PhyReceiver();
        receiver.setCallback(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("android.location.PROVIDERS_CHANGED");
        context.registerReceiver(receiver, filter);
    }

    /**
     * The manager argument is ignored; the call only disconnects the given GATT.
     */
    public static void disconnectGatt(OtaManager manager, BluetoothGatt gatt) {
        gatt.disconnect();
    }

    /**
     * Frame layout: byte 0 is the session's 4-bit sequence, byte 1 the command, byte 2 packs total
     * - 1 in the high nibble and index in the low nibble, byte 3 the payload length, then the
     * payload, all returned as two hex digits per byte. Needs conn.chunk to be non-null. Example:
     * command 32, payload {0}, total 1, index 0 and sequence 0 give the bytes 00 20 00 01 00, that
     * is "0020000100".
     */
    public static String buildPacket(OtaSession conn, int cmd, byte[] data, int total, int index) {
        int dataLen = Math.min(data.length, mtu - 7);
        byte[] buf = new byte[dataLen + 4];
        buf[0] = (byte) (conn.chunk.sequence & 0xF);
        buf[1] = (byte) cmd;
        buf[2] = (byte) (((total - 1) & 0xf) << 4 | index & 0xf);
        buf[3] = (byte) dataLen;
        System.arraycopy(data, 0, buf, 4, dataLen);
        // The sequence wraps modulo 16, so it always fits the low nibble of byte 0; it advances on
        // every frame built, whether or not the frame is written.
        conn.chunk.sequence = (conn.chunk.sequence + 1) % 16;
        char[] hex = new char[buf.length * 2];
        for (int i = 0; i < buf.length; i++) {
            int value = buf[i] & 0xff;
            hex[i * 2] = HexUtils.HEX_DIGITS[value >>> 4];
            hex[i * 2 + 1] = HexUtils.HEX_DIGITS[value & 0xf];
        }
        return new String(hex);
    }

    public final void connectDevice(OtaSession conn) {
        if (connectedAddresses.size() < 6) {
            // Reporting 11001 first sets this session's otaCode and logs the connected count
            // before the GATT connect starts.
            notifyDeviceStatus(conn.address, 11001,
                context.getString(R.string.connecting), LogType.LOG_I);
            connectedAddresses.add(conn.address);
            // Connects without autoConnect, over LE transport with a 2M PHY preference, then
            // passes the returned gatt and the session to the callback object.
            BluetoothGatt gatt = conn.device.connectGatt(context, false, gattCallback,
                BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M_MASK);
            gattCallback.a(gatt, conn);
        }
    }

    public final void log(LogType type, String msg) {
        DataType dt = DataType.TX;
        notifyLog(type, msg);
    }

    /**
     * The switch has only a default branch, so every LogType is handled the same way; the message
     * travels in the address field of a DeviceIdentity and is dropped when no listener is set.
     */
    public final void notifyLog(LogType type, String msg) {
        switch (type.ordinal()) {
            default:
                if (listener != null) {
                    DeviceIdentity urlInfo = new DeviceIdentity();
                    urlInfo.address = msg;
                    listener.onLogOutput(urlInfo);
                    break;
                } else {
                    break;
                }
        }
    }

    /**
     * Builds "01", then the entry count as two hex digits, then "00". Ten entries give "a", which
     * is padded to "0a"; the count is masked with 0xff, so 256 entries give "00".
     */
    public final void sendBlockCount(OtaSession conn, SensorInfo sensorInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("01");
        String hexBlockCount = Integer.toHexString(((ArrayList) sensorInfo.entries).size() & 0xff);
        if (hexBlockCount.length() == 1) {
            hexBlockCount = "0".concat(hexBlockCount);
        }
        String entryCount = android.support.v4.media.a_2.r(sb, hexBlockCount, "00");
        sendCommand(conn.gatt, entryCount);
        // Resets the session's packet index so the block transfer that follows starts from zero.
        conn.packetIndex = 0.0f;
    }

    /**
     * Builds the "02" command for the block at progressTracker.blockIndex. After the opcode come
     * the block index as two hex digits, the offset, the base address, the length and a checksum
     * field.
     */
    public final void sendBlockData(OtaSession conn, SensorInfo sensorInfo, long receivedBytes) {
        int currentBlock = conn.progressTracker.blockIndex;
        FirmwareVersionInfo entry = (FirmwareVersionInfo) ((ArrayList) sensorInfo.entries).get(currentBlock);
        long baseAddress = Long.parseLong(entry.header, 16);
        // When the block's base address lies in the range 285212672 to 285736959, that address
        // replaces the offset passed in.
        if (285212672L <= baseAddress && Long.parseLong(entry.header, 16) <= 285736959L) {
            receivedBytes = Long.parseLong(entry.header, 16);
        }
        // .res files always send offset 0 and also reset the tracker's offset.
        if (((String) sensorInfo.fileName).endsWith(".res")) {
            conn.progressTracker.offset = 0L;
            receivedBytes = 0L;
        }

        byte[] payloadBytes = HexUtils.hexToBytes(entry.payload);
        byte[] copyData = new byte[payloadBytes.length];
        System.arraycopy(payloadBytes, 0, copyData, 0, payloadBytes.length);
        // CRC-16 over the block payload, reflected polynomial 0xA001
        int crc = 0;
        // Example: a payload of the single byte 0x01 gives CRC 0xC0C1 after eight rounds of shift
        // and conditional XOR.
        for (byte b : copyData) {
            // Maps the signed byte to 0..255 before it is XORed into the CRC.
            int unsigned = b < 0 ? b + 256 : b;
            crc ^= unsigned;
            for (int i4 = 0; i4 < 8; i4++) {
                if ((crc & 1) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc = crc >> 1;
                }
            }
        }
        String blockIndex = HexUtils.formatHex(HexUtils.padHexString(8, Long.toHexString(receivedBytes)));
        String baseAddressHex = HexUtils.formatHex(HexUtils.padHexString(8, entry.header));
        // Despite its name, this holds the block's payload length, which is sent as the length
        // field.
        int address = entry.payloadLength;
        String baseLength = HexUtils.formatHex(HexUtils.padHexString(8, Integer.toHexString(address)));
        String crcValue = HexUtils.formatHex(HexUtils.padHexString(4, Integer.toHexString(crc)));
        StringBuilder sb = new StringBuilder();
        sb.append("02");
        sb.append(HexUtils.padHexString(2, Integer.toHexString(currentBlock)));
        sb.append(blockIndex);
        sb.append(baseAddressHex);
        sb.append(baseLength);
        String blockData = sb.append(crcValue).toString();
        // For .hexe16 files the same fields are rebuilt, but the last one is eight characters
        // taken from key data in entry.entries instead of the CRC.
        if (((String) sensorInfo.fileName).endsWith(".hexe16")) {
            List<String> key2 = (List) q_2.d(entry.entries, 1);
            StringBuilder sb2 = new StringBuilder();
            String keyData = (String) android.support.v4.media.a_2.d(1, key2);
            sb2.append(keyData);
            // When the first key value is shorter than eight characters, a second value is put in
            // front so that substring can take eight; a combined string still under eight
            // characters would make substring throw.
            if (keyData.length() < 8) {
                sb2.insert(0, (String) android.support.v4.media.a_2.d(2, key2));
            }
            String keyChecksum = sb2.substring(sb2.length() - 8);
            String hexBlockIndex = HexUtils.formatHex(HexUtils.padHexString(8, Long.toHexString(receivedBytes)));
            String hexBaseAddress = HexUtils.formatHex(HexUtils.padHexString(8, entry.header));
            String hexBaseLength = HexUtils.formatHex(HexUtils.padHexString(8, Integer.toHexString(address)));
            String checksumValue = HexUtils.padHexString(8, keyChecksum);
            StringBuilder sb3 = new StringBuilder();
            sb3.append("02");
            sb3.append(HexUtils.padHexString(2, Integer.toHexString(currentBlock)));
            sb3.append(hexBlockIndex);
            sb3.append(hexBaseAddress);
            sb3.append(hexBaseLength);
            blockData = sb3.append(checksumValue).toString();
        }
        sendCommand(conn.gatt, blockData);
    }

    /**
     * Appends the command to the device's queue and logs it; the write goes out only when this
     * command is now the only entry, and otherwise "Waiting" is logged and the command stays
     * queued.
     */
    public final void sendCommand(BluetoothGatt gatt, String command) {
        String deviceAddress = gatt.getDevice().getAddress();
        List<String> pendingQueue = (List) pendingCommands.get(deviceAddress);
        if (pendingQueue == null) {
            pendingQueue = new ArrayList<>();
        }
        pendingQueue.add(command);
        pendingCommands.put(deviceAddress, pendingQueue);
        LogType logType = LogType.LOG_I;
        DataType dataType = DataType.TX;
        notifyLog(logType, "Send:" + command);
        List<String> queue = (List) pendingCommands.get(deviceAddress);
        int queueSize = queue != null ? queue.size() : 0;
        if (queueSize > 1) {
            log(logType, "Waiting");
        } else {
            HexUtils.writeCommand(context, gatt, command, 1, 1);
        }
    }

    /**
     * Queues like sendCommand but logs the bare command, prints no waiting message and passes 4
     * instead of 1 as the third write argument; the framed buildPacket commands go through here.
     */
    public final void queueCommand(BluetoothGatt gatt, String command) {
        String address = gatt.getDevice().getAddress();
        List<String> commandQueue = (List) pendingCommands.get(address);
        if (commandQueue == null) {
            commandQueue = new ArrayList<>();
        }
        commandQueue.add(command);
        pendingCommands.put(address, commandQueue);
        LogType logType = LogType.LOG_I;
        DataType dataType = DataType.TX;
        notifyLog(logType, command);
        List<String> queueList = (List) pendingCommands.get(address);
        int queueSize = queueList != null ? queueList.size() : 0;
        if (queueSize <= 1) {
            HexUtils.writeCommand(context, gatt, command, 4, 1);
        }
    }

    /**
     * Picks the header by suffix: .res gives "0103" and .hex or .hex16 give "0102". ".hexe16" does
     * not match ".hex16", so it falls to its own branch, which sends "05" plus the encrypted fresh
     * key under its own status message. Any other suffix reports 11014 and disconnects.
     */
    public final void sendFileHeader(OtaSession conn) {
        String command = null;
        if (filePath.endsWith(".res")) {
            command = "0103";
        } else if (filePath.endsWith(".hex") || filePath.endsWith(".hex16")) {
            command = "0102";
        } else if (filePath.endsWith(".hexe16")) {
            if (conn.progressTracker == null) {
                conn.progressTracker = new TransferProgress();
            }
            sessionKey = HexUtils.generateKey();
            String encryptedKey = HexUtils.encrypt(sessionKey, null);
            command = "05" + encryptedKey;
            notifyDeviceStatus(conn.address, conn.otaCode,
                context.getString(R.string.start_key_verification), LogType.LOG_I);
            sendCommand(conn.gatt, command);
            return;
        }
        if (command == null) {
            notifyDeviceStatus(conn.address, 11014, HexUtils.errorMessage(context, 11014), LogType.LOG_D);
            conn.gatt.disconnect();
            return;
        }
        sendCommand(conn.gatt, command);
    }

    public final void sendUpgradeStart(OtaSession conn) {
        // Sums every block's payload length into totalSpeed; blocks of 100 and 200 bytes give 300.
        long totalLength = 0;
        for (FirmwareVersionInfo entry : (ArrayList<FirmwareVersionInfo>) firmwareImage.entries) {
            totalLength += entry.payloadLength;
        }
        conn.totalSpeed = totalLength;

        if (conn.progressTracker == null) {
            conn.progressTracker = new TransferProgress();
        }
        if (filePath.endsWith(".hexe16")) {
            sessionKey = HexUtils.generateKey();
            String encryptedKey = HexUtils.encrypt(sessionKey, null);
            String cmd = "06" + encryptedKey;
            sendCommand(conn.gatt, cmd);
        } else if (firmwareImage.keyCode == null || ((String) firmwareImage.keyCode).isEmpty() || conn.progressTracker.finished) {
            sendBlockCount(conn, firmwareImage);
        } else {
            conn.progressTracker.finished = true;
            String cmd = "21" + (String) firmwareImage.keyCode + (String) firmwareImage.keySuffix;
            sendCommand(conn.gatt, cmd);
        }
    }

    /**
     * Sends a framed command 32 with a single zero byte as payload; with a new chunk this is the
     * frame "0020000100".
     */
    public final void requestFirmwareVersion(OtaSession conn) {
        if (conn.chunk == null) {
            conn.chunk = new TransferChunk();
        }
        String cmd = buildPacket(conn, 32, new byte[]{0}, 1, 0);
        notifyDeviceStatus(conn.address, conn.otaCode, context.getString(R.string.get_firmware_version), LogType.LOG_I);
        queueCommand(conn.gatt, cmd);
    }

    public final void sendKeyVerification(OtaSession conn) {
        if (conn.chunk == null) {
            conn.chunk = new TransferChunk();
        }
        sessionKey = HexUtils.generateKey();
        String encryptedKey = HexUtils.encrypt(sessionKey, null);
        // requireNonNull throws if encryption returns null; the decoded key becomes the payload of
        // frame command 39, trimmed to mtu - 7 bytes.
        String cmd = buildPacket(conn, 39, HexUtils.hexToBytes(Objects.requireNonNull(encryptedKey)), 1, 0);
        notifyDeviceStatus(conn.address, conn.otaCode, context.getString(R.string.slb_key_verification_first_step), LogType.LOG_I);
        queueCommand(conn.gatt, cmd);
    }

    /**
     * otaCode holds the last status code set by notifyDeviceStatus, and it decides the next
     * step for each device.
     */
    public final void dispatchUpgrade() {
        if (pendingDevices.isEmpty()) {
            log(LogType.LOG_E, context.getString(R.string.no_upgrade_device));
            return;
        }
        if (filePath == null) {
            log(LogType.LOG_E, context.getString(R.string.no_upgrade_file));
            return;
        }
        // "hexe16.bin" is tested before the plain ".bin" suffix because both end in ".bin", so
        // that order sends key verification rather than a version request.
        for (OtaSession conn : (ArrayList<OtaSession>) pendingDevices) {
            if (conn.otaCode == 11022 && filePath.endsWith("hexe16.bin")) {
                sendKeyVerification(conn);
            } else if (conn.otaCode == 11022 && filePath.endsWith(".bin")) {
                if (conn.chunk == null) {
                    conn.chunk = new TransferChunk();
                }
                requestFirmwareVersion(conn);
            } else if (conn.otaCode == 11020 && (filePath.endsWith(".hex") || filePath.endsWith(".hex16") || filePath.endsWith(".res") || filePath.endsWith(".hexe16"))) {
                sendFileHeader(conn);
            } else if (conn.otaCode == 11021 && (filePath.endsWith(".hex") || filePath.endsWith(".hex16") || filePath.endsWith(".res") || filePath.endsWith(".hexe16"))) {
                sendUpgradeStart(conn);
            } else {
                // Once six addresses are recorded, every session that falls to this branch is
                // skipped with the same message.
                if (connectedAddresses.size() == 6) {
                    log(LogType.LOG_D, context.getString(R.string.the_maximum_number_of_connections_is_reached));
                    continue;
                }
                // Only sessions that are not connected or were disconnected start a new
                // connection.
                if ((conn.connectState == ConnectState.NOT_CONNECTED || conn.connectState == ConnectState.DISCONNECTED) && connectedAddresses.size() < 6) {
                    connectDevice(conn);
                    if (connectedAddresses.size() == 6) {
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Logs the status and, for 11001, the connected count, then writes the status into the first
     * session with a matching address and reports it to the listener. The listener must be set
     * here, unlike in notifyLog, and an unknown address changes nothing.
     */
    public final void notifyDeviceStatus(String address, int status, String message, LogType logType) {
        log(logType, q_2.o(status, "address: ", address, "，otaCode：", "，msg：").append(message).toString());
        if (status == 11001) {
            log(LogType.LOG_I, String.format(Locale.getDefault(), context.getString(R.string.number_of_connected_devices), connectedAddresses.size()));
        }
        if (pendingDevices.isEmpty()) {
            return;
        }
        for (int i = 0; i < pendingDevices.size(); i++) {
            if (((OtaSession) pendingDevices.get(i)).address.equals(address)) {
                ((OtaSession) pendingDevices.get(i)).otaCode = status;
                listener.deviceNotify(status, message, (OtaSession) pendingDevices.get(i));
                return;
            }
        }
    }
}
