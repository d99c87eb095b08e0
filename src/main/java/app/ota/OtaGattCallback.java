/*
 * Runs firmware upgrades over BLE for the devices held by OtaManager by reacting to Android GATT
 * events. A connection goes through onConnectionStateChange, then onServicesDiscovered, then
 * onMtuChanged for some device types, then onDescriptorWrite once notifications are on, and each
 * step picks its next action from the device's otaCode. Two device protocols are handled here. One
 * replies on 5833FF03 with short hex strings and receives data through 5833FF02 and 5833FF04. The
 * other sends byte frames on FED8 and receives data through FED5 and FED7. Writes queued per
 * address in controller.pendingWrites are sent one at a time from onCharacteristicWrite, and the
 * static OtaManager.mtu, set by the first device, fixes packet sizes for every later device.
 */
package app.ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.HandlerThread;

import com.galnodor.otalib.R;
import com.galnodor.otalib.model.ConnectState;
import com.galnodor.otalib.model.LogType;

import com.galnodor.otalib.bin.FirmwareImage;
import com.galnodor.otalib.firmware.OtaFile;
import com.galnodor.otalib.util.OtaUtils;
import ota.OtaDeviceState;
import ota.PacketState;
import ota.TransferState;
import ota.VersionInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Handlers find the per-device OtaDeviceState by the gatt's address, so one callback object can
 * serve several connected devices at once.
 */
public final class OtaGattCallback extends BluetoothGattCallback {
    /**
     * Shared state read and changed by every handler: the device list, the per-address write
     * queues, the loaded firmware, the file path, the context and the scanner.
     */
    public final OtaManager controller;

    public OtaGattCallback(OtaManager otaManager) {
        this.controller = otaManager;
    }

    /**
     * The gatt is stored before the thread starts, and the thread replaces any earlier reference
     * in timeoutThread. Later handlers stop it through quitSafely.
     */
    public final void startDeviceThread(BluetoothGatt gatt, OtaDeviceState otaDeviceState) {
        otaDeviceState.gatt = gatt;
        // Callers start a new thread after each step that waits for a device reply: the
        // connection, enabling notifications, a reconnect, and sending the FED5 file-info packet.
        TimeOutThread timeOutThread = new TimeOutThread(this, otaDeviceState, gatt);
        otaDeviceState.timeoutThread = timeOutThread;
        timeOutThread.start();
    }

    /**
     * Handles FED8 frames whose command byte is 35, and is called again from onCharacteristicWrite
     * with the stored frame once the command-34 write finishes. The frame's byte 3 is the payload
     * length and the payload starts at byte 4. It holds a result byte, a 4-byte little-endian
     * offset and a group byte. A result of 1 sends the first command-47 data packet from the
     * device's offset.
     */
    public final void handle0023(OtaDeviceState otaDeviceState, byte[] bytes) {
        String address = otaDeviceState.address;
        OtaManager otaManager = this.controller;
        ArrayList<String> pending = otaManager.pendingWrites.get(address);
        // While writes are still queued for this address nothing happens. The replay from
        // onCharacteristicWrite gives this frame another chance once the queue has emptied.
        if (pending != null && !pending.isEmpty()) {
            return;
        }
        // The timeout is stopped only when timeoutTicked is set, and the flag is cleared so that a
        // replay of the same frame does not stop it again.
        if (otaDeviceState.timeoutTicked) {
            otaDeviceState.timeoutTicked = false;
            CountDownTimer countDownTimer = otaDeviceState.timeoutTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            HandlerThread handlerThread = otaDeviceState.timeoutThread;
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }
        }
        // The payload needs at least 6 bytes: payload[0] through payload[5]. Byte 3 is signed, so
        // a length above 127 reads as negative and is rejected too.
        if (bytes == null || bytes.length < 4 || bytes[3] < 6) {
            return;
        }
        // Arrays.copyOfRange pads with zeros when the frame is shorter than byte 3 says, so a
        // truncated frame gives zero offset bytes rather than an exception.
        byte[] payload = Arrays.copyOfRange(bytes, 4, bytes[3] + 4);
        byte result = payload[0];
        byte[] offsetBytes = Arrays.copyOfRange(payload, 1, 5);
        // The four bytes are read least significant first: 00 10 00 00 gives 4096.
        int offset = offsetBytes.length == 4 ? ByteBuffer.wrap(offsetBytes).order(ByteOrder.LITTLE_ENDIAN).getInt() : ByteBuffer.wrap(offsetBytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
        // The low 4 bits plus one give a group size from 1 to 16. For example, a group byte of
        // 0x23 gives 4.
        otaDeviceState.transferInfo.groupSize = (payload[5] & 15) + 1;
        Context context = otaManager.context;
        if (result == 1) {
            otaManager.notifyDevice(otaDeviceState.address, otaDeviceState.otaCode, context.getString(R.string.start_upgrade), LogType.LOG_I);
            // Each data packet carries mtu minus 7 bytes of firmware. An MTU of 517 gives 510.
            int packetSize = OtaManager.mtu - 7;
            byte[] firmwareBytes = otaManager.firmware.primary;
            // An offset equal to the image length passes this check and produces an empty packet.
            // Only offsets outside the image are reported as errors.
            if (offset < 0 || offset > firmwareBytes.length) {
                otaManager.notifyDevice(otaDeviceState.address, otaDeviceState.otaCode, context.getString(R.string.the_firmware_device_cannot_be_upgraded), LogType.LOG_E);
                return;
            }
            // The slice is cut short at the end of the image. With 1000 bytes, offset 510 and
            // packetSize 510, it holds the last 490 bytes.
            byte[] packetData = Arrays.copyOfRange(firmwareBytes, offset, Math.min(firmwareBytes.length - offset, packetSize) + offset);
            // Command 47 marks a data packet. The group index is 0 because this packet opens a new
            // group.
            String packet = OtaManager.buildPacket(otaDeviceState, 47, packetData, otaDeviceState.transferInfo.groupSize, 0);
            OtaUtils.writeCommand(context, otaDeviceState.gatt, packet, 4, 2);
            // The next packet index is the one after the packet that starts at the offset.
            otaDeviceState.transferInfo.nextPacketIndex = offset / packetSize + 1;
            return;
        }
        // Any result other than 1 is reported as an error, and the connection stays open.
        otaManager.notifyDevice(otaDeviceState.address, otaDeviceState.otaCode, context.getString(R.string.the_firmware_device_cannot_be_upgraded), LogType.LOG_E);
    }

    /**
     * Reads the 4-byte little-endian offset at payload[1..4] and accepts it only in the range 0 to
     * limit. Callers pass the image length as the limit, so the end-of-image offset counts as
     * within. A zero payload length returns false before any copy is made. A short payload is
     * padded with zeros by copyOfRange.
     */
    private static boolean hasOffsetWithin(byte[] value, int limit) {
        if (value[3] <= 0) {
            return false;
        }
        byte[] payload = Arrays.copyOfRange(value, 4, value[3] + 4);
        int offset = ByteBuffer.wrap(Arrays.copyOfRange(payload, 1, 5)).order(ByteOrder.LITTLE_ENDIAN).getInt();
        return offset >= 0 && offset <= limit;
    }

    /**
     * Finds the device entry by address with a linear search, marks it connected, attaches this
     * gatt and stops its timeout timer and thread unconditionally. It returns null when no entry
     * has this address.
     */
    public final OtaDeviceState findDevice(BluetoothGatt gatt) {
        String address = gatt.getDevice().getAddress();
        for (OtaDeviceState otaDeviceState : this.controller.devices) {
            if (otaDeviceState.address.equals(address)) {
                otaDeviceState.connectState = ConnectState.CONNECTED;
                otaDeviceState.gatt = gatt;
                CountDownTimer countDownTimer = otaDeviceState.timeoutTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                HandlerThread handlerThread = otaDeviceState.timeoutThread;
                if (handlerThread != null) {
                    handlerThread.quitSafely();
                }
                return otaDeviceState;
            }
        }
        return null;
    }

    /**
     * Dispatches on the characteristic UUID. 5833FF03 replies are compared as upper-case hex
     * strings, and FED8 replies are parsed as byte frames. Other characteristics are only logged.
     */
    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        String hex = OtaUtils.toHex(characteristic.getValue());
        OtaManager otaManager = this.controller;
        otaManager.emitLog(LogType.LOG_E, String.format(Locale.getDefault(), otaManager.context.getString(R.string.received_data), hex));
        // Upper-casing lets the UUID compare with the constants below whatever case toString
        // returns.
        String upperCase = characteristic.getUuid().toString().toUpperCase();
        boolean isNormalCharacteristic = "5833FF03-9B8B-5191-6142-22A4536EF123".equals(upperCase);
        ArrayList<OtaDeviceState> devices = otaManager.devices;
        Context context = otaManager.context;
        if (isNormalCharacteristic) {
            OtaDeviceState device = OtaUtils.findDeviceByAddress(gatt.getDevice().getAddress(), devices);
            // The reply is kept before dispatch. onCharacteristicWrite checks it for "0084" when
            // deciding whether a finished 5833FF02 write should start a chunk.
            device.lastReply = hex;
            // In state 11020 the reply must be 36 hex characters (18 bytes). Any other length
            // falls back to startUpgradeMode. Characters 14 to 31 are reported with code 11025.
            if (device.otaCode == 11020) {
                if (hex.length() != 36) {
                    otaManager.startUpgradeMode(device);
                    return;
                }
                otaManager.notifyDevice(device.address, 11025, hex.substring(14, 32), LogType.LOG_D);
                // Characters 32 to 33 give the chip index. For example, "03" gives 3, and "07" is
                // out of range and becomes 0.
                int chipIndex = Integer.parseInt(hex.substring(32, 34), 16);
                if (chipIndex >= 6) {
                    chipIndex = 0;
                }
                // fileInfo is created here when missing. The "0087", "0085", "0081", "0084" and
                // "0089" branches later read it without a null check.
                if (device.fileInfo == null) {
                    device.fileInfo = new TransferState();
                }
                device.fileInfo.chipIndex = chipIndex;
                OtaFile otaFile = otaManager.firmwareData;
                if (otaFile != null) {
                    String chipType = otaFile.chipType;
                    // With a chip type in the loaded file, the 4 hex characters at positions 14 to
                    // 17 must match it. A mismatch reports 11014 and disconnects. A match sends
                    // "04" followed by the chip type and chip version. A file without a chip type
                    // goes to startUpgradeMode instead.
                    if (chipType != null && !chipType.isEmpty()) {
                        if (!hex.substring(14, 18).equals(otaManager.firmwareData.chipType)) {
                            otaManager.notifyDevice(device.address, 11014, "文件与芯片类型不一致，无法升级！", LogType.LOG_D);
                            device.gatt.disconnect();
                            return;
                        }
                        otaManager.sendCommand(gatt, "04" + otaManager.firmwareData.chipType + otaManager.firmwareData.chipVersion);
                        return;
                    }
                }
                otaManager.startUpgradeMode(device);
                return;
            }
            if ("00".equals(hex)) {
                otaManager.startUpgradeMode(device);
                return;
            }
            if ("05FF".equals(hex)) {
                gatt.disconnect();
                return;
            }
            // "0087" moves to the next chunk of the current block and writes its first packet. For
            // a block with 3 chunks, chunkIndex going from 1 to 2 sends, and going to 3 sends
            // nothing.
            if ("0087".equals(hex)) {
                TransferState transferState = device.fileInfo;
                int chunk = ++transferState.chunkIndex;
                transferState.index = 0;
                int offset = transferState.blockIndex;
                if (chunk < ((VersionInfo) otaManager.firmwareData.versions.get(offset)).items.size()) {
                    // Each chunk is a list of hex packet strings built in onMtuChanged. Write
                    // completions on 5833FF04 then step index through this list.
                    device.fileInfo.items = (List) ((VersionInfo) otaManager.firmwareData.versions.get(offset)).items.get(device.fileInfo.chunkIndex);
                    TransferState current = device.fileInfo;
                    String packet = (String) current.items.get(current.index);
                    OtaUtils.writeCommand(context, device.gatt, packet, 2, 2);
                }
                return;
            }
            // "0085" moves on to the next block. The length added to blockAddress comes from the
            // block just finished (the old blockIndex). It adds 4 bytes for names ending in hexe16 and
            // 8 for the other hex names, and only when that block's start address lies outside the
            // tested range. After the last block nothing is sent.
            if ("0085".equals(hex)) {
                TransferState transferState = device.fileInfo;
                int offset = transferState.blockIndex;
                // offset keeps the index of the block just finished, and next is the block about
                // to be described. The size check uses next, so after the last block blockIndex
                // points past the list.
                int next = transferState.blockIndex = offset + 1;
                transferState.chunkIndex = 0;
                if (next < otaManager.firmwareData.versions.size()) {
                    String fileName = otaManager.firmwareData.fileName;
                    if (fileName.endsWith(".hex16") || fileName.endsWith(".hex") || fileName.endsWith(".hexe") || fileName.endsWith("hexe16")) {
                        VersionInfo versionInfo = (VersionInfo) otaManager.firmwareData.versions.get(offset);
                        // The block name is parsed as hex. For example, a name of "1000" is 4096,
                        // which is below the range, so the length is added.
                        if (285212672L > Long.parseLong(versionInfo.name, 16) || Long.parseLong(versionInfo.name, 16) > 285736959L) {
                            int dataLength = versionInfo.dataLength;
                            if (otaManager.firmwareData.fileName.endsWith("hexe16")) {
                                TransferState current = device.fileInfo;
                                // For example, blockAddress 4096 and dataLength 256 give 4356
                                // here, or 4360 in the other branch. For file names without the
                                // hex suffixes, the address stays unchanged.
                                current.blockAddress = current.blockAddress + dataLength + 4L;
                            } else {
                                TransferState current = device.fileInfo;
                                current.blockAddress = current.blockAddress + dataLength + 8L;
                            }
                        }
                    }
                    otaManager.sendBlockInfo(device, otaManager.firmwareData, device.fileInfo.blockAddress);
                }
                return;
            }
            // "0083" sends "04". When the "04" write completes, onCharacteristicWrite reports code
            // 11026.
            if ("0083".equals(hex)) {
                otaManager.sendCommand(gatt, "04");
                return;
            }
            // "6887" is only logged and then the device is disconnected.
            if ("6887".equals(hex)) {
                otaManager.log(LogType.LOG_D, "Error Code: 6887");
                gatt.disconnect();
                return;
            }
            // For ".res" files, the reply leads to a "05" command covering all blocks, measured
            // from the first block's start address. Other files go straight to the first block
            // description.
            if ("0081".equals(hex)) {
                if (otaManager.filePath.endsWith(".res")) {
                    OtaFile otaFile = otaManager.firmwareData;
                    String startAddress = ((VersionInfo) otaFile.versions.get(0)).name;
                    // For example, a start of "00012345" gives an aligned start of 0x12000 and an
                    // in-page remainder of 0x345 (837). Adding block lengths of 5000 gives 5837,
                    // which rounds up to 8192.
                    long alignedStart = Long.parseLong(startAddress, 16) & 0xfffff000L;
                    long end = Long.parseLong(startAddress, 16) & 0xfffL;
                    ArrayList versions = otaFile.versions;
                    int size = versions.size();
                    for (int i = 0; i < size; i++) {
                        end += ((VersionInfo) versions.get(i)).dataLength;
                    }
                    // Page-aligned start address and length rounded up to whole 4 KB pages
                    String command = "05"
                            + OtaUtils.reverseHex(OtaUtils.padLeft(8, Long.toHexString(alignedStart)))
                            + OtaUtils.reverseHex(OtaUtils.padLeft(8, Long.toHexString(end + 4095L & 0xfffff000L)));
                    otaManager.sendCommand(device.gatt, command);
                    return;
                }
                otaManager.sendBlockInfo(device, otaManager.firmwareData, device.fileInfo.blockAddress);
                // chunkIndex is reset so that the "0084" that follows starts at the first chunk of
                // the described block.
                device.fileInfo.chunkIndex = 0;
                return;
            }
            // "0084" starts the current chunk only when no writes are queued. Otherwise
            // onCharacteristicWrite starts it once the queued write on 5833FF02 completes, because
            // lastReply then still reads "0084".
            if ("0084".equals(hex)) {
                ArrayList<String> pending = otaManager.pendingWrites.get(gatt.getDevice().getAddress());
                if (pending == null || pending.isEmpty()) {
                    TransferState transferState = device.fileInfo;
                    transferState.index = 0;
                    // The chunk is chosen from the current blockIndex and chunkIndex. index is
                    // reset to 0 so the chunk's first packet is written.
                    transferState.items = (List) ((VersionInfo) otaManager.firmwareData.versions.get(transferState.blockIndex)).items.get(transferState.chunkIndex);
                    TransferState current = device.fileInfo;
                    String packet = (String) current.items.get(current.index);
                    OtaUtils.writeCommand(context, device.gatt, packet, 2, 2);
                }
                return;
            }
            // "0089" restarts the description of the current block, as the non-".res" "0081" path
            // does.
            if ("0089".equals(hex)) {
                otaManager.sendBlockInfo(device, otaManager.firmwareData, device.fileInfo.blockAddress);
                device.fileInfo.chunkIndex = 0;
                return;
            }
            // "0091" and "FF" both hand control to sendFirmwareData.
            if ("0091".equals(hex) || "FF".equals(hex)) {
                otaManager.sendFirmwareData(device);
                return;
            }
            // These three replies report code 11030 and end the connection.
            if ("0591".equals(hex) || "0901".equals(hex) || "2B91".equals(hex)) {
                otaManager.notifyDevice(device.address, 11030, "Version校验失败", LogType.LOG_E);
                gatt.disconnect();
                return;
            }
            // Replies of 34 hex characters are a 1-byte tag and 16 data bytes. They run in two
            // sequences: 71 sends "06" with the key, 72 sends "07", 73 sends "0102"; and 8B sends
            // "07" with the key, 8C sends "08", 8D sends the block count.
            if (hex.length() == 34 && hex.startsWith("71")) {
                device.deviceName = hex.substring(2);
            }
            // Each of the five tags logs an intermediate step before its own branch runs.
            if (hex.length() == 34 && (hex.startsWith("72") || hex.startsWith("73") || hex.startsWith("8B") || hex.startsWith("8C") || hex.startsWith("8D"))) {
                otaManager.log(LogType.LOG_D, context.getString(R.string.encrypted_ota_intermediate_processing));
            }
            if (hex.length() == 34 && hex.startsWith("71")) {
                device.deviceName = hex.substring(2);
                // The 16 bytes after the tag are kept as deviceName, and OtaUtils.initKey reads
                // them in the next step of the sequence.
                otaManager.sendCommand(device.gatt, "06" + OtaManager.currentKey);
                return;
            }
            if (hex.length() == 34 && hex.startsWith("72")) {
                OtaUtils.initKey(device.deviceName);
                if (hex.substring(2).equals(null)) {
                    String encrypted = OtaUtils.aesEncrypt(OtaUtils.aesEncrypt(null, OtaManager.currentKey), null);
                    otaManager.sendCommand(device.gatt, "07" + encrypted);
                    return;
                }
                // When the check does not pass, the failure is only logged and the connection is
                // left open.
                otaManager.log(LogType.LOG_E, context.getString(R.string.the_aes_encryption_authentication_fails_procedure));
                return;
            }
            if (hex.length() == 34 && hex.startsWith("73")) {
                otaManager.sendCommand(device.gatt, "0102");
                return;
            }
            if (hex.length() == 34 && hex.startsWith("8B")) {
                device.deviceName = hex.substring(2);
                otaManager.sendCommand(device.gatt, "07" + OtaManager.currentKey);
                return;
            }
            if (hex.length() == 34 && hex.startsWith("8C")) {
                OtaUtils.initKey(device.deviceName);
                if (hex.substring(2).equals(null)) {
                    String encrypted = OtaUtils.aesEncrypt(OtaUtils.aesEncrypt(null, OtaManager.currentKey), null);
                    otaManager.sendCommand(device.gatt, "08" + encrypted);
                    return;
                }
                otaManager.log(LogType.LOG_E, context.getString(R.string.the_aes_encryption_authentication_fails_procedure));
                return;
            }
            if (hex.length() == 34 && hex.startsWith("8D")) {
                otaManager.sendBlockCount(device, otaManager.firmwareData);
                return;
            } else if ("0102".equals(hex) || "0103".equals(hex)) {
                otaManager.log(LogType.LOG_D, context.getString(R.string.received_0102_disconnected));
                gatt.disconnect();
                return;
            } else {
                otaManager.log(LogType.LOG_E, "error: ".concat(hex));
                otaManager.notifyDevice(device.address, 11030, context.getString(R.string.ota_response_error), LogType.LOG_E);
                gatt.disconnect();
                return;
            }
        }
        // FED8 frames: byte 1 is the command, byte 3 is the payload length and the payload starts
        // at byte 4. A negative length byte or a frame shorter than 4 bytes is dropped before the
        // device is looked up.
        if ("0000FED8-0000-1000-8000-00805F9B34FB".equals(upperCase)) {
            byte[] value = characteristic.getValue();
            if (value == null || value.length < 4 || value[3] < 0) {
                return;
            }
            OtaDeviceState device = OtaUtils.findDeviceByAddress(gatt.getDevice().getAddress(), devices);
            // Command dispatch: 33 checks the version and sends the file info, 35 goes to
            // handle0023, 36 sends data and reports progress, 38 carries the final result, 40 and
            // 42 run key steps with packets 41 and 43, and 44 moves on to the version request.
            // Other commands only update the stored frame.
            byte command = value[1];
            if (command != 33) {
                if (command != 38) {
                    if (command != 40) {
                        if (command != 42) {
                            if (command != 44) {
                                if (command == 35) {
                                    handle0023(device, value);
                                } else if (command == 36 && hasOffsetWithin(value, otaManager.firmware.primary.length)) {
                                    byte[] payload = Arrays.copyOfRange(value, 4, value[3] + 4);
                                    byte status = payload[0];
                                    int lowNibble = status & 0xf;
                                    // Equal status nibbles are treated the same as a low nibble of
                                    // F. For example, 0x33 gives 15, and 0x31 keeps 1.
                                    if ((status & 0xf0) >>> 4 == lowNibble) {
                                        lowNibble = 15;
                                    }
                                    byte[] offsetBytes = Arrays.copyOfRange(payload, 1, 5);
                                    int offset;
                                    if (offsetBytes.length == 4) {
                                        offset = ByteBuffer.wrap(offsetBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
                                    } else {
                                        offset = ByteBuffer.wrap(offsetBytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                    int packetSize = OtaManager.mtu - 7;
                                    PacketState transferInfo = device.transferInfo;
                                    int packetIndex = transferInfo.nextPacketIndex;
                                    // Resynchronise the packet index with the offset the device reports
                                    if (lowNibble != 15 || packetSize * packetIndex != offset && offset != otaManager.firmware.primary.length) {
                                        packetIndex = offset / packetSize;
                                        transferInfo.nextPacketIndex = packetIndex;
                                    }
                                    // Rounds up, so a 1000-byte image with 510-byte packets has 2
                                    // packets.
                                    int packetCount = (int) Math.ceil((double) otaManager.firmware.primary.length / packetSize);
                                    int groupSize = device.transferInfo.groupSize;
                                    if (groupSize != 0) {
                                        int groupIndex = packetIndex % groupSize;
                                        // A group that would run past the last packet is
                                        // shortened. With 10 packets, group size 4 and packetIndex
                                        // 9, the group index is 1, and 9 + 4 - 1 = 12 > 10 gives a
                                        // group size of 10 - 9 + 1 = 2.
                                        if (packetIndex + groupSize - groupIndex > packetCount) {
                                            groupSize = packetCount - packetIndex + groupIndex;
                                        }
                                        byte[] firmwareBytes = otaManager.firmware.primary;
                                        // An offset at the image end means every byte has been
                                        // received. Instead of data, command 37 with payload {1}
                                        // is sent right away.
                                        if (offset < firmwareBytes.length) {
                                            int start = packetIndex * packetSize;
                                            String packet = OtaManager.buildPacket(device, 47,
                                                    Arrays.copyOfRange(firmwareBytes, start, Math.min(firmwareBytes.length - start, packetSize) + start),
                                                    groupSize, groupIndex % groupSize);
                                            OtaUtils.writeCommand(context, device.gatt, packet, 4, 2);
                                            // nextPacketIndex now names the packet after this one.
                                            // The FED7 write completion in onCharacteristicWrite
                                            // continues the group from there.
                                            device.transferInfo.nextPacketIndex++;
                                        } else {
                                            String packet = OtaManager.buildPacket(device, 37, new byte[]{1}, 1, 0);
                                            otaManager.sendCommandImmediate(device.gatt, packet);
                                        }
                                        // The percentage uses integer arithmetic before it is
                                        // stored. An offset of 2040 in a 5000-byte image gives 40,
                                        // shown as "40.00".
                                        device.percent = offset * 100 / otaManager.firmware.primary.length;
                                        otaManager.notifyDevice(device.gatt.getDevice().getAddress(), 11027, String.format("%.2f", Float.valueOf(device.percent)), LogType.LOG_I);
                                    }
                                }
                            } else {
                                int messageId = R.string.if_the_slb_key_is_verified_the_upgrade_starts;
                                otaManager.log(LogType.LOG_D, context.getString(messageId));
                                // The packet state is cleared before requestFirmwareVersion runs.
                                device.transferInfo = null;
                                otaManager.notifyDevice(device.address, device.otaCode, context.getString(messageId), LogType.LOG_I);
                                otaManager.requestFirmwareVersion(device);
                            }
                        } else {
                            // substring(8) skips the 4 header bytes (8 hex characters), so only
                            // the payload is compared.
                            String valueHex = OtaUtils.toHex(value);
                            OtaUtils.initKey(device.deviceName);
                            if (valueHex.substring(8).equals(null)) {
                                String encrypted = OtaUtils.aesEncrypt(OtaUtils.aesEncrypt(null, OtaManager.currentKey), null);
                                byte[] encryptedBytes = OtaUtils.hexToBytes(encrypted);
                                String packet = OtaManager.buildPacket(device, 43, encryptedBytes, 1, 0);
                                otaManager.notifyDevice(device.address, device.otaCode, context.getString(R.string.slb_key_verification_step_three), LogType.LOG_I);
                                otaManager.sendCommandImmediate(device.gatt, packet);
                            } else {
                                otaManager.log(LogType.LOG_E, context.getString(R.string.the_aes_encryption_authentication_fails_procedure));
                            }
                        }
                    } else {
                        // The payload after the 4 header bytes is kept as deviceName for the key
                        // step of command 42. The stored key is then sent as packet 41 in a group
                        // of size 1.
                        device.deviceName = OtaUtils.toHex(value).substring(8);
                        byte[] keyBytes = OtaUtils.hexToBytes(OtaManager.currentKey);
                        String packet = OtaManager.buildPacket(device, 41, keyBytes, 1, 0);
                        otaManager.notifyDevice(device.address, device.otaCode, context.getString(R.string.slb_key_verification_step_two), LogType.LOG_I);
                        otaManager.sendCommandImmediate(device.gatt, packet);
                    }
                } else if (value[3] > 0 && 1 == Arrays.copyOfRange(value, 4, value[3] + 4)[0]) {
                    otaManager.notifyDevice(device.address, 11026, context.getString(R.string.upgrade_complete_wait_for_disconnect), LogType.LOG_I);
                } else {
                    otaManager.notifyDevice(device.address, 11030, context.getString(R.string.if_the_firmware_check_fails_disconnect_the_device_and_reconnect_the_device), LogType.LOG_E);
                    device.gatt.disconnect();
                }
            } else {
                // The labelled blocks choose between three outcomes. break checkVersion goes on to
                // send file info. break sendFileInfo skips it. Falling through the inner block
                // after the 9-byte case also sends it.
                sendFileInfo:
                {
                    String payloadHex = OtaUtils.toHex(Arrays.copyOfRange(value, 4, value[3] + 4));
                    checkVersion:
                    {
                        // A 9-byte frame carries the version in bytes 5 to 8. A frame of 13 or
                        // more bytes needs the firmware's tertiary and quaternary values, or it is
                        // rejected with code 11014. Lengths 10 to 12, or shorter than 9, send
                        // nothing.
                        if (value.length != 9) {
                            if (value.length >= 13) {
                                FirmwareImage firmware = otaManager.firmware;
                                if (firmware != null) {
                                    String tertiary = firmware.tertiary;
                                    if (tertiary != null && !tertiary.isEmpty() && !otaManager.firmware.quaternary.isEmpty() && payloadHex.length() >= 12) {
                                        // The payload hex from characters 2 to 5 and 6 to 11 is
                                        // reported with code 11025 as one string.
                                        String chipType = payloadHex.substring(2, 6);
                                        String version = payloadHex.substring(6, 12);
                                        otaManager.notifyDevice(device.address, 11025, chipType + version, LogType.LOG_I);
                                        break checkVersion;
                                    }
                                }
                                otaManager.notifyDevice(device.address, 11014, "新版本固件必须使用新文件！", LogType.LOG_E);
                                device.gatt.disconnect();
                            }
                            break sendFileInfo;
                        }
                        String version = OtaUtils.toHex(new byte[]{value[5], value[6], value[7], value[8]});
                        otaManager.notifyDevice(device.address, 11025,
                                context.getString(R.string.device_firmware_version) + version,
                                LogType.LOG_I);
                    }
                    byte[] firmwareBytes = otaManager.firmware.primary;
                    // An empty image sends no file info and starts no timeout.
                    if (firmwareBytes.length != 0) {
                        // CRC-16/CCITT over the firmware image
                        int crc = 65535;
                        for (int i = 0; i < firmwareBytes.length; i++) {
                            crc ^= firmwareBytes[i] << 8;
                            for (int bit = 0; bit < 8; bit++) {
                                if ((0x8000 & crc) != 0) {
                                    crc = crc << 1 ^ 0x1021;
                                } else {
                                    crc <<= 1;
                                }
                            }
                        }
                        // The 9-byte reply gets a 12-byte info block. The longer reply gets 16
                        // bytes and stores the tertiary and quaternary values joined in
                        // chipIdAndSerial.
                        byte[] info;
                        if (value.length == 9) {
                            info = new byte[12];
                        } else {
                            info = new byte[16];
                            otaManager.chipIdAndSerial = otaManager.firmware.tertiary + otaManager.firmware.quaternary;
                        }
                        String secondary = otaManager.firmware.secondary;
                        // Byte 0 flags whether a secondary key is present. With the key, 4 of its
                        // bytes fill bytes 1 to 4. Without it, the chipIdAndSerial bytes, or
                        // intToBytes(0) when that is empty, are copied from byte 1.
                        if (secondary == null) {
                            info[0] = 0;
                            byte[] keyBytes;
                            if (otaManager.chipIdAndSerial.isEmpty()) {
                                keyBytes = OtaUtils.intToBytes(0);
                            } else {
                                keyBytes = OtaUtils.hexToBytes(otaManager.chipIdAndSerial);
                            }
                            System.arraycopy(keyBytes, 0, info, 1, keyBytes.length);
                        } else {
                            info[0] = 1;
                            System.arraycopy(OtaUtils.hexToBytes(secondary), 0, info, 1, 4);
                        }
                        // The image length and 2 bytes of the CRC follow, at bytes 5 and 9 in the
                        // 12-byte form and at bytes 9 and 13 in the 16-byte form. The last byte is
                        // zero.
                        if (value.length == 9) {
                            System.arraycopy(OtaUtils.intToBytes(otaManager.firmware.primary.length), 0, info, 5, 4);
                            System.arraycopy(OtaUtils.intToBytes(crc), 0, info, 9, 2);
                            info[11] = 0;
                        } else {
                            System.arraycopy(OtaUtils.intToBytes(otaManager.firmware.primary.length), 0, info, 9, 4);
                            System.arraycopy(OtaUtils.intToBytes(crc), 0, info, 13, 2);
                            info[15] = 0;
                        }
                        // The file info goes out as command 34. Its write completion on FED5,
                        // together with a stored command-35 frame, leads to handle0023.
                        String packet = OtaManager.buildPacket(device, 34, info, 1, 0);
                        otaManager.sendCommandImmediate(device.gatt, packet);
                        startDeviceThread(device.gatt, device);
                    }
                }
            }
            // Every FED8 frame that passes the header check is kept. onCharacteristicWrite reads
            // it as the most recent notification.
            device.transferInfo.payload = value;
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        String hex = OtaUtils.toHex(characteristic.getValue());
        OtaManager otaManager = this.controller;
        otaManager.emitLog(LogType.LOG_E, String.format(Locale.getDefault(), otaManager.context.getString(R.string.data_write_success), hex));
        String upperCase = characteristic.getUuid().toString().toUpperCase();
        ArrayList<OtaDeviceState> devices = otaManager.devices;
        Context context = otaManager.context;
        switch (upperCase) {
            case "5833FF02-9B8B-5191-6142-22A4536EF123":
            case "5833FF04-9B8B-5191-6142-22A4536EF123": {
                String address = gatt.getDevice().getAddress();
                OtaDeviceState device = OtaUtils.findDeviceByAddress(address, devices);
                ArrayList<String> pending = otaManager.pendingWrites.get(address);
                if (pending != null && !pending.isEmpty()) {
                    // The head of the queue is the write that just finished. It is removed before
                    // the next entry is sent, so the queue only empties once every queued command
                    // has been written.
                    pending.remove(0);
                    otaManager.pendingWrites.put(address, pending);
                    if (!pending.isEmpty()) {
                        String next = pending.get(0);
                        // When "0102" or "0103" is next in the queue, code 11023 is reported
                        // before it is written.
                        if (next.equals("0102") || next.equals("0103")) {
                            otaManager.notifyDevice(address, 11023, OtaUtils.getErrorMessage(context, 11023), LogType.LOG_I);
                        }
                        OtaUtils.writeCommand(context, gatt, next, 1, 1);
                    }
                }
                // A completed "04" write reports code 11026, the completion code.
                if ("04".equals(OtaUtils.toHex(characteristic.getValue()))) {
                    otaManager.log(LogType.LOG_D, context.getString(R.string.write_succeeded_04));
                    otaManager.notifyDevice(address, 11026, context.getString(R.string.upgrade_complete_wait_for_disconnect), LogType.LOG_I);
                }
                String uuid = characteristic.getUuid().toString().toUpperCase();
                // fileInfo stays null until the 5833FF03 path creates it, so writes from other
                // flows stop here.
                if (device != null && device.fileInfo != null) {
                    // Each completed 5833FF02 write while lastReply still reads "0084" resets
                    // index to 0 and writes the chunk's first packet.
                    if (device.lastReply.equals("0084") && uuid.equals("5833FF02-9B8B-5191-6142-22A4536EF123")) {
                        TransferState transferState = device.fileInfo;
                        transferState.index = 0;
                        transferState.items = (List) ((VersionInfo) otaManager.firmwareData.versions.get(transferState.blockIndex)).items.get(device.fileInfo.chunkIndex);
                        TransferState current = device.fileInfo;
                        String packet = (String) current.items.get(current.index);
                        OtaUtils.writeCommand(context, device.gatt, packet, 2, 2);
                    }
                    if (uuid.equals("5833FF04-9B8B-5191-6142-22A4536EF123")) {
                        // sentBytes accumulates the bytes written, and the shown value is that total ×
                        // 100 / totalBytes. For example, 5000 and 20000 give 25.00.
                        device.sentBytes += (float) characteristic.getValue().length;
                        device.percent = device.sentBytes * 100.0F / device.totalBytes;
                        otaManager.notifyDevice(address, 11027, String.format("%.2f", Float.valueOf(device.percent)), LogType.LOG_I);
                        TransferState transferState = device.fileInfo;
                        // index moves to the next packet of the chunk. After the last packet
                        // nothing more is written here, and the next chunk starts only from the
                        // "0087" handler.
                        if (++transferState.index < transferState.items.size()) {
                            TransferState current = device.fileInfo;
                            String packet = (String) current.items.get(current.index);
                            OtaUtils.writeCommand(context, device.gatt, packet, 2, 2);
                        }
                    }
                }
                break;
            }
            case "0000FED5-0000-1000-8000-00805F9B34FB":
            case "0000FED7-0000-1000-8000-00805F9B34FB": {
                String address = gatt.getDevice().getAddress();
                ArrayList<String> pending = otaManager.pendingWrites.get(address);
                // FED5 and FED7 use the same queue handling, with the next queued entry written
                // using the FED write arguments.
                if (pending != null && !pending.isEmpty()) {
                    pending.remove(0);
                    otaManager.pendingWrites.put(address, pending);
                    if (!pending.isEmpty()) {
                        OtaUtils.writeCommand(context, gatt, pending.get(0), 4, 1);
                    }
                }
                OtaDeviceState device = OtaUtils.findDeviceByAddress(gatt.getDevice().getAddress(), devices);
                String uuid = characteristic.getUuid().toString().toUpperCase();
                byte[] value = characteristic.getValue();
                // The last FED8 frame stored by onCharacteristicChanged. Its command byte tells
                // which device step this write is answering.
                byte[] lastNotification = device.transferInfo.payload;
                OtaUtils.toHex(characteristic.getValue());
                byte command = value[1];
                if (uuid.equals("0000FED5-0000-1000-8000-00805F9B34FB")) {
                    // Once the command-34 file info has been written and the stored frame has
                    // command 35, that frame is replayed through handle0023.
                    if (command == 34 && lastNotification[1] == 35) {
                        handle0023(device, lastNotification);
                        return;
                    }
                    break;
                }
                // A finished command-47 data write sends the next packet of the same group.
                // Between groups, sending waits for the device's command-36 frame.
                if (uuid.equals("0000FED7-0000-1000-8000-00805F9B34FB") && command == 47) {
                    PacketState transferInfo = device.transferInfo;
                    int groupSize = transferInfo.groupSize;
                    int packetIndex = transferInfo.nextPacketIndex;
                    // groupIndex is the next packet's position in its group. With group size 4 and
                    // next index 5, it is 1, so packet 5 is sent and the index becomes 6.
                    int groupIndex = packetIndex % groupSize;
                    int packetSize = OtaManager.mtu - 7;
                    int packetCount = (int) Math.ceil((double) otaManager.firmware.primary.length / packetSize);
                    if (packetIndex + groupSize - groupIndex > packetCount) {
                        groupSize = packetCount - packetIndex + groupIndex;
                    }
                    // The shortened size reaches 0 once every packet is sent and the count is a
                    // multiple of the group size. For example, 8 packets, group size 4 and index 8
                    // give 8 - 8 + 0 = 0, which also avoids a modulo by zero below.
                    if (groupSize == 0) {
                        break;
                    }
                    // A zero position means the group is complete, so no packet is written. The
                    // first time this happens, ready is set.
                    if (groupIndex % groupSize == 0) {
                        PacketState current = device.transferInfo;
                        if (!current.ready) {
                            current.ready = true;
                            return;
                        }
                        break;
                    }
                    int start = packetSize * packetIndex;
                    byte[] firmwareBytes = otaManager.firmware.primary;
                    String packet = OtaManager.buildPacket(device, 47,
                            Arrays.copyOfRange(firmwareBytes, start, Math.min(firmwareBytes.length - start, packetSize) + start),
                            groupSize, groupIndex % groupSize);
                    OtaUtils.writeCommand(context, device.gatt, packet, 4, 2);
                    device.transferInfo.nextPacketIndex++;
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        String address = gatt.getDevice().getAddress();
        OtaManager otaManager = this.controller;
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // findDevice also stops the connect timeout, and a new one is started below while
            // services are discovered.
            OtaDeviceState device = findDevice(gatt);
            if (device.otaCode != 11001) {
                return;
            }
            otaManager.notifyDevice(address, 11002, otaManager.context.getString(R.string.the_connection_is_successful_discover_service), LogType.LOG_I);
            startDeviceThread(gatt, device);
            gatt.discoverServices();
            return;
        }
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // The closed gatt is not reused. A retry below opens a new one with connectGatt.
            gatt.close();
            otaManager.connectingDevices.remove(address);
            ArrayList<OtaDeviceState> devices = otaManager.devices;
            Context context = otaManager.context;
            for (OtaDeviceState otaDeviceState : devices) {
                if (!otaDeviceState.address.equals(address)) {
                    continue;
                }
                otaDeviceState.connectState = ConnectState.DISCONNECTED;
                // The pending timeout is stopped, and the address's write queue is emptied so that
                // old commands do not reach a later connection.
                if (otaDeviceState.timeoutTicked) {
                    otaDeviceState.timeoutTicked = false;
                    CountDownTimer countDownTimer = otaDeviceState.timeoutTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    HandlerThread handlerThread = otaDeviceState.timeoutThread;
                    if (handlerThread != null) {
                        handlerThread.quitSafely();
                    }
                }
                String deviceAddress = gatt.getDevice().getAddress();
                ArrayList<String> pending = otaManager.pendingWrites.get(deviceAddress);
                if (pending != null && !pending.isEmpty()) {
                    pending.clear();
                    otaManager.pendingWrites.put(deviceAddress, pending);
                }
                // 11023 is only logged. 11026 is reported to the activity as a successful
                // disconnect. The codes in the list are reported as abnormal without a retry. Any
                // other code is retried.
                int state = otaDeviceState.otaCode;
                if (state == 11023) {
                    otaManager.log(LogType.LOG_D, context.getString(R.string.handover_ota_disconnect));
                } else if (state == 11026) {
                    otaManager.upgradeActivity.deviceNotify(11032, context.getString(R.string.upgrade_successfully_disconnected), otaDeviceState);
                } else if (state != 11007 && state != 11008 && state != 11009 && state != 11013 && state != 11014 && state != 11016) {
                    int retryCount = otaDeviceState.retryCount;
                    // retryCount is not reset here. Counts 0, 1 and 2 each allow a reconnect, and
                    // at 3 the device is reported as unable to connect.
                    if (retryCount < 3) {
                        otaDeviceState.retryCount = retryCount + 1;
                        otaManager.notifyDevice(address, 11001, context.getString(R.string.connecting), LogType.LOG_I);
                        otaManager.connectingDevices.add(otaDeviceState.address);
                        // Auto-connect off.
                        BluetoothGatt newGatt = otaDeviceState.device.connectGatt(otaManager.context, false, otaManager.gattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M_MASK);
                        // The new gatt gets its own timeout thread at once, and the return skips
                        // starting other devices while this one reconnects.
                        otaManager.gattCallback.startDeviceThread(newGatt, otaDeviceState);
                        return;
                    }
                    otaManager.notifyDevice(address, 11028, context.getString(R.string.unable_to_connect_device), LogType.LOG_E);
                    otaManager.upgradeActivity.deviceNotify(11031, String.format(Locale.getDefault(), context.getString(R.string.the_device_is_abnormal), Integer.valueOf(otaDeviceState.otaCode)), otaDeviceState);
                } else {
                    otaManager.upgradeActivity.deviceNotify(11031, String.format(Locale.getDefault(), context.getString(R.string.the_device_is_abnormal), Integer.valueOf(otaDeviceState.otaCode)), otaDeviceState);
                }
                break;
            }
            // skipCount is counted again from scratch on each disconnect. The first device still
            // at otaCode 0 is connected, one at a time, and the scan only starts when no such
            // device remains.
            otaManager.skipCount = 0;
            int waitingCount = 0;
            for (int i = 0; i < devices.size(); i++) {
                OtaDeviceState otaDeviceState = devices.get(i);
                int state = otaDeviceState.otaCode;
                if (state == 0) {
                    otaManager.notifyDevice(otaDeviceState.address, 11001, context.getString(R.string.connecting), LogType.LOG_I);
                    otaManager.connectDevice(otaDeviceState);
                    return;
                } else if (state == 11007 || state == 11008 || state == 11009 || state == 11013 || state == 11014 || state == 11016 || state == 11028) {
                    otaManager.skipCount++;
                } else if (state == 11023) {
                    waitingCount++;
                }
            }
            // A second scan starts when every device not counted in skipCount waits in state
            // 11023. scanPending stops it from starting twice. The filter
            // list is empty.
            if (!devices.isEmpty() && waitingCount == devices.size() - otaManager.skipCount && waitingCount > 0) {
                otaManager.log(LogType.LOG_D, context.getString(R.string.secondary_scan));
                if (otaManager.scanPending) {
                    return;
                }
                // The flag is set before startScan, so another disconnect arriving in the meantime
                // returns early.
                otaManager.scanPending = true;
                ArrayList<ScanFilter> filters = new ArrayList<>();
                ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                BleScanCallback scanCallback = otaManager.scanCallback;
                otaManager.scanner.startScan(filters, settings, scanCallback);
            }
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        int error;
        if (!"00002902-0000-1000-8000-00805F9B34FB".equalsIgnoreCase(descriptor.getUuid().toString())) {
            error = 11018;
        } else {
            error = status != BluetoothGatt.GATT_SUCCESS ? 11019 : 0;
        }
        OtaManager otaManager = this.controller;
        if (error != 0) {
            otaManager.notifyDevice(gatt.getDevice().getAddress(), error, OtaUtils.getErrorMessage(otaManager.context, error), LogType.LOG_D);
            gatt.disconnect();
            return;
        }
        String address = gatt.getDevice().getAddress();
        OtaDeviceState device = OtaUtils.findDeviceByAddress(address, otaManager.devices);
        // The timeout started after enabling notifications is stopped, but only when timeoutTicked
        // is set.
        if (device != null && device.timeoutTicked) {
            device.timeoutTicked = false;
            CountDownTimer countDownTimer = device.timeoutTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            HandlerThread handlerThread = device.timeoutThread;
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }
        }
        int state = device.otaCode;
        Context context = otaManager.context;
        // State 11010 sends "02" and reports 11020, the code the 5833FF03 handler checks before it
        // parses the 36-character reply.
        if (state == 11010) {
            otaManager.notifyDevice(address, 11020, OtaUtils.getErrorMessage(context, 11020), LogType.LOG_D);
            otaManager.sendCommand(gatt, "02");
            return;
        }
        // 11011 and 11012 are the upgrade types that onServicesDiscovered sends through MTU
        // negotiation first.
        if (state == 11011) {
            otaManager.notifyDevice(address, 11021, OtaUtils.getErrorMessage(context, 11021), LogType.LOG_D);
            otaManager.sendFirmwareData(device);
            return;
        }
        if (state == 11012) {
            otaManager.notifyDevice(address, 11022, OtaUtils.getErrorMessage(context, 11022), LogType.LOG_D);
            // Files ending in "hexe16.bin" start the key verification. Other files request the
            // firmware version directly.
            if (otaManager.filePath.endsWith("hexe16.bin")) {
                otaManager.startSlbVerification(device);
                return;
            }
            otaManager.requestFirmwareVersion(device);
        }
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        String address = gatt.getDevice().getAddress();
        OtaManager otaManager = this.controller;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            otaManager.notifyDevice(gatt.getDevice().getAddress(), 11015, OtaUtils.getErrorMessage(otaManager.context, 11015), LogType.LOG_D);
            gatt.disconnect();
            return;
        }
        OtaDeviceState device = OtaUtils.findDeviceByAddress(address, otaManager.devices);
        int state = device.otaCode;
        if (state != 11011 && state != 11012) {
            return;
        }
        int currentMtu = OtaManager.mtu;
        Context context = otaManager.context;
        if (currentMtu == 0) {
            if (state == 11011) {
                if (otaManager.filePath != null && otaManager.firmwareData != null) {
                    otaManager.log(LogType.LOG_D, context.getString(R.string.first_device_for_file_segmentation));
                    OtaManager.mtu = mtu;
                    OtaFile otaFile = otaManager.firmwareData;
                    // Segmentation is redone only when the MTU differs from the one the file was
                    // last split for. Later devices with the same MTU reuse the existing chunks.
                    if (otaFile.segmentMtu != mtu) {
                        otaFile.segmentMtu = mtu;
                        ArrayList versions = otaFile.versions;
                        // Split each block's hex data into packets, grouped 16 per chunk
                        for (int i = 0; i < versions.size(); i++) {
                            VersionInfo versionInfo = (VersionInfo) versions.get(i);
                            // Each packet carries mtu minus 3 bytes, which is twice that many hex
                            // characters. An MTU of 517 gives 514 bytes, or 1028 characters.
                            int packetSize = mtu - 3;
                            List chunk = new ArrayList<>();
                            String data = versionInfo.data;
                            while (true) {
                                // The remainder always ends the block's last chunk. For example,
                                // 40000 characters make 38 full pieces plus a 936-character piece,
                                // in chunks of 16, 16 and 7.
                                if (data.length() <= packetSize * 2) {
                                    chunk.add(data);
                                    versionInfo.items.add(chunk);
                                    break;
                                }
                                String part = data.substring(0, packetSize * 2);
                                data = data.substring(packetSize * 2);
                                chunk.add(part);
                                // A full chunk of 16 packets is stored and a new list is started.
                                // Splitting stops when the remainder fits in one packet.
                                if (chunk.size() == 16) {
                                    versionInfo.items.add(chunk);
                                    chunk = new ArrayList<>();
                                }
                            }
                        }
                    }
                } else {
                    otaManager.notifyDevice(device.address, 11014, OtaUtils.getErrorMessage(context, 11014), LogType.LOG_D);
                    device.gatt.disconnect();
                    return;
                }
            } else if (state == 11012) {
                // The 11012 path uses the binary image, so it needs a file path and a parsed
                // FirmwareImage but does no segmentation.
                if (otaManager.filePath == null || otaManager.firmware == null) {
                    otaManager.notifyDevice(device.address, 11014, OtaUtils.getErrorMessage(context, 11014), LogType.LOG_D);
                    device.gatt.disconnect();
                    return;
                }
                OtaManager.mtu = mtu;
            }
        } else if (currentMtu != mtu) {
            otaManager.notifyDevice(device.address, 11016, context.getString(R.string.the_device_is_not_supported_the_mtu_size_is_inconsistent), LogType.LOG_E);
            device.gatt.disconnect();
            return;
        }
        // Notifications are enabled after the MTU is settled. Their descriptor write leads to
        // onDescriptorWrite, and the thread started here times that step out.
        if (OtaUtils.enableNotify(gatt, device)) {
            startDeviceThread(gatt, device);
            return;
        }
        otaManager.notifyDevice(address, 11017, context.getString(R.string.enable_failed_reconnect), LogType.LOG_E);
        gatt.disconnect();
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        String address = gatt.getDevice().getAddress();
        OtaManager otaManager = this.controller;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            otaManager.notifyDevice(address, 11005, otaManager.context.getString(R.string.the_service_is_disconnected_abnormally_procedure), LogType.LOG_E);
            gatt.disconnect();
            return;
        }
        // Called for its effects only: marking the device connected and stopping the discovery
        // timeout.
        findDevice(gatt);
        int upgradeType = 0;
        BluetoothGattService otaService = null;
        // Bit 1 marks service FEB3 and bit 2 marks 5833FF01. otaService ends up as the last
        // matching service found.
        for (BluetoothGattService service : gatt.getServices()) {
            String upperCase = service.getUuid().toString().toUpperCase();
            if ("0000FEB3-0000-1000-8000-00805F9B34FB".equals(upperCase)) {
                upgradeType |= 1;
            } else if ("5833FF01-9B8B-5191-6142-22A4536EF123".equals(upperCase)) {
                upgradeType |= 2;
            } else {
                continue;
            }
            otaService = service;
        }
        int result;
        // Neither service gives 11007 and both give 11008. With exactly one,
        // OtaUtils.getUpgradeType reads that service's characteristics.
        if (upgradeType == 0) {
            result = 11007;
        } else if (upgradeType == 1) {
            result = OtaUtils.getUpgradeType(otaService.getCharacteristics());
        } else if (upgradeType == 2) {
            result = OtaUtils.getUpgradeType(otaService.getCharacteristics());
        } else {
            result = 11008;
        }
        otaManager.notifyDevice(gatt.getDevice().getAddress(), result, OtaUtils.getErrorMessage(otaManager.context, result), LogType.LOG_D);
        if (result == 11007 || result == 11008 || result == 11009 || result == 11013) {
            gatt.disconnect();
            return;
        }
        Context context = otaManager.context;
        // Type 11012 needs a ".bin" file and type 11011 needs any other file. A mismatch reports
        // 11014 and disconnects.
        if ((result == 11012 && !otaManager.filePath.endsWith(".bin")) || (result == 11011 && otaManager.filePath.endsWith(".bin"))) {
            otaManager.notifyDevice(gatt.getDevice().getAddress(), 11014, OtaUtils.getErrorMessage(context, 11014), LogType.LOG_D);
            gatt.disconnect();
            return;
        }
        if (result != 11012 && result != 11011) {
            OtaDeviceState device = OtaUtils.findDeviceByAddress(address, otaManager.devices);
            if (OtaUtils.enableNotify(gatt, device)) {
                startDeviceThread(gatt, device);
                return;
            }
            otaManager.notifyDevice(address, 11017, context.getString(R.string.enable_failed_reconnect), LogType.LOG_E);
            gatt.disconnect();
            return;
        }
        // 517 is the largest MTU Android allows. onMtuChanged gets the value actually agreed and
        // checks it against the shared one.
        gatt.requestMtu(517);
    }
}
