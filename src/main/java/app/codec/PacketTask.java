/*
 * Runs one send or receive step of a framed device protocol, chosen by opType: 0 packs and writes
 * a Packet, and any other value parses incoming bytes. Sending retries the Bluetooth write, then
 * either caches the command and schedules a timeout message keyed by opCode and sn, or, when no
 * reply is expected, reports the sent command straight back through its callback. Receiving joins
 * any bytes left over from the previous chunk, scans for frames that run from the head bytes to a
 * 0xEF tail, and decodes each frame into a RawPacket. Each decoded reply is matched against the
 * cache that the send path fills; a match cancels its timeout and posts the callback on
 * postHandler.
 */
package app.codec;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import androidx.camera.video.q_2;

import com.jieli.jl_rcsp.impl.r_2;
import com.jieli.jl_rcsp.tool.datahandles.DataInfoCache;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import callback.RcspCallback;
import app.device2.CmdFactory;
import packet.Packet;
import protocol.BaseCommand;
import protocol.RawPacket;
import protocol.RcspError;
import app.util.HexUtils;
import app.util.JLog;

public final class PacketTask implements Runnable {

    public final PacketSender owner;
    public final Packet command;
    /**
     * Selects the branch in run: 0 sends command, and every other value treats command.data as
     * received bytes.
     */
    public final int opType;

    public PacketTask(PacketSender owner, Packet command, int opType) {
        this.opType = opType;
        this.owner = owner;
        this.command = command;
    }

    @Override
    public final void run() {
        switch (opType) {
            // === sendData ===
            case 0: {
                // A packing failure leaves result false, so it ends in the same error report as a
                // failed write.
                PacketSender owner = this.owner;
                Packet cmd = command;

                //打包数据
                byte[] data = ByteUtils.pack(cmd.rawPacket);
                boolean result = false;
                if (data == null) {
                    JLog.logInfo(owner.tag, "sendData", "Packing data failed.");
                } else {
                    BluetoothDevice device = cmd.device;
                    int sendMtu = owner.mtuProvider.getSendMtu(device);

                    // Frames longer than the device's send MTU are not split; they are rejected,
                    // and the code reports error 12288 below.
                    if (data.length > sendMtu) { //判断数据包大小
                        JLog.logError(owner.tag, "sendData", "The length of the sent data exceeds the limit[" + sendMtu + "].");
                    } else {
                        // Makes up to three write attempts, 10 ms apart, and stops at the first
                        // success; an interrupt during the pause is printed and the retries go on.
                        for (int i = 0; i < 3; i++) {
                            device = cmd.device;
                            result = owner.bufferFactory.sendDataToDevice(device, data); //发送至设备
                            if (result) break;
                            try {
                                Thread.sleep(10L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        JLog.logDebug(owner.tag, "sendData", "result : " + result + ", data : [" + HexUtils.bytesToHex(data) + "]");
                    }
                }

                if (!result) {
                    owner.reportError(cmd, new RcspError(12288));
                } else if (cmd.rawPacket.needResponse == 1) {
                    owner.dataInfoCache.add(cmd);
                    Handler handler = owner.timeoutHandler;
                    RawPacket rawPacket = cmd.rawPacket;
                    // Packs opCode into the low 16 bits and sn above them, e.g. opCode 0x0B with
                    // sn 5 gives 0x5000B; the receive branch builds the same key to cancel this
                    // message.
                    int msgId = rawPacket.opCode | (rawPacket.sn << 16);
                    // If no reply removes it first, the message carrying a BleDataBlockEvent is
                    // delivered after cmd.timeout milliseconds.
                    handler.sendMessageDelayed(handler.obtainMessage(msgId, new BleDataBlockEvent(owner, cmd)), cmd.timeout);
                } else {
                    // No reply is expected, so the sent packet itself is parsed into a BaseCommand
                    // and handed to the callback as the result.
                    RawPacket rawData = cmd.rawPacket;
                    int sn = rawData.sn;
                    int targetSn = 256;
                    // The packet is parsed with sn set to 256, and the original sn is copied back
                    // onto the parsed command only; rawPacket.sn stays 256 afterwards.
                    rawData.sn = targetSn;
                    BaseCommand baseCommand = ByteUtils.parseCommand(cmd.device, rawData);
                    if (baseCommand != null) baseCommand.sn = sn;
                    RcspCallback cb = cmd.callback;
                    if (cb != null && baseCommand != null) { //回调设备数据结果至APP
                        owner.postHandler.post(new ResponseRunnable(cb, 0, cmd, baseCommand));
                    }
                }
                return;
            }

            // === addRecvData ===
            default: {
                PacketSender owner = this.owner;
                Packet cmd = this.command;
                BluetoothDevice device = cmd.device;

                int encryptMTU = owner.mtuProvider.getReceiveMtu(device);
                byte[] data = cmd.data;
                RcspCallbackHandler parser = owner.dataParser;

                //如果数据包异常，return null
                ArrayList<RawPacket> parsedPackets;
                // A zero receive MTU or a null or empty chunk gives null, which ends at the "Not
                // found command." warning below.
                if (encryptMTU == 0) parsedPackets = null;
                else if (data == null) parsedPackets = null;
                else if (data.length == 0) parsedPackets = null;
                else {
                    parsedPackets = new ArrayList<>();
                    int dateLength = data.length;
                    // parser.secondary holds the tail of an incomplete frame from an earlier call,
                    // written by writeRange; it is put in front of the new bytes and then cleared,
                    // so no byte is used twice.
                    ByteArrayOutputStream ds = (ByteArrayOutputStream) parser.secondary;
                    byte[] cacheData = ds.toByteArray();
                    if (cacheData.length > 0) {
                        byte[] mergeData = new byte[cacheData.length + dateLength];
                        System.arraycopy(cacheData, 0, mergeData, 0, cacheData.length);
                        System.arraycopy(data, 0, mergeData, cacheData.length, dateLength);
                        ds.reset();
                        data = mergeData;
                    } else {
                        data = data.clone();
                    }

                    dateLength = data.length;
                    String mtu = android.support.v4.media.a_2.f(encryptMTU, "protocol mtu : ");
                    String parserTag = (String) parser.primary;
                    JLog.logDebug(parserTag, "findPacketData", mtu);

                    int offset = 0;
                    // Each pass looks for one frame from offset onward, and the pass ends by
                    // moving offset past that frame.
                    while (offset < dateLength) {
                        int loop = data.length;
                        byte[] headBytes = (byte[]) parser.tertiary;

                        // Search for a complete packet; -1 if none is found
                        int prefixIndex2 = -1;
                        for (; offset < loop; offset++) {
                            if (data[offset] != -2) continue;  // 0xFE

                            // Too few bytes are left to hold the head, so the rest is cached for
                            // the next chunk. prefixIndex2 stays -1, which ends the outer loop at
                            // the check below.
                            if ((loop - offset) < headBytes.length) { //压缩包头部不足特殊数据字段大小， 数据记录下
                                parser.writeRange(offset, loop - offset, data);
                                break;
                            }

                            // 检查头部特殊数据是否正确
                            byte[] source_headBytes = new byte[headBytes.length];
                            System.arraycopy(data, offset, source_headBytes, 0, source_headBytes.length);
                            // A 0xFE that does not start the full head sequence is skipped, and
                            // the scan moves on by one byte.
                            if (!Arrays.equals(source_headBytes, headBytes)) {
                                continue;
                            }

                            // The head is followed by a flags byte, an opCode byte and a two-byte
                            // length; if these are not all present yet, the partial frame is
                            // cached.
                            if ((loop - offset) <= (headBytes.length + 4)) {
                                parser.writeRange(offset, loop - offset, data);
                                break;
                            }

                            //检查尾部特殊数据是否端正
                            int headerEnd = headBytes.length + offset;
                            // 计算payload长度
                            byte[] lengthData = new byte[2];
                            // With a 3-byte head at offset 10, headerEnd is 13 and the length
                            // comes from bytes 15 and 16.
                            System.arraycopy(data, headerEnd + 2, lengthData, 0, lengthData.length);
                            int payloadLength = HexUtils.twoBytesToInt(lengthData[0], lengthData[1]);

                            // The payload may take at most MTU minus 8 bytes, e.g. 504 with an MTU
                            // of 512.
                            if (payloadLength > encryptMTU - 8) { //检查 payload 长度
                                JLog.logWarn(parserTag, "findValidRcspHeadIndex",
                                        android.support.v4.media.a_2.e(payloadLength, encryptMTU, "data length[",
                                                "] over MAX_RECEIVE_MTU[", "], cast away"));
                                // The loop's offset++ makes this headerEnd, so scanning resumes
                                // just after the rejected head.
                                offset = headerEnd - 1;
                                continue;
                            }

                            // The frame must fit with its tail byte included, so the remaining
                            // byte count has to exceed head + 4 + payloadLength.
                            if ((loop - offset) <= (headBytes.length + 4 + payloadLength)) {  //检查 压缩包长度
                                parser.writeRange(offset, loop - offset, data);
                                break;
                            }

                            // The tail byte sits right after the payload: with headerEnd 13 and
                            // payload 5 it is expected at index 22.
                            int index_Of_FF_Prefix = headerEnd + 4 + payloadLength;
                            if (data[index_Of_FF_Prefix] != -17) { //检查 0xEF
                                //异常数据包
                                offset = headerEnd - 1;
                                continue;
                            }

                            prefixIndex2 = headerEnd;
                            break;
                        }

                        // A frame found by the scan gives headerEnd, which is at least
                        // headBytes.length, so only the -1 "not found" result passes this test.
                        if (prefixIndex2 < headBytes.length) {
                            JLog.logInfo(parserTag, "findPacketData", "No header data found.");
                            break;
                        }

                        int payloadLength = HexUtils.readIntAt(prefixIndex2 + 2, 2, data);
                        JLog.logDebug(parserTag, "findPacketData", q_2.f(prefixIndex2, payloadLength, "prefixIndex = ", ", paramLen = "));
                        // The copied frame is the flags byte, opCode and the two length bytes plus
                        // the payload; the head and the tail byte are left out.
                        int packetLength = payloadLength + 4;
                        byte[] dataLen = new byte[packetLength];
                        System.arraycopy(data, prefixIndex2, dataLen, 0, packetLength);

                        RawPacket rawPacket_Payload_InBox;
                        if (packetLength >= 4) {
                            byte[] bits = HexUtils.byteToBitArray(dataLen[0]);
                            int opCode = dataLen[1] & 0xff;
                            int paramLength = HexUtils.readIntAt(2, 2, dataLen);
                            rawPacket_Payload_InBox = new RawPacket();
                            // kind and needResponse come from positions 7 and 6 of the flags
                            // byte's bit array.
                            int kind = bits[7] & 0xff;
                            int needResponse = bits[6] & 0xff;
                            rawPacket_Payload_InBox.kind = kind;
                            rawPacket_Payload_InBox.needResponse = needResponse;
                            rawPacket_Payload_InBox.opCode = opCode;
                            rawPacket_Payload_InBox.paramLength = paramLength;
                            if (paramLength > 0) {
                                int index = 4;
                                // The parameter area starts with a status byte (responses only,
                                // kind 0), then the sn byte, then a subOpCode byte when opCode is
                                // 1; e.g. kind 0 with opCode 1 needs at least 3 bytes.
                                int headerSize = (kind == 0 ? 2 : 1) + (opCode == 1 ? 1 : 0);
                                if (paramLength < headerSize || paramLength > dataLen.length - 4) {
                                    JLog.logWarn(parserTag, "parsePacketData", "Invalid param length : " + paramLength);
                                    rawPacket_Payload_InBox = null;
                                } else {
                                    // Responses carry a status byte before the sn
                                    if (kind == 0) {
                                        rawPacket_Payload_InBox.status = dataLen[4] & 0xff;
                                        index = 5;
                                    }
                                    rawPacket_Payload_InBox.sn = dataLen[index] & 0xff;
                                    int payloadStart = index + 1;
                                    if (opCode == 1) {
                                        rawPacket_Payload_InBox.subOpCode = dataLen[payloadStart] & 0xff;
                                        payloadStart = index + 2;
                                    }
                                    // The bytes already used by status, sn and subOpCode are taken
                                    // off, e.g. kind 0 with opCode 1 gives payloadStart 7, so a
                                    // paramLength of 10 leaves a 7-byte payload.
                                    int payloadSize = paramLength - (payloadStart - 4);
                                    byte[] payload = new byte[payloadSize];
                                    System.arraycopy(dataLen, payloadStart, payload, 0, payloadSize);
                                    rawPacket_Payload_InBox.payload = payload;
                                    JLog.logDebug(parserTag, "parsePacketData",
                                            String.format(Locale.ENGLISH, "packet type : %d, opCode : %d(0x%X), sn :%d",
                                                    rawPacket_Payload_InBox.kind, rawPacket_Payload_InBox.opCode,
                                                    rawPacket_Payload_InBox.opCode, rawPacket_Payload_InBox.sn));
                                }
                            }
                        } else {
                            rawPacket_Payload_InBox = null;
                        }
                        // A frame with paramLength 0 is still kept, with its sn, status and
                        // payload left at their defaults; a frame with an invalid length is
                        // dropped.
                        if (rawPacket_Payload_InBox != null) {
                            parsedPackets.add(rawPacket_Payload_InBox);
                        }
                        offset = android.support.v4.media.a_2.b(prefixIndex2, 4, payloadLength, 1);
                    }
                }

                String tag = owner.tag;
                if (parsedPackets == null || parsedPackets.isEmpty()) {
                    JLog.logWarn(tag, "addRecvData", "Not found command.");
                    return;
                }
                for (RawPacket rawData : parsedPackets) {
                    //压缩包类型
                    int compress_kind = rawData.kind;
                    r_2 bufferFactory = owner.bufferFactory;

                    // Packets of kind 1 go straight to bufferFactory without a cache lookup, so
                    // they cancel no timeout, post no callback and reach no CmdFactory dispatch.
                    if (compress_kind == 1) {
                        bufferFactory.receiveDataFromDevice(cmd.device, rawData);
                        continue;
                    }

                    DataInfoCache dataInfoCache = owner.dataInfoCache;
                    Packet rcspData = dataInfoCache.getDataInfo(rawData);

                    // A reply with no matching sent command is skipped; the frame was already
                    // consumed, so nothing is kept for a retry.
                    if (rcspData == null) {
                        JLog.logWarn(tag, "addRecvData", "No cached command found. " + rawData);
                        continue;
                    }

                    BluetoothDevice device2 = rcspData.device;
                    BaseCommand command = ByteUtils.parseCommand(device2, rawData);

                    // A parse failure reports error 12289 to the cached command, but the cache
                    // entry and its timeout are still cleared below.
                    if (command == null) {
                        RcspError error = new RcspError(12289);
                        owner.reportError(rcspData, error);
                    } else {
                        bufferFactory.receiveDataFromDevice(cmd.device, rawData);
                    }

                    dataInfoCache.remove(rcspData);
                    Handler handler = owner.timeoutHandler;
                    RawPacket cachedPacket = rcspData.rawPacket;
                    // Rebuilds the key from the cached request's opCode and sn, so it cancels the
                    // exact timeout scheduled on the send path.
                    int what = cachedPacket.opCode | (cachedPacket.sn << 16);
                    handler.removeMessages(what);
                    RcspCallback cb = rcspData.callback;
                    if (cb != null && command != null) {
                        owner.postHandler.post(new ResponseRunnable(cb, 0, rcspData, command));
                    }

                    CmdFactory.getInstance().dispatch(rcspData.device, rawData);
                }
                return;
            }
        }
    }
}
