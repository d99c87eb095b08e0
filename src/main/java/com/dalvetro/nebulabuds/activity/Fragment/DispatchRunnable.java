/*
 * Holds an integer kind plus two objects and, when run, hands them to one static helper chosen by
 * kind. Kinds 0 to 28 mostly refresh activities and fragments or drive rendering and media
 * helpers. Every other kind is treated as a chunk of Bluetooth data for an RcspDataHandler. The
 * chunk is joined to bytes buffered from earlier runs, and framed packets are scanned out by
 * header pattern, length field and end marker. Each packet is decoded into a CommandPacket, turned
 * into a command, and then either matched against the handler's pending sent commands or reported
 * as an incoming command.
 */
package com.dalvetro.nebulabuds.activity.Fragment;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bytedance.realx.video.EglBase;
import com.bytedance.realx.video.VideoFrame;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorActivity;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment;
import com.dalvetro.nebulabuds.activity.Music.MusicListActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp.AcrossAppActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.audio.AudioActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.translate.SimultaneousTranslateActivity;
import com.dalvetro.nebulabuds.activity.aiWork.Fragment.PageImageFragment;
import com.dalvetro.nebulabuds.activity.aiWork.Fragment.PageTextFragment;
import com.dalvetro.nebulabuds.activity.ble.Brand.BleBrandActivity;
import com.dalvetro.nebulabuds.activity.main.fragment.EquipmentFragment;
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity;
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity$changeVip$1;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.tool.Audio.AudioHelper;
import com.dalvetro.nebulabuds.utils.ImageConverterGifUtil;
import com.dalvetro.nebulabuds.utils.ImageConverterUtil;
import com.ss.bytertc.base.media.EglRenderer;
import com.ss.bytertc.base.media.screen.ScreenAudioCaptureAndroidManager;
import com.ss.bytertc.engine.ui.VideoFrameRender;
import com.ss.bytertc.engine.utils.TextureHelper;
import com.ss.bytertc.engine.video.impl.WebrtcWrapperVideoFrame;
import com.tencent.qcloud.tuikit.tuicallkit.extensions.CallingBellFeature;

import app.nativecrash.RcspDataHandler;
import app.nativecrash.TaskHolder;
import app.bluetooth.ReceivedDataInfo;
import app.bluetooth.SendDataInfo;
import app.bluetooth.factory.DeviceCmdFactory;
import app.devicehistory.TaggedHolder;
import app.util.BytesUtil;
import app.util.DeviceUtils;
import app.util.LogUtil2;
import device.DeviceInfo2;
import command.CommandError;
import command.CommandHeader;
import command.CommandPacket;
import parser.DefaultPacketParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run; 0 to 28 have their own cases, and every other value, including
     * negatives, falls to the Bluetooth packet branch.
     */
    public final int kind;
    /**
     * First operand for the chosen helper; its runtime type must match the cast in that branch or
     * run throws ClassCastException.
     */
    public final Object target;
    /**
     * Second operand, cast per branch like target; in the default branch it must be a
     * ReceivedDataInfo whose data array is parsed.
     */
    public final Object arg;

    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Each explicit case only casts and forwards, then returns, so no branch falls through
        // into another.
        switch (kind) {
            case 0:
                MusicFragment.applyLayoutManager((MusicFragment) target, (GridLayoutManager) arg);
                return;
            case 1:
                LanguageSelectorActivity.updateLanguageList((LanguageSelectorActivity) target, (ArrayList) arg);
                return;
            case 2:
                LanguageSimSelectorDialogFragment.onLanguageResult((LanguageSimSelectorDialogFragment) target, (String) arg);
                return;
            case 3:
                MusicListActivity.applyLayoutManager((MusicListActivity) target, (GridLayoutManager) arg);
                return;
            case 4:
                AcrossAppActivity.showResultText((AcrossAppActivity) target, (String) arg);
                return;
            case 5:
                AudioActivity.showResultText((AudioActivity) target, (String) arg);
                return;
            case 6:
                SimultaneousTranslateActivity.showResultText((SimultaneousTranslateActivity) target, (String) arg);
                return;
            case 7:
                SimultaneousTranslateActivity.handleRecognizer((SimultaneousTranslateActivity) target, (SpeechRecognizer) arg);
                return;
            case 8:
                SimultaneousTranslateActivity.runTask((SimultaneousTranslateActivity) target, (Runnable) arg);
                return;
            case 9:
                SimultaneousTranslateActivity.handleAudioFile((SimultaneousTranslateActivity) target, (File) arg);
                return;
            case 10:
                PageImageFragment.showImage((PageImageFragment) target, (Bitmap) arg);
                return;
            case 11:
                PageTextFragment.showImage((PageTextFragment) target, (Bitmap) arg);
                return;
            case 12:
                BleBrandActivity.updateBrandList((BleBrandActivity) target, (List) arg);
                return;
            case 13:
                EquipmentFragment.handleIntent((EquipmentFragment) target, (Intent) arg);
                return;
            case 14:
                GoogleMemberActivity$changeVip$1.applyVipChange((GoogleMemberActivity) target, (List) arg);
                return;
            case 15:
                LinkTipWindow.showOn((LinkTipWindow) target, (Activity) arg);
                return;
            case 16:
                AudioHelper.handleAudioData((AudioHelper) target, (byte[]) arg);
                return;
            case 17:
                ImageConverterGifUtil.notifyDownloaded((ImageConverterGifUtil.ImageDownloadCallback) target, (File) arg);
                return;
            case 18:
                ImageConverterUtil.notifyDownloaded((ImageConverterUtil.ImageDownloadCallback) target, (File) arg);
                return;
            case 19:
                // Cases 19 through 28 pass target and arg unchanged to the named static methods;
                // nothing else happens here for them.
                EglRenderer.d((EglRenderer) target, (Runnable) arg);
                return;
            case 20:
                EglRenderer.f((EglRenderer) target, (CountDownLatch) arg);
                return;
            case 21:
                EglRenderer.h((EglRenderer) target, (Looper) arg);
                return;
            case 22:
                ScreenAudioCaptureAndroidManager.b((ScreenAudioCaptureAndroidManager) target, (MediaProjection) arg);
                return;
            case 23:
                VideoFrameRender.c((VideoFrameRender) target, (EglBase.Context) arg);
                return;
            case 24:
                TextureHelper.h((TextureHelper) target, (int[]) arg);
                return;
            case 25:
                WebrtcWrapperVideoFrame.c((WebrtcWrapperVideoFrame) target, (VideoFrame) arg);
                return;
            case 26:
                CallingBellFeature.b((CallingBellFeature) target, (AssetFileDescriptor) arg);
                return;
            case 27:
                FragmentStrictMode.b((FragmentStrictMode.Policy) target, (Violation) arg);
                return;
            case 28:
                FragmentStrictMode.a((String) target, (Violation) arg);
                return;
            default:
                RcspDataHandler rcspDataHandler = (RcspDataHandler) target;
                ReceivedDataInfo receivedDataInfo = (ReceivedDataInfo) arg;
                // MTU used when no device info is known
                int i = 530;
                BluetoothDevice bluetoothDevice = receivedDataInfo.device;
                // Known device info replaces the 530 default with the device's own mtu; an mtu of
                // 0 makes the check below skip parsing altogether.
                DeviceInfo2 deviceInfoFomMap = rcspDataHandler.rcspCallback.getDeviceInfo(bluetoothDevice);
                if (deviceInfoFomMap != null) {
                    i = deviceInfoFomMap.mtu;
                }
                TaskHolder taskHolder = rcspDataHandler.buffer;
                int index = 0;
                ArrayList arrayList;
                // A zero mtu or an empty chunk leaves the list null, which ends in the "Not found
                // command." log and leaves the buffered bytes untouched.
                if (i != 0 && receivedDataInfo.data.length != 0) {
                    arrayList = new ArrayList();
                    byte[] bArrF = receivedDataInfo.data;
                    int length = bArrF.length;
                    // The holder's stream keeps incomplete trailing bytes from earlier chunks; it
                    // is drained and reset here so they are parsed once, in front of the new data.
                    ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) taskHolder.second;
                    byte[] bArrByteArray = byteArrayOutputStream.toByteArray();
                    int length2 = bArrByteArray.length;
                    byte[] byteArrF;
                    if (length2 > 0) {
                        // prepend the bytes left over from the previous chunk
                        byte[] bArr = new byte[length2 + length];
                        System.arraycopy(bArrByteArray, 0, bArr, 0, length2);
                        System.arraycopy(bArrF, 0, bArr, length2, length);
                        byteArrayOutputStream.reset();
                        byteArrF = bArr;
                    } else {
                        byteArrF = (byte[]) bArrF.clone();
                    }
                    int length3 = byteArrF.length;
                    int packetStart;
                    int bodyLen;
                    // Each pass of the outer loop extracts at most one framed packet; the loop
                    // ends when the inner scan reports that no packet starts in the rest of the
                    // buffer.
                    for (int idx = 0; idx < length3; idx = android.support.v4.media.a_2.b(packetStart, 4, bodyLen, 1)) {
                        int i2 = byteArrF.length;
                        String str;
                        byte[] bArr2;
                        while (true) {
                            // taskHolder.first serves as the log tag and taskHolder.third as the
                            // header byte pattern that must come right before every packet.
                            str = (String) taskHolder.first;
                            bArr2 = (byte[]) taskHolder.third;
                            if (idx < i2) {
                                // 0xFE marks the start of a header
                                if (byteArrF[idx] != -2) {
                                    idx++;
                                    continue;
                                }
                                // Number of bytes from the candidate header to the end of the
                                // joined buffer; every completeness check below compares against
                                // it.
                                int i4 = i2 - idx;
                                // Too few bytes for even the header pattern: the tail goes to
                                // writeBytes and the scan ends with no packet, so a later chunk
                                // can complete it.
                                if (i4 < bArr2.length) {
                                    taskHolder.writeBytes(idx, i4, byteArrF);
                                } else {
                                    byte[] bArr3 = new byte[bArr2.length];
                                    System.arraycopy(byteArrF, idx, bArr3, 0, bArr2.length);
                                    if (!Arrays.equals(bArr3, bArr2)) {
                                        idx++;
                                        continue;
                                    }
                                    // Past the header there must be more than 4 bytes (flag,
                                    // opCode and a two-byte length) before the length can be read;
                                    // shorter tails are saved as incomplete.
                                    if (i4 > bArr2.length + 4) {
                                        // packetStart points at the flag byte just after the
                                        // header, and the length field sits at packetStart+2 and
                                        // packetStart+3.
                                        packetStart = bArr2.length + idx;
                                        byte[] lengthBytes = new byte[2];
                                        System.arraycopy(byteArrF, packetStart + 2, lengthBytes, 0, 2);
                                        int dataLen = BytesUtil.twoBytesToInt(lengthBytes[0], lengthBytes[1]);
                                        // A body longer than mtu minus 8 is treated as corrupt;
                                        // the scan resumes at packetStart itself, so a header
                                        // hidden inside the bad frame can still be found.
                                        if (dataLen > i - 8) {
                                            LogUtil2.logWarn(str, "findPacketData",
                                                    android.support.v4.media.a_2.i("data length[", dataLen,
                                                    "] over mtu[", i, "], cast away"));
                                            idx = packetStart - 1;
                                            idx++;
                                            continue;
                                        }
                                        // The whole frame, up to the end marker at
                                        // packetStart+4+dataLen, must be present; e.g. a 2-byte
                                        // header at idx 0 with dataLen 3 puts the marker at index
                                        // 9, so at least 10 bytes are needed.
                                        if (i4 > bArr2.length + 4 + dataLen) {
                                            // 0xEF marks the end of a packet
                                            if (byteArrF[packetStart + 4 + dataLen] == -17) {
                                                break;
                                            }
                                            // The end marker is missing at the expected place, so
                                            // this frame is rejected and scanning restarts from
                                            // packetStart.
                                            idx = packetStart - 1;
                                            idx++;
                                            continue;
                                        }
                                        // The frame runs past the end of this chunk, so its bytes
                                        // from the header on are handed to writeBytes for the next
                                        // run.
                                        taskHolder.writeBytes(idx, i4, byteArrF);
                                    } else {
                                        taskHolder.writeBytes(idx, i4, byteArrF);
                                    }
                                }
                            }
                            // Reached when the buffer is used up or a tail was saved; -1 tells the
                            // outer loop that no packet was found.
                            packetStart = -1;
                            break;
                        }
                        // A found packet always has packetStart equal to idx plus the header
                        // length, so only the -1 marker is below the header length and stops the
                        // loop.
                        if (packetStart < bArr2.length) {
                            LogUtil2.logInfo(str, "findPacketData", "No header data found");
                            break;
                        }
                        // Re-reads the same length checked above; the copy holds flag, opCode, the
                        // two length bytes and the body, but not the header or the end marker.
                        bodyLen = BytesUtil.bytesToInt(packetStart + 2, 2, byteArrF);
                        int packetLen = bodyLen + 4;
                        byte[] packetBytes = new byte[packetLen];
                        System.arraycopy(byteArrF, packetStart, packetBytes, 0, packetLen);
                        CommandPacket commandPacketParserPacket;
                        if (packetLen >= 4) {
                            // Unpacks the flag byte lowest bit first, so bits[7] is its top bit
                            // and bits[6] the next; e.g. flags 0xC0 gives type 1 and hasResponse
                            // 1.
                            byte flags = packetBytes[0];
                            byte[] bits = new byte[8];
                            for (int bit = 0; bit < 8; bit++) {
                                bits[bit] = (byte) (flags & 1);
                                flags >>= 1;
                            }
                            int opCode = packetBytes[1] & 0xff;
                            int paramLen = BytesUtil.bytesToInt(2, 2, packetBytes);
                            commandPacketParserPacket = new CommandPacket();
                            int type = bits[7] & 0xff;
                            int hasResponse = bits[6] & 0xff;
                            commandPacketParserPacket.type = type;
                            commandPacketParserPacket.hasResponse = hasResponse;
                            commandPacketParserPacket.opCode = opCode;
                            commandPacketParserPacket.paramLen = paramLen;
                            // With paramLen 0 only type, hasResponse, opCode and paramLen are set,
                            // and paramData stays unset.
                            if (paramLen > 0) {
                                // Type 0 packets carry a status byte at index 4, which moves the
                                // sequence number to index 5; opCode 1 adds an extOpCode byte
                                // after the sequence number.
                                int offset = type == 0 ? 5 : 4;
                                int headerEnd = opCode == 1 ? offset + 2 : offset + 1;
                                // E.g. type 0, opCode 1, paramLen 6: offset 5, headerEnd 7,
                                // expectedLength 3; packetLen is paramLen+4=10, so bytes 7 to 9
                                // become paramData.
                                int expectedLength = paramLen - (headerEnd - 4);
                                // Parameters that cannot fit inside the packet turn the whole
                                // packet into null instead of reading past the array.
                                if (expectedLength < 0 || headerEnd + expectedLength > packetLen) {
                                    commandPacketParserPacket = null;
                                } else {
                                    if (type == 0) {
                                        commandPacketParserPacket.status = packetBytes[4] & 0xff;
                                    }
                                    commandPacketParserPacket.sn = packetBytes[offset] & 0xff;
                                    int dataStart = offset + 1;
                                    if (opCode == 1) {
                                        commandPacketParserPacket.extOpCode = packetBytes[dataStart] & 0xff;
                                        dataStart = offset + 2;
                                    }
                                    // dataStart equals headerEnd here, so dataLength is the same
                                    // value as expectedLength that was bounds-checked above.
                                    int dataLength = paramLen - (dataStart - 4);
                                    byte[] paramData = new byte[dataLength];
                                    System.arraycopy(packetBytes, dataStart, paramData, 0, dataLength);
                                    commandPacketParserPacket.paramData = paramData;
                                }
                            }
                        } else {
                            commandPacketParserPacket = null;
                        }
                        // Malformed packets are dropped from the list without any log entry.
                        if (commandPacketParserPacket != null) {
                            arrayList.add(commandPacketParserPacket);
                        }
                    }
                } else {
                    arrayList = null;
                }
                if (arrayList != null && !arrayList.isEmpty()) {
                    int size = arrayList.size();
                    while (index < size) {
                        Object o = arrayList.get(index);
                        index++;
                        CommandPacket commandPacket = (CommandPacket) o;
                        CommandHeader commandHeaderAnalyzeCommand;
                        if (commandPacket == null) {
                            commandHeaderAnalyzeCommand = null;
                        } else {
                            Map map = com.bumptech.glide.c_2.i();
                            HashMap factories;
                            DeviceCmdFactory factory;
                            // A factory registered for the packet's opCode builds the command when
                            // one exists and returns non-null; otherwise DefaultPacketParser(27)
                            // is tried next.
                            if (map != null && !(factories = (HashMap) map).isEmpty()
                                    && (factory = (DeviceCmdFactory) factories.get(commandPacket.opCode)) != null) {
                                commandHeaderAnalyzeCommand = factory.createCommand(bluetoothDevice, commandPacket);
                            } else {
                                commandHeaderAnalyzeCommand = null;
                            }
                            if (commandHeaderAnalyzeCommand == null) {
                                commandHeaderAnalyzeCommand = new DefaultPacketParser(27).createCommand(bluetoothDevice, commandPacket);
                            }
                        }
                        // Packets of any type other than 1 are replies and must match a pending
                        // sent command; type 1 packets go only to onCommandReceived, even if
                        // parsing gave null.
                        if (commandPacket.type != 1) {
                            CopyOnWriteArrayList copyOnWriteArrayList = rcspDataHandler.pendingCommands;
                            Iterator it2 = copyOnWriteArrayList.iterator();
                            SendDataInfo next;
                            CommandHeader commandHeader;
                            int opCode;
                            // Linear search of the pending list; the first entry with equal
                            // opCode, equal sn and the same device wins.
                            do {
                                if (!it2.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = (SendDataInfo) it2.next();
                                commandHeader = next.command;
                                opCode = commandPacket.opCode;
                            } while (commandHeader.opCode != opCode || commandHeader.sn != commandPacket.sn
                                    || !DeviceUtils.isSameDevice(next.device, bluetoothDevice));
                            if (next == null) {
                                LogUtil2.logInfo("RcspDataHandler", "addRecvData", "not found cache data info. " + commandPacket);
                                // An unmatched reply skips the rest of the loop body, including
                                // the TaggedHolder removal below.
                                continue;
                            }
                            // A reply that no parser could build is reported to the sender as
                            // CommandError(3, 12293) carrying the packet's opCode and sn.
                            if (commandHeaderAnalyzeCommand == null) {
                                CommandError commandError = new CommandError(3, 12293);
                                commandError.opCode = commandPacket.opCode;
                                commandError.sn = commandPacket.sn;
                                rcspDataHandler.callError(next, commandError);
                            } else {
                                rcspDataHandler.onCommandReceived(bluetoothDevice, commandHeaderAnalyzeCommand);
                                // The pending entry's command is swapped for the parsed reply
                                // before callbackCommand, so the callback receives the reply, not
                                // the original request.
                                next.command = commandHeaderAnalyzeCommand;
                                rcspDataHandler.callbackCommand(next);
                            }
                            // The matched request leaves the pending list whether it succeeded or
                            // failed, so a repeated reply with the same sn finds nothing.
                            copyOnWriteArrayList.remove(next);
                            // timeout messages are keyed by (sn << 16) | opCode
                            Handler workHandler = rcspDataHandler.workHandler;
                            CommandHeader sentCommand = next.command;
                            // On success this key comes from the parsed reply now stored in
                            // next.command; e.g. sn 5 with opCode 0x0A gives 0x5000A.
                            int snBits = sentCommand.sn << 16;
                            workHandler.removeMessages(sentCommand.opCode | snBits);
                        } else {
                            rcspDataHandler.onCommandReceived(bluetoothDevice, commandHeaderAnalyzeCommand);
                        }
                        // Drops the cache entry keyed by device, opCode and sn for both matched
                        // replies and incoming commands.
                        TaggedHolder taggedHolder = TaggedHolder.getInstance();
                        ((HashMap) taggedHolder.cache).remove(TaggedHolder.buildKey(bluetoothDevice, commandPacket.opCode, commandPacket.sn));
                    }
                } else {
                    // Reached when the chunk was skipped or no valid packet was found in it.
                    LogUtil2.logInfo("RcspDataHandler", "addRecvData", "Not found command.");
                }
                return;
        }
    }
}
