/*
 * Drives BLE firmware upgrades for a list of devices. startUpgrade picks each device's next step
 * from its otaCode and the file suffix: it either connects the device, with at most six
 * connections at once, or sends the matching command. notifyDevice records each new otaCode on the
 * matching device and forwards it to upgradeActivity, which also receives every log line through
 * emitLog. Commands are hex strings queued per device address in pendingWrites, and a command is
 * written at once only when its queue was empty. filePath must be set, and loadFile must have run,
 * before the send methods read firmwareData.
 */
package app.ota;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.dalvetro.nebulabuds.activity.main.A6OtaUpgradeActivity;
import com.galnodor.otalib.R;
import com.galnodor.otalib.model.ConnectState;
import com.galnodor.otalib.model.LogType;
import com.galnodor.otalib.scan.PhyReceiver;

import com.galnodor.otalib.bin.FirmwareImage;
import com.galnodor.otalib.util.OtaUtils;

import com.galnodor.otalib.firmware.OtaFile;

import ota.OtaDeviceState;
import ota.PacketState;
import ota.TransferState;
import ota.VersionInfo;
import ota.OtaLogMessage;

import com.galnodor.otalib.scan.ScanCallback2;
import com.galnodor.otalib.scan.ScanCallbackHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class OtaManager implements ScanCallback2 {
    /**
     * Random key from OtaUtils, replaced on each key exchange by startUpgradeMode,
     * sendFirmwareData and startSlbVerification. Because it is static, the latest exchange for any
     * device overwrites it.
     */
    public static String currentKey;
    public static volatile OtaManager instance = null;
    /**
     * Link payload size used by buildPacket; unrelated to OtaDeviceState.otaCode, which holds the last
     * otaCode set by notifyDevice.
     */
    public static int mtu;
    public final Context context;
    public final OtaGattCallback gattCallback;
    public final BleScanCallback scanCallback;
    public final BluetoothLeScanner scanner;
    /**
     * Devices in this upgrade. notifyDevice finds entries here by address, and BleScanCallback
     * matches scans against them.
     */
    public final ArrayList<OtaDeviceState> devices = new ArrayList<>();
    /**
     * Addresses passed to connectDevice. Its size caps concurrent connections at six and is logged
     * when a device reaches 11001.
     */
    public final ArrayList<String> connectingDevices = new ArrayList<>();
    /**
     * Per-address command queue. sendCommand and sendCommandImmediate append to it and write only
     * when the new command is the sole entry.
     */
    public final HashMap<String, ArrayList<String>> pendingWrites = new HashMap<>();
    /**
     * When true, BleScanCallback stops the scanner and clears this flag after the last device
     * switches over.
     */
    public boolean scanPending;
    public OtaFile firmwareData;
    public FirmwareImage firmware;
    /** Chip id and serial of the .bin image, sent in the long file-info packet. */
    public String chipIdAndSerial = "";
    public String filePath;
    public A6OtaUpgradeActivity upgradeActivity;
    /**
     * Devices matched by the mode-0 scan callback in the current round; compared with
     * devices.size() minus skipCount.
     */
    public int updatedCount = 0;
    public int skipCount = 0;
    public String message = "";

    public OtaManager(Context context) {
        this.context = context;
        // Mode 0 makes scan results run the OTA address matching against this manager.
        this.scanCallback = new BleScanCallback(this, 0);
        this.gattCallback = new OtaGattCallback(this);
        this.scanner = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
        // Double-checked locking on the holder class creates ScanCallbackHolder.instance at most
        // once per process, however many managers are built. instance is assigned last, after its
        // setup.
        if (ScanCallbackHolder.instance == null) {
            synchronized (ScanCallbackHolder.class) {
                if (ScanCallbackHolder.instance == null) {
                    ScanCallbackHolder holder = new ScanCallbackHolder(0);
                    new BleScanCallback(holder, 1);
                    BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                    if (bluetoothManager != null) {
                        BluetoothAdapter adapter = bluetoothManager.getAdapter();
                        if (adapter != null) {
                            adapter.getBluetoothLeScanner();
                        }
                    }
                    ScanCallbackHolder.instance = holder;
                }
            }
        }
        // The receiver reports to this manager as its ScanCallback2 and listens for Bluetooth
        // adapter state changes and location provider changes.
        PhyReceiver phyReceiver = new PhyReceiver();
        phyReceiver.setCallback(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        context.registerReceiver(phyReceiver, intentFilter);
    }

    public final void log(LogType logType, String text) {
        emitLog(logType, text);
    }

    /**
     * Requests a connection only while fewer than six addresses are held; otherwise the call does
     * nothing. It uses LE transport with a 2M PHY preference and no auto-connect, and hands the
     * returned gatt to gattCallback together with the device state.
     */
    public final void connectDevice(OtaDeviceState otaDeviceState)
    {
        ArrayList arrayList = this.connectingDevices;
        if (arrayList.size() < 6)
        {
            // 11001 is notified before the address is added, so the connected-device count logged
            // by notifyDevice excludes this device; for example, the first device logs 0.
            notifyDevice(otaDeviceState.address, 11001, this.context.getString(R.string.connecting), LogType.LOG_I);
            arrayList.add(otaDeviceState.address);
            BluetoothGatt connectGatt = otaDeviceState.device.connectGatt(this.context, false, this.gattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M_MASK);
            this.gattCallback.startDeviceThread(connectGatt, otaDeviceState);
        }
    }

    /**
     * Builds "01" + block count as two hex digits + "00"; for example, 3 blocks give "010300". The
     * count is masked to a byte, so 256 blocks send "010000". Progress in sentBytes restarts at
     * zero.
     */
    public final void sendBlockCount(OtaDeviceState deviceState, OtaFile otaFile) {
        StringBuilder sb = new StringBuilder("01");
        String hexString = Integer.toHexString(otaFile.versions.size() & 255);
        String command = sb.append(hexString.length() == 1 ? "0".concat(hexString) : hexString).append("00").toString();
        sendCommand(deviceState.gatt, command);
        deviceState.sentBytes = 0.0f;
    }

    /**
     * Sends the "02" descriptor for one block: index, load address, name, data length and a CRC,
     * or a trailing record value for .hexe16. The address parameter is the caller's default and
     * can be overridden below.
     */
    public final void sendBlockInfo(OtaDeviceState otaDeviceState, OtaFile otaFile, long address) {
        // fileInfo.blockIndex selects which block is described.
        int blockIndex = otaDeviceState.fileInfo.blockIndex;
        VersionInfo versionInfo = (VersionInfo) otaFile.versions.get(blockIndex);
        long parseLong = Long.parseLong(versionInfo.name, 16);
        String blockName = versionInfo.name;
        // Block names are hex. A name within 0x11000000..0x1107FFFF is itself used as the load
        // address; for example, name 11000400 loads at 0x11000400.
        if (285212672L <= parseLong && Long.parseLong(blockName, 16) <= 285736959L) {
            address = Long.parseLong(blockName, 16);
        }
        String fileName = otaFile.fileName;
        // .res files always load at 0, and fileInfo.blockAddress is reset to match.
        if (fileName.endsWith(".res")) {
            otaDeviceState.fileInfo.blockAddress = 0L;
            address = 0L;
        }
        byte[] data = OtaUtils.hexToBytes(versionInfo.data);
        int length = data.length;
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, data.length);
        // CRC16 校验（多项式 0xA001）
        int crc = 0;
        for (int k = 0; k < length; k++) {
            int value = copy[k];
            // Java bytes are signed; adding 256 turns, for example, -1 into 255 before it enters
            // the CRC.
            if (value < 0) {
                value += 256;
            }
            crc ^= value;
            for (int bit = 8; bit != 0; bit--) {
                if ((crc & 1) != 0) {
                    // Reflected CRC with initial value 0. Each of the 8 shifts folds in 0xA001
                    // when the low bit was set, so crc stays within 0..0xFFFF.
                    crc = crc >> 1 ^ 0xa001;
                } else {
                    crc >>= 1;
                }
            }
        }
        // Address, name and length are padded by OtaUtils to 8 hex digits and the CRC to 4, and
        // each is passed through swapEndian before concatenation.
        String addressHex = OtaUtils.swapEndian(OtaUtils.padLeft(8, Long.toHexString(address)));
        String nameHex = OtaUtils.swapEndian(OtaUtils.padLeft(8, blockName));
        int dataLength = versionInfo.dataLength;
        String lengthHex = OtaUtils.swapEndian(OtaUtils.padLeft(8, Integer.toHexString(dataLength)));
        String crcHex = OtaUtils.swapEndian(OtaUtils.padLeft(4, Integer.toHexString(crc)));
        // Layout is "02", block index, address, name, length, CRC. The index is not byte-swapped
        // and comes from Integer.toHexString, so index 10 is "0a".
        String command = "02" + OtaUtils.padLeft(2, Integer.toHexString(blockIndex)) + addressHex + nameHex + lengthHex + crcHex;
        // For .hexe16 the command is rebuilt with the last 8 hex characters of the final record in
        // the last item in place of the CRC. A final record shorter than 8 is joined to the record
        // before it, so that item then needs at least two records. The tail is padded but not
        // swapped.
        if (fileName.endsWith(".hexe16")) {
            List list = (List) versionInfo.items.get(versionInfo.items.size() - 1);
            String lastRecord = (String) list.get(list.size() - 1);
            if (lastRecord.length() < 8) {
                lastRecord = (String) list.get(list.size() - 2) + lastRecord;
            }
            String tail = lastRecord.substring(lastRecord.length() - 8);
            String addressHex2 = OtaUtils.swapEndian(OtaUtils.padLeft(8, Long.toHexString(address)));
            String nameHex2 = OtaUtils.swapEndian(OtaUtils.padLeft(8, blockName));
            String lengthHex2 = OtaUtils.swapEndian(OtaUtils.padLeft(8, Integer.toHexString(dataLength)));
            String tailHex = OtaUtils.padLeft(8, tail);
            command = "02" + OtaUtils.padLeft(2, Integer.toHexString(blockIndex)) + addressHex2 + nameHex2 + lengthHex2 + tailHex;
        }
        sendCommand(otaDeviceState.gatt, command);
    }
    /**
     * Appends to the address's queue and writes only if the queue held nothing before; otherwise
     * it logs "Waiting" and the command stays queued. The written command remains the queue's
     * first entry.
     */
    public final void sendCommand(BluetoothGatt bluetoothGatt, String command)
    {
        String address = bluetoothGatt.getDevice().getAddress();
        HashMap hashMap = this.pendingWrites;
        List list = (List) hashMap.get(address);
        if (list == null)
        {
            list = new ArrayList();
        }
        list.add(command);
        hashMap.put(address, list);
        LogType logType = LogType.LOG_I;
        emitLog(logType, "Send:" + command);
        if (list.size() > 1)
        {
            log(logType, "Waiting");
        }
        else
        {
            OtaUtils.writeCommand(this.context, bluetoothGatt, command, 1, 1);
        }
    }
    /**
     * Same queueing as sendCommand, but it logs the bare command, logs nothing when it must wait,
     * and writes with different OtaUtils arguments. It still waits behind earlier queued commands.
     */
    public final void sendCommandImmediate(BluetoothGatt bluetoothGatt, String command)
    {
        String address = bluetoothGatt.getDevice().getAddress();
        HashMap hashMap = this.pendingWrites;
        List list = (List) hashMap.get(address);
        if (list == null)
        {
            list = new ArrayList();
        }
        list.add(command);
        hashMap.put(address, list);
        LogType logType = LogType.LOG_I;
        emitLog(logType, command);
        if (list.size() > 1)
            return;
        OtaUtils.writeCommand(this.context, bluetoothGatt, command, 4, 1);

    }

    /**
     * Sends the command that starts upgrade mode, chosen by suffix. .res sends "0103", .hex and
     * .hex16 send "0102", and .hexe16 starts key verification with "05" plus the encoded key. Any
     * other suffix reports 11014 and disconnects. .hexe16 does not end with .hex16, so it reaches
     * its own branch.
     */
    public final void startUpgradeMode(OtaDeviceState deviceState) {
        boolean endsWith = this.filePath.endsWith(".res");
        Context context = this.context;
        String command = "0103";
        if (endsWith) {
            command = "0103";
        } else if (!this.filePath.endsWith(".hex") && !this.filePath.endsWith(".hex16")) {
            if (this.filePath.endsWith(".hexe16")) {
                if (deviceState.fileInfo == null) {
                    deviceState.fileInfo = new TransferState();
                }
                currentKey = OtaUtils.randomKey();
                String encryptedKey = OtaUtils.encodeKey(currentKey, null);
                String keyCommand = "05".concat(String.valueOf(encryptedKey));
                // The device's current otaCode is passed, so this reports progress without
                // changing state.
                notifyDevice(deviceState.address, deviceState.otaCode, context.getString(R.string.start_key_verification), LogType.LOG_I);
                sendCommand(deviceState.gatt, keyCommand);
                return;
            }
            command = null;
        } else {
            command = "0102";
        }
        if (command != null) {
            sendCommand(deviceState.gatt, command);
        } else {
            notifyDevice(deviceState.address, 11014, OtaUtils.getErrorMessage(context, 11014), LogType.LOG_D);
            deviceState.gatt.disconnect();
        }
    }

    /**
     * Sets totalBytes to the sum of all block lengths, then sends one step. .hexe16 sends "06"
     * plus a fresh encoded key. Otherwise, a non-empty prefix is sent once as "21" + prefix +
     * suffix. The call after that, or any call when no prefix exists, sends the block count.
     */
    public final void sendFirmwareData(OtaDeviceState otaDeviceState)
    {
        ArrayList arrayList = this.firmwareData.versions;
        long totalLength = 0;
        int size = arrayList.size();
        for (int i = 0; i < size; i++)
        {
            VersionInfo versionInfo = (VersionInfo) arrayList.get(i);
            totalLength += versionInfo.dataLength;
        }
        // totalBytes is set to the total byte length of all blocks.
        otaDeviceState.totalBytes = totalLength;
        if (otaDeviceState.fileInfo == null)
        {
            otaDeviceState.fileInfo = new TransferState();
        }
        if (this.filePath.endsWith(".hexe16"))
        {
            currentKey = OtaUtils.randomKey();
            String encodeKey = OtaUtils.encodeKey(currentKey, null);
            sendCommand(otaDeviceState.gatt, "06".concat(String.valueOf(encodeKey)));
        }
        else
        {
            String prefix = this.firmwareData.prefix;
            // fileInfo.finished guards the one-time prefix command. A device already marked
            // finished by the scan callback goes straight to the block count.
            if (prefix != null && !prefix.isEmpty() && !otaDeviceState.fileInfo.finished)
            {
                otaDeviceState.fileInfo.finished = true;
                sendCommand(otaDeviceState.gatt, "21" + this.firmwareData.prefix + this.firmwareData.suffix);
            }
            else
            {
                sendBlockCount(otaDeviceState, this.firmwareData);
            }
        }

    }

    /**
     * Sends a type-32 packet with one zero byte. The current otaCode is reused, so only the
     * message changes. transferInfo is created on first use because buildPacket reads its
     * sequence.
     */
    public final void requestFirmwareVersion(OtaDeviceState otaDeviceState)
    {
        if (otaDeviceState.transferInfo == null)
            otaDeviceState.transferInfo = new PacketState();
        String packet = buildPacket(otaDeviceState, 32, new byte[]{0}, 1, 0);
        notifyDevice(otaDeviceState.address, otaDeviceState.otaCode, this.context.getString(R.string.get_firmware_version), LogType.LOG_I);
        sendCommandImmediate(otaDeviceState.gatt, packet);

    }
    public final void startSlbVerification(OtaDeviceState deviceState) {
        if (deviceState.transferInfo == null) {
            deviceState.transferInfo = new PacketState();
        }
        currentKey = OtaUtils.randomKey();
        String encodedKey = OtaUtils.encodeKey(currentKey, null);
        Objects.requireNonNull(encodedKey);
        byte[] bytes = OtaUtils.hexToBytes(encodedKey);
        // buildPacket keeps at most mtu - 7 key bytes, so a small mtu truncates the key.
        String packet = buildPacket(deviceState, 39, bytes, 1, 0);
        notifyDevice(deviceState.address, deviceState.otaCode, this.context.getString(R.string.slb_key_verification_first_step), LogType.LOG_I);
        sendCommandImmediate(deviceState.gatt, packet);
    }
    /**
     * Reads the package at filePath: a .bin image for the FED8 path, any other suffix as a hex
     * file. A new package is split again for the first device, so the shared mtu starts over.
     */
    public final void loadFile() throws IOException {
        mtu = 0;
        // After a successful load, exactly one of firmware and firmwareData is non-null, depending
        // on the .bin suffix.
        firmware = filePath.endsWith(".bin") ? new FirmwareImage(filePath) : null;
        firmwareData = filePath.endsWith(".bin") ? null : new OtaFile(filePath);
    }

    /**
     * Dispatches each device by otaCode and suffix. 11022 with hexe16.bin starts SLB verification,
     * and 11022 with any other .bin requests the firmware version. 11020 with a hex-family or .res
     * file starts upgrade mode, and 11021 with those sends firmware data. All other devices try to
     * connect. The hexe16.bin test must come first because those names also end in .bin.
     */
    public final void startUpgrade() {
        ArrayList arrayList = this.devices;
        // An empty device list or a null filePath only logs an error.
        if (arrayList.isEmpty()) {
            log(LogType.LOG_E, this.context.getString(R.string.no_upgrade_device));
            return;
        }
        if (this.filePath == null) {
            log(LogType.LOG_E, this.context.getString(R.string.no_upgrade_file));
            return;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            OtaDeviceState otaDeviceState = (OtaDeviceState) arrayList.get(i);
            if (otaDeviceState.otaCode == 11022 && this.filePath.endsWith("hexe16.bin")) {
                startSlbVerification(otaDeviceState);
            } else if (otaDeviceState.otaCode == 11022 && this.filePath.endsWith(".bin")) {
                if (otaDeviceState.transferInfo == null) {
                    otaDeviceState.transferInfo = new PacketState();
                }
                requestFirmwareVersion(otaDeviceState);
            } else if (otaDeviceState.otaCode == 11020 && (this.filePath.endsWith(".hex") || this.filePath.endsWith(".hex16") || this.filePath.endsWith(".res") || this.filePath.endsWith(".hexe16"))) {
                startUpgradeMode(otaDeviceState);
            } else if (otaDeviceState.otaCode == 11021 && (this.filePath.endsWith(".hex") || this.filePath.endsWith(".hex16") || this.filePath.endsWith(".res") || this.filePath.endsWith(".hexe16"))) {
                sendFirmwareData(otaDeviceState);
            } else {
                ArrayList arrayList2 = this.connectingDevices;
                // The loop stops once six connections are held, so later devices wait for the next
                // call. Devices not in NOT_CONNECTED or DISCONNECTED are skipped without
                // connecting.
                if (arrayList2.size() == 6) {
                    log(LogType.LOG_D, this.context.getString(R.string.the_maximum_number_of_connections_is_reached));
                    return;
                }
                ConnectState connectState = otaDeviceState.connectState;
                if (connectState == ConnectState.NOT_CONNECTED || connectState == ConnectState.DISCONNECTED) {
                    if (arrayList2.size() < 6) {
                        connectDevice(otaDeviceState);
                        if (arrayList2.size() == 6) {
                            return;
                        }
                    } else {
                        continue;
                    }
                }
            }
        }
    }
    /**
     * Wraps the text in a new OtaLogMessage for upgradeActivity's onLogOutput. With no activity
     * set the text is dropped, and logType does not alter what is delivered.
     */
    public final void emitLog(LogType logType, String text)
    {
        logType.ordinal();
        OtaListener listener = this.upgradeActivity;
        if (listener != null)
        {
            OtaLogMessage holder = new OtaLogMessage();
            holder.text = text;
            listener.onLogOutput(holder);
        }
    }
    /**
     * Header is sequence, type, (groupSize-1)<<4 | groupIndex, payload length; e.g. sequence 3,
     * type 32, data {0}, groupSize 1, groupIndex 0 gives "0320000100". transferInfo must be
     * non-null and mtu at least 7.
     */
    public static String buildPacket(OtaDeviceState otaDeviceState, int type, byte[] data, int groupSize, int groupIndex)
    {
        // The payload is capped at mtu - 7 bytes; for example, mtu 20 allows 13 data bytes, giving
        // a 17-byte packet and 34 hex characters.
        int min = Math.min(data.length, mtu - 7);
        byte[] packet = new byte[min + 4];
        //前四个字节
        byte b = (byte) (otaDeviceState.transferInfo.sequence & 15);
        packet[0] = b;
        packet[1] = (byte) type;
        // groupSize - 1 and groupIndex each keep 4 bits; for example, groupSize 3 with groupIndex
        // 2 gives 0x22.
        packet[2] = (byte) (((groupSize - 1) & 15) << 4 | (groupIndex & 15));
        packet[3] = (byte) min;
        //设置数据
        System.arraycopy(data, 0, packet, 4, min);
        PacketState packetState = otaDeviceState.transferInfo;
        // The sequence advances for every built packet, whether or not it is sent, and wraps from
        // 15 to 0.
        packetState.sequence = (packetState.sequence + 1) % 16;
        if (packet.length > 0) {
            char[] hex = new char[packet.length * 2];
            for (int k = 0; k < packet.length; k++) {
                byte value = packet[k];
                char[] hexChars = OtaUtils.HEX_CHARS;
                // Each byte becomes two characters from OtaUtils.HEX_CHARS, high nibble first.
                hex[k * 2] = hexChars[(value & 255) >>> 4];
                hex[(k * 2) + 1] = hexChars[value & 15];
            }
            return new String(hex);
        }
        return "";
    }
    /**
     * Logs the status, stores otaCode on the first device with a matching address and passes it to
     * upgradeActivity.deviceNotify. An unknown address is only logged. upgradeActivity must be set
     * whenever a match exists.
     */
    public final void notifyDevice(String address, int otaCode, String message, LogType logType)
    {
        log(logType, "address: " + address + "，otaCode：" + otaCode + "，msg：" + message);
        // For 11001 the current size of connectingDevices is logged as well.
        if (otaCode == 11001) {
            log(LogType.LOG_I, String.format(Locale.getDefault(), this.context.getString(R.string.number_of_connected_devices), Integer.valueOf(this.connectingDevices.size())));
        }
        ArrayList arrayList = this.devices;
        if (!arrayList.isEmpty()) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (((OtaDeviceState) arrayList.get(i)).address.equals(address)) {
                    ((OtaDeviceState) arrayList.get(i)).otaCode = otaCode;
                    ((OtaDeviceState) arrayList.get(i)).getClass();
                    this.upgradeActivity.deviceNotify(otaCode, message, (OtaDeviceState) arrayList.get(i));
                    return;
                }
            }
        }
    }

}
