/*
 * Turns raw packets from a Bluetooth device into command objects. The `kind` value fixed at
 * construction picks one group of opcodes, and a packet outside that group yields null. Packets
 * whose type is 1 are decoded into the parameters of a freshly built command. Any other type is
 * handled as a reply: the payload is wrapped in a reply object and attached, with the packet
 * status, to the command `CmdFactory` returns for the device, opcode and sequence, or else to a
 * new command with default parameters. `DeviceConfigs` supplies the device's maximum MTU, which is
 * used for a fallback value and a length limit.
 */
package app.device.response;

import app.codec.ByteUtils;

import android.bluetooth.BluetoothDevice;

import com.ralnevan.lite.format.l_2;
import com.jieli.jl_rcsp.model.response.ADVInfoResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import channel.DeviceInfoParam;
import app.channel.FlagsParam;
import app.channel.IntValueParam;
import app.channel.SearchDevParam;
import app.channel.SysInfoParam;
import app.channel.TripleByteParam;
import app.channel.UpdateDataParam;
import app.channel.UpdateSysInfoParam;

import app.protocol.command.ByteParamCommand;
import app.protocol.command.IntParam;

import app.device2.CmdFactory;
import app.device2.DeviceConfigs;

import app.util.HexUtils;
import app.util.JLog;

import parser.ParserInterface;

import packet.BaseCommand;
import packet.RawPacket;

import result.ExtraCmd;
import result.ItemCmd;
import result.StatusCmd;

import response.ByteParam;
import response.IntValueResponse;
import response.SearchResponse;
import response.VolumeResponse;

import basic.EmptyCommand;
import basic.FlagsCommand;
import basic.TripleByteCommand;

import system.ByteListCommand;
import system.SysInfoCommand;
import system.UpdateSysInfoCommand;

import device.DeviceInfoCommand;
import device.IntCommand;
import device.IntValueCommand;
import device.SimpleIntCommand;
import device.UpdateDataCommand;

/**
 * Holds no state beyond the immutable `kind`, so one instance can be reused for any number of
 * packets; each call builds or fills a command and keeps nothing afterwards.
 */
public final class ResponseFactory implements ParserInterface {
    /**
     * Selects the opcode group: 0 handles opcode 25, 1 handles 216, 2 handles 209, 3 handles 210,
     * 4 and 5, 4 handles 7, 8 and 9, and any other value handles 192 to 196.
     */
    public final int kind;

    /**
     * No range check is made, so any int is accepted; values outside 0 to 4 all land on the 192 to
     * 196 group.
     */
    public ResponseFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Returns null when the packet is null, its opcode is not in this instance's group, or the
     * type and opcode pair has no branch. Every branch copies the packet sequence onto any command
     * it builds, so replies can be matched to requests. Reply branches cast the factory's command
     * to a fixed class, so a command of another class for that opcode throws ClassCastException.
     */
    @Override
    public final BaseCommand parse(BluetoothDevice bluetoothDevice, RawPacket rawPacket) {
        int opCode;
        SysInfoParam sysInfoParam;
        // Each case checks for a null packet before reading any field, and falls to the shared
        // null return through its break.
        switch (this.kind) {
            case 0:
                if (rawPacket != null && rawPacket.opCode == 25) {
                    byte[] payload = rawPacket.payload;
                    // Type 1 decodes the payload into search parameters below; every other type
                    // builds a reply and returns from inside this block.
                    if (rawPacket.type != 1) {
                        // The factory is asked for a command matching this device, opcode and
                        // sequence; a null result makes the code build a fresh `SearchResponse`
                        // instead.
                        BaseCommand existingCommand = CmdFactory.getInstance().createCommand(bluetoothDevice, rawPacket.opCode, rawPacket.seq);
                        l_2 statusCmd;
                        // An empty or null payload gives 0 here. Otherwise the first byte is read
                        // unsigned, so 0xFF becomes 255 rather than -1.
                        if (payload != null && payload.length > 0) {
                            char[] hexChars = HexUtils.HEX_CHARS;
                            statusCmd = new StatusCmd(payload[0] & 0xff, 6);
                        } else {
                            statusCmd = new StatusCmd(0, 6);
                        }
                        // The whole raw payload, possibly null, is kept on the reply next to the
                        // decoded first byte.
                        statusCmd.b = payload;
                        // On this path only the status and the reply are set; the factory command
                        // keeps its own sequence.
                        if (existingCommand != null) {
                            SearchResponse searchResponse = (SearchResponse) existingCommand;
                            searchResponse.status = rawPacket.status;
                            searchResponse.response = statusCmd;
                            return searchResponse;
                        }
                        // The fresh command carries default parameters with `extra` 0, because a
                        // reply packet has no search fields to decode.
                        SearchDevParam searchDevParam = new SearchDevParam(4);
                        searchDevParam.extra = 0;
                        SearchResponse searchResponse2 = new SearchResponse(searchDevParam);
                        searchResponse2.seq = rawPacket.seq;
                        searchResponse2.status = rawPacket.status;
                        searchResponse2.response = statusCmd;
                        return searchResponse2;
                    }
                    // Each field keeps 0 when the payload is too short to reach it, so a partial
                    // payload still gives a complete parameter set.
                    int searchType = 0;
                    int subType = 0;
                    int value = 0;
                    int mode = 0;
                    int extra = 0;
                    if (payload != null && payload.length > 0) {
                        char[] hexChars = HexUtils.HEX_CHARS;
                        searchType = payload[0] & 0xff;
                        // Fields are read in order and each needs all the bytes before it. For
                        // example, a 3-byte payload sets type and subType but leaves value at 0,
                        // because value needs bytes 2 and 3 together. A 5-byte payload sets
                        // everything except `extra`.
                        if (payload.length > 1) {
                            subType = payload[1] & 0xff;
                            if (payload.length > 3) {
                                // `value` is built from the two payload bytes 2 and 3 by
                                // `HexUtils.twoBytesToInt`.
                                value = HexUtils.twoBytesToInt(payload[2], payload[3]);
                                if (payload.length > 4) {
                                    mode = payload[4] & 0xff;
                                    if (payload.length > 5) {
                                        extra = payload[5] & 0xff;
                                    }
                                }
                            }
                        }
                    }
                    // The decoded fields go into the parameter object before it is handed to the
                    // command constructor.
                    SearchDevParam searchDevParam2 = new SearchDevParam(4);
                    searchDevParam2.type = searchType;
                    searchDevParam2.subType = subType;
                    searchDevParam2.value = value;
                    searchDevParam2.mode = mode;
                    searchDevParam2.extra = extra;
                    SearchResponse searchResponse3 = new SearchResponse(searchDevParam2);
                    searchResponse3.seq = rawPacket.seq;
                    return searchResponse3;
                }
                break;
            case 1:
                // Volume group: only opcode 216 is accepted by this instance.
                if (rawPacket != null && rawPacket.opCode == 216) {
                    byte[] payload = rawPacket.payload;
                    if (rawPacket.type != 1) {
                        BaseCommand existingCommand = CmdFactory.getInstance().createCommand(bluetoothDevice, rawPacket.opCode, rawPacket.seq);
                        // The reply object is built with fixed arguments and only the raw payload
                        // added; the volume value is not decoded on the reply path.
                        l_2 reply = new l_2(3, (byte) 0);
                        reply.b = payload;
                        if (existingCommand != null) {
                            VolumeResponse volumeResponse = (VolumeResponse) existingCommand;
                            volumeResponse.response = reply;
                            volumeResponse.seq = rawPacket.seq;
                            volumeResponse.status = rawPacket.status;
                            return volumeResponse;
                        }
                        // With no factory command, a placeholder built with volume 0 carries the
                        // reply.
                        VolumeResponse volumeResponse2 = new VolumeResponse(0);
                        volumeResponse2.response = reply;
                        volumeResponse2.seq = rawPacket.seq;
                        volumeResponse2.status = rawPacket.status;
                        return volumeResponse2;
                    }
                    // At least four bytes are needed to read an int from offset 0. A null payload
                    // or one of 0 to 3 bytes gives 0 instead of failing.
                    VolumeResponse volumeResponse3 = new VolumeResponse((payload == null || payload.length < 4) ? 0 : HexUtils.readIntAt(0, 4, payload));
                    volumeResponse3.seq = rawPacket.seq;
                    return volumeResponse3;
                }
                break;
            case 2:
                // Opcode 209 handling: type 1 reads a two-byte value, and other types wrap it in
                // an `ExtraCmd` reply.
                if (rawPacket != null && rawPacket.opCode == 209) {
                    byte[] payload = rawPacket.payload;
                    if (rawPacket.type != 1) {
                        BaseCommand existingCommand = CmdFactory.getInstance().createCommand(bluetoothDevice, rawPacket.opCode, rawPacket.seq);
                        // The constant 530 is passed to both `ExtraCmd` and the fallback
                        // `IntValueParam` below, so the two stay in step.
                        ExtraCmd extraCmd = new ExtraCmd(530);
                        extraCmd.b = payload;
                        // Payloads shorter than two bytes leave `extraCmd.value` at whatever
                        // `ExtraCmd` sets by default; only the raw bytes are stored.
                        if (payload != null && payload.length >= 2) {
                            extraCmd.value = HexUtils.twoBytesToInt(payload[0], payload[1]);
                        }
                        if (existingCommand != null) {
                            IntValueResponse intValueResponse = (IntValueResponse) existingCommand;
                            intValueResponse.status = rawPacket.status;
                            intValueResponse.response = extraCmd;
                            return intValueResponse;
                        }
                        // The fresh fallback command takes the sequence from the packet. The
                        // factory path above keeps its own sequence.
                        IntValueResponse intValueResponse2 = new IntValueResponse(new IntValueParam(530));
                        intValueResponse2.seq = rawPacket.seq;
                        intValueResponse2.status = rawPacket.status;
                        intValueResponse2.response = extraCmd;
                        return intValueResponse2;
                    }
                    // The device's configured maximum MTU is fetched first so it can stand in when
                    // the payload is missing or has fewer than two bytes.
                    int maxMtu = DeviceConfigs.getInstance().getMaxMtu(bluetoothDevice);
                    // For example, a one-byte payload ignores that byte and uses the MTU from
                    // `DeviceConfigs`, while two or more bytes are combined by `twoBytesToInt` and
                    // any further bytes are ignored.
                    int value = (payload != null && payload.length >= 2) ? HexUtils.twoBytesToInt(payload[0], payload[1]) : maxMtu;
                    IntValueResponse intValueResponse3 = new IntValueResponse(new IntValueParam(value));
                    intValueResponse3.seq = rawPacket.seq;
                    return intValueResponse3;
                }
                break;
            case 3:
                // `opCode` is assigned inside the condition and reused by every branch below, so
                // the packet field is read once.
                if (rawPacket != null && ((opCode = rawPacket.opCode) == 210 || opCode == 4 || opCode == 5)) {
                    byte[] payload = rawPacket.payload;
                    // Type 1 decodes the payload per opcode. Because `opCode` is always 210, 4 or
                    // 5 here, one of the three branches always returns.
                    if (rawPacket.type == 1) {
                        if (opCode == 4) {
                            // Defaults of 1, 16 and 1 are used when the payload has fewer than two
                            // bytes. Two bytes replace only the first two values, and the third
                            // needs a third byte.
                            byte first = 1;
                            byte second = 16;
                            byte third = 1;
                            if (payload != null && payload.length >= 2) {
                                first = payload[0];
                                second = payload[1];
                                // For example, a payload of {2, 32} gives (2, 32, 1): the default
                                // third byte survives.
                                if (payload.length >= 3) {
                                    third = payload[2];
                                }
                            }
                            TripleByteCommand tripleByteCommand = new TripleByteCommand(new TripleByteParam(first, second, third));
                            tripleByteCommand.seq = rawPacket.seq;
                            return tripleByteCommand;
                        }
                        if (opCode == 5) {
                            byte value = 0;
                            boolean flagBit0 = false;
                            boolean flagBit1 = false;
                            boolean flagBit2 = false;
                            // The first byte is taken signed as `value`; the flags need a second
                            // byte, and without one all three stay false.
                            if (payload != null && payload.length > 0) {
                                value = payload[0];
                                if (payload.length > 1) {
                                    // second byte holds three bit flags
                                    byte flags = payload[1];
                                    // Each flag tests one bit of the second byte. For example,
                                    // 0x06 gives flagBit0 false, flagBit1 true and flagBit2 true;
                                    // bits 3 to 7 are ignored.
                                    flagBit0 = (flags & 1) == 1;
                                    flagBit1 = (flags & 2) == 2;
                                    flagBit2 = (flags & 4) == 4;
                                }
                            }
                            FlagsParam flagsParam = new FlagsParam();
                            flagsParam.value = value;
                            flagsParam.flagBit0 = flagBit0;
                            flagsParam.flagBit1 = flagBit1;
                            flagsParam.flagBit2 = flagBit2;
                            FlagsCommand flagsCommand = new FlagsCommand(flagsParam);
                            flagsCommand.seq = rawPacket.seq;
                            return flagsCommand;
                        }
                        // Opcode 210 has no payload fields to decode, so an empty command carrying
                        // only the sequence is returned.
                        if (opCode == 210) {
                            EmptyCommand emptyCommand = new EmptyCommand();
                            emptyCommand.seq = rawPacket.seq;
                            return emptyCommand;
                        }
                    } else {
                        // Every non-type-1 opcode in this group first looks up a factory command,
                        // and each branch below falls back to a fresh one when it is null.
                        BaseCommand existingCommand = CmdFactory.getInstance().createCommand(bluetoothDevice, rawPacket.opCode, rawPacket.seq);
                        if (opCode == 4) {
                            // A `ByteParamCommand` is used as the reply object here and for opcode
                            // 5, while opcode 210 uses a plain `l_2`.
                            l_2 reply = new ByteParamCommand(3, (byte) 0);
                            reply.b = payload;
                            if (existingCommand != null) {
                                TripleByteCommand tripleByteCommand2 = (TripleByteCommand) existingCommand;
                                tripleByteCommand2.status = rawPacket.status;
                                tripleByteCommand2.response = reply;
                                return tripleByteCommand2;
                            }
                            // The fallback uses the same 1, 16, 1 defaults as the decode path, so
                            // a reply with no factory command looks like an empty request.
                            TripleByteCommand tripleByteCommand3 = new TripleByteCommand(new TripleByteParam((byte) 1, (byte) 16, (byte) 1));
                            tripleByteCommand3.seq = rawPacket.seq;
                            tripleByteCommand3.status = rawPacket.status;
                            tripleByteCommand3.response = reply;
                            return tripleByteCommand3;
                        }
                        if (opCode == 5) {
                            // The reply gets the raw payload, and the decoded first byte is not
                            // stored on it.
                            l_2 reply = new ByteParamCommand(3, (byte) 0);
                            int first = 0;
                            if (payload != null && payload.length >= 1) {
                                first = payload[0];
                            }
                            reply.b = payload;
                            if (existingCommand != null) {
                                FlagsCommand flagsCommand2 = (FlagsCommand) existingCommand;
                                flagsCommand2.status = rawPacket.status;
                                flagsCommand2.response = reply;
                                return flagsCommand2;
                            }
                            // The fallback parameters set `value` to 0 and leave the flags at
                            // their field defaults.
                            FlagsParam flagsParam2 = new FlagsParam();
                            flagsParam2.value = 0;
                            FlagsCommand flagsCommand3 = new FlagsCommand(flagsParam2);
                            flagsCommand3.seq = rawPacket.seq;
                            flagsCommand3.status = rawPacket.status;
                            flagsCommand3.response = reply;
                            return flagsCommand3;
                        }
                        // Opcode 210 replies wrap the payload in a plain `l_2` with the same
                        // constructor arguments as the other replies.
                        if (opCode == 210) {
                            l_2 reply = new l_2(3, (byte) 0);
                            reply.b = payload;
                            if (existingCommand != null) {
                                EmptyCommand emptyCommand2 = (EmptyCommand) existingCommand;
                                emptyCommand2.status = rawPacket.status;
                                emptyCommand2.response = reply;
                                return emptyCommand2;
                            }
                            EmptyCommand emptyCommand3 = new EmptyCommand();
                            emptyCommand3.seq = rawPacket.seq;
                            emptyCommand3.status = rawPacket.status;
                            emptyCommand3.response = reply;
                            return emptyCommand3;
                        }
                    }
                }
                break;
            case 4:
                // System-info group: only opcodes 7, 8 and 9 go further, and any other opcode
                // breaks out to the null return.
                if (rawPacket != null) {
                    opCode = rawPacket.opCode;
                    if (opCode == 7 || opCode == 8 || opCode == 9) {
                        byte[] payload = rawPacket.payload;
                        if (rawPacket.type == 1) {
                            if (opCode == 7) {
                                byte head = 0;
                                int value = 0;
                                // One head byte and a four-byte value need at least five bytes.
                                // With fewer, both stay 0, and any bytes after the fifth are
                                // ignored.
                                if (payload != null && payload.length >= 5) {
                                    head = payload[0];
                                    byte[] valueBytes = new byte[4];
                                    // The four value bytes are copied out from offset 1 so
                                    // `bytesToInt` gets an array that starts at the value.
                                    System.arraycopy(payload, 1, valueBytes, 0, 4);
                                    value = HexUtils.bytesToInt(valueBytes);
                                }
                                sysInfoParam = new SysInfoParam(head, value);
                                SysInfoCommand sysInfoCommand = new SysInfoCommand(sysInfoParam);
                                sysInfoCommand.seq = rawPacket.seq;
                                return sysInfoCommand;
                            }
                            if (opCode == 8) {
                                // A head of -1 marks an empty or null payload, and the list is
                                // then built from an empty array, never from null.
                                byte head = -1;
                                if (payload == null || payload.length <= 0) {
                                    payload = new byte[0];
                                } else {
                                    head = payload[0];
                                    // The first byte is split off as the head and the rest becomes
                                    // the list. For example, {2, 10, 11} gives head 2 and list
                                    // {10, 11}, and a single byte {2} gives head 2 and an empty
                                    // list.
                                    byte[] rest = new byte[payload.length - 1];
                                    if (payload.length > 1) {
                                        System.arraycopy(payload, 1, rest, 0, rest.length);
                                    }
                                    payload = rest;
                                }
                                // `ByteUtils.toList` turns the remaining bytes into the list
                                // carried by the parameter.
                                ArrayList list = ByteUtils.toList(payload);
                                ByteListCommand byteListCommand = new ByteListCommand(new ByteParam(head, list, 2));
                                byteListCommand.seq = rawPacket.seq;
                                return byteListCommand;
                            }
                            if (opCode == 9) {
                                byte head = -1;
                                if (payload == null || payload.length <= 0) {
                                    payload = new byte[0];
                                } else {
                                    head = payload[0];
                                    // Opcode 9 splits head and tail the same way as opcode 8, but
                                    // puts them in `UpdateSysInfoParam` fields instead.
                                    byte[] rest = new byte[payload.length - 1];
                                    if (payload.length > 1) {
                                        System.arraycopy(payload, 1, rest, 0, rest.length);
                                    }
                                    payload = rest;
                                }
                                ArrayList list = ByteUtils.toList(payload);
                                UpdateSysInfoParam updateSysInfoParam = new UpdateSysInfoParam(4);
                                updateSysInfoParam.items = list;
                                updateSysInfoParam.type = head;
                                String simpleName = UpdateSysInfoCommand.class.getSimpleName();
                                // The opcode 9 and the class's simple name are passed to the
                                // constructor together with the parameters.
                                UpdateSysInfoCommand updateSysInfoCommand = new UpdateSysInfoCommand(9, simpleName, updateSysInfoParam);
                                updateSysInfoCommand.seq = rawPacket.seq;
                                return updateSysInfoCommand;
                            }
                        } else {
                            // The reply path handles opcodes 7 and 8 only; an opcode 9 packet that
                            // is not type 1 reaches no branch and ends with a null return.
                            BaseCommand existingCommand = CmdFactory.getInstance().createCommand(bluetoothDevice, rawPacket.opCode, rawPacket.seq);
                            if (opCode == 7) {
                                ItemCmd itemCmd = new ItemCmd(3, (byte) 0);
                                itemCmd.b = payload;
                                // The items are decoded only when the packet status is 0. A
                                // non-zero status still returns the reply, but with just the raw
                                // bytes set.
                                if (rawPacket.status == 0) {
                                    char[] digits = ByteUtils.DIGITS;
                                    if (payload != null && payload.length > 0) {
                                        byte head = payload[0];
                                        // The type and items are set only when at least one byte
                                        // follows the head, so a one-byte payload leaves both at
                                        // their defaults.
                                        if (payload.length > 1) {
                                            byte[] rest = new byte[payload.length - 1];
                                            System.arraycopy(payload, 1, rest, 0, rest.length);
                                            ArrayList list = ByteUtils.toList(rest);
                                            itemCmd.type = head;
                                            itemCmd.items = list;
                                        }
                                    }
                                }
                                if (existingCommand != null) {
                                    SysInfoCommand sysInfoCommand2 = (SysInfoCommand) existingCommand;
                                    sysInfoCommand2.status = rawPacket.status;
                                    sysInfoCommand2.response = itemCmd;
                                    return sysInfoCommand2;
                                }
                                // The fallback system-info parameters use head -1 and value 255.
                                sysInfoParam = new SysInfoParam((byte) -1, 255);
                                SysInfoCommand sysInfoCommand3 = new SysInfoCommand(sysInfoParam);
                                sysInfoCommand3.seq = rawPacket.seq;
                                sysInfoCommand3.status = rawPacket.status;
                                sysInfoCommand3.response = itemCmd;
                                return sysInfoCommand3;
                            }
                            if (opCode == 8) {
                                // Opcode 8 replies are not decoded: the raw payload is the only
                                // data attached.
                                l_2 reply = new l_2(3, (byte) 0);
                                reply.b = payload;
                                if (existingCommand != null) {
                                    ByteListCommand byteListCommand2 = (ByteListCommand) existingCommand;
                                    byteListCommand2.status = rawPacket.status;
                                    byteListCommand2.response = reply;
                                    return byteListCommand2;
                                }
                                // The fallback list command gets head -1 and an empty list,
                                // matching what the decode path gives for an empty payload.
                                ByteListCommand byteListCommand3 = new ByteListCommand(new ByteParam((byte) -1, new ArrayList(), 2));
                                byteListCommand3.seq = rawPacket.seq;
                                byteListCommand3.status = rawPacket.status;
                                byteListCommand3.response = reply;
                                return byteListCommand3;
                            }
                        }
                    }
                }
                break;
            default:
                if (rawPacket != null) {
                    opCode = rawPacket.opCode;
                    // Any other kind lands here, and only opcodes 192 to 196 are decoded; anything
                    // else returns null.
                    if (opCode == 192 || opCode == 193 || opCode == 194 || opCode == 195 || opCode == 196) {
                        byte[] payload = rawPacket.payload;
                        if (rawPacket.type == 1) {
                            switch (opCode) {
                                case 192: {
                                    // The payload goes into the parameter as is, with no length
                                    // check, so a null payload is handed on to `UpdateDataParam`.
                                    UpdateDataCommand updateDataCommand = new UpdateDataCommand(new UpdateDataParam(payload, 2));
                                    updateDataCommand.seq = rawPacket.seq;
                                    return updateDataCommand;
                                }
                                case 193: {
                                    int value = 0;
                                    // The int is read from the first four bytes; shorter payloads
                                    // give 0 and any bytes after the fourth are ignored.
                                    if (payload != null && payload.length >= 4) {
                                        byte[] valueBytes = new byte[4];
                                        System.arraycopy(payload, 0, valueBytes, 0, 4);
                                        value = HexUtils.bytesToInt(valueBytes);
                                    }
                                    IntCommand intCommand = new IntCommand(new IntParam(value, 1));
                                    intCommand.seq = rawPacket.seq;
                                    return intCommand;
                                }
                                case 194: {
                                    DeviceInfoParam deviceInfoParam = new DeviceInfoParam(4);
                                    char[] digits = ByteUtils.DIGITS;
                                    // A fixed 18-byte layout: three two-byte ids at offsets 0, 2
                                    // and 4, a nibble byte at 6, six address bytes at 7 to 12, a
                                    // status at 13, three flag/level bytes at 14 to 16 and one
                                    // extra byte at 17. Shorter payloads leave the parameter at
                                    // its defaults, and bytes past 17 are ignored.
                                    if (payload != null && payload.length >= 18) {
                                        // One two-byte buffer is reused for all three ids; each
                                        // copy overwrites it before `twoBytesToInt` reads it.
                                        byte[] pair = new byte[2];
                                        System.arraycopy(payload, 0, pair, 0, 2);
                                        int firstId = HexUtils.twoBytesToInt(pair[0], pair[1]);
                                        System.arraycopy(payload, 2, pair, 0, 2);
                                        int secondId = HexUtils.twoBytesToInt(pair[0], pair[1]);
                                        System.arraycopy(payload, 4, pair, 0, 2);
                                        int thirdId = HexUtils.twoBytesToInt(pair[0], pair[1]);
                                        // The shift and mask give the high nibble even though the
                                        // byte is signed. For example, 0x35 gives high 3 and low
                                        // 5, and 0xA7 gives high 10 and low 7 rather than a
                                        // negative number.
                                        byte nibbles = payload[6];
                                        int highNibble = (nibbles >> 4) & 0xf;
                                        int lowNibble = nibbles & 0xf;
                                        byte[] addressBytes = new byte[6];
                                        System.arraycopy(payload, 7, addressBytes, 0, 6);
                                        // The six bytes at offsets 7 to 12 are turned into a
                                        // string by `ByteUtils.bytesToString`.
                                        String address = ByteUtils.bytesToString(addressBytes);
                                        int status = payload[13] & 0xff;
                                        // each of the next three bytes: bit 7 is a flag, bits 0-6 a value
                                        byte firstByte = payload[14];
                                        // For example, 0x85 gives flag 1 and level 5, and 0x7F
                                        // gives flag 0 and level 127.
                                        int firstFlag = (firstByte >> 7) & 1;
                                        int firstLevel = firstByte & 0x7f;
                                        byte secondByte = payload[15];
                                        int secondFlag = (secondByte >> 7) & 1;
                                        int secondLevel = secondByte & 0x7f;
                                        byte thirdByte = payload[16];
                                        int thirdFlag = (thirdByte >> 7) & 1;
                                        int thirdLevel = thirdByte & 0x7f;
                                        byte extra = payload[17];
                                        deviceInfoParam.firstId = firstId;
                                        deviceInfoParam.secondId = secondId;
                                        deviceInfoParam.thirdId = thirdId;
                                        deviceInfoParam.highNibble = highNibble;
                                        deviceInfoParam.lowNibble = lowNibble;
                                        deviceInfoParam.address = address;
                                        deviceInfoParam.status = status;
                                        deviceInfoParam.firstFlag = firstFlag == 1;
                                        deviceInfoParam.firstLevel = firstLevel;
                                        deviceInfoParam.secondFlag = secondFlag == 1;
                                        deviceInfoParam.secondLevel = secondLevel;
                                        deviceInfoParam.thirdFlag = thirdFlag == 1;
                                        deviceInfoParam.thirdLevel = thirdLevel;
                                        // Masking with 0xFF stores the last byte unsigned, in the
                                        // range 0 to 255.
                                        deviceInfoParam.extra = 0xff & extra;
                                    }
                                    String simpleName = DeviceInfoCommand.class.getSimpleName();
                                    // Opcode 194 and the class's simple name are passed along with
                                    // the filled or default parameters.
                                    DeviceInfoCommand deviceInfoCommand = new DeviceInfoCommand(194, simpleName, deviceInfoParam);
                                    deviceInfoCommand.seq = rawPacket.seq;
                                    return deviceInfoCommand;
                                }
                                case 195: {
                                    int value = 0;
                                    if (payload != null && payload.length > 0) {
                                        char[] hexChars = HexUtils.HEX_CHARS;
                                        // Only the first byte matters, read unsigned; an empty
                                        // payload gives 0 and longer payloads ignore the rest.
                                        value = payload[0] & 0xff;
                                    }
                                    IntValueCommand intValueCommand = new IntValueCommand(new IntParam(value, 7));
                                    intValueCommand.seq = rawPacket.seq;
                                    return intValueCommand;
                                }
                                case 196: {
                                    int value = 0;
                                    if (payload != null && payload.length > 0) {
                                        char[] hexChars = HexUtils.HEX_CHARS;
                                        value = payload[0] & 0xff;
                                    }
                                    // Opcode 196 decodes the same single unsigned byte as 195, but
                                    // into a `SimpleIntCommand` built with 6 instead of 7.
                                    SimpleIntCommand simpleIntCommand = new SimpleIntCommand(new IntParam(value, 6));
                                    simpleIntCommand.seq = rawPacket.seq;
                                    return simpleIntCommand;
                                }
                                default:
                                    break;
                            }
                        } else {
                            // Opcodes 192 to 196 reply through the factory command when there is
                            // one; opcode 194 has no reply branch and returns null.
                            BaseCommand existingCommand = CmdFactory.getInstance().createCommand(bluetoothDevice, rawPacket.opCode, rawPacket.seq);
                            switch (opCode) {
                                case 192: {
                                    // -1 is used as the status when the payload is empty, so an
                                    // empty reply is kept apart from a real first byte of 0.
                                    int value = -1;
                                    if (payload != null && payload.length > 0) {
                                        char[] hexChars = HexUtils.HEX_CHARS;
                                        value = payload[0] & 0xff;
                                    }
                                    StatusCmd statusCmd = new StatusCmd(7);
                                    statusCmd.status = value;
                                    statusCmd.b = payload;
                                    if (existingCommand != null) {
                                        UpdateDataCommand updateDataCommand2 = (UpdateDataCommand) existingCommand;
                                        updateDataCommand2.status = rawPacket.status;
                                        updateDataCommand2.response = statusCmd;
                                        return updateDataCommand2;
                                    }
                                    // The fallback update command gets an empty data array rather
                                    // than a null one.
                                    UpdateDataCommand updateDataCommand3 = new UpdateDataCommand(new UpdateDataParam(new byte[0], 2));
                                    updateDataCommand3.seq = rawPacket.seq;
                                    updateDataCommand3.status = rawPacket.status;
                                    updateDataCommand3.response = statusCmd;
                                    return updateDataCommand3;
                                }
                                case 193: {
                                    // The reply's raw bytes are set first and its fields are then
                                    // filled from a sequence of length-prefixed entries; a null or
                                    // empty payload leaves only the raw bytes.
                                    ADVInfoResponse advInfoResponse = new ADVInfoResponse(3, (byte) 0);
                                    advInfoResponse.b = payload;
                                    char[] digits = ByteUtils.DIGITS;
                                    if (payload != null && payload.length > 0) {
                                        // entries are [length][type][data], length counting type and data
                                        int length = payload.length;
                                        int offset = 0;
                                        while (true) {
                                            int next = offset + 2;
                                            // The loop stops once fewer than two bytes remain,
                                            // because each entry needs at least its length and
                                            // type bytes.
                                            if (next > length) {
                                                break;
                                            }
                                            char[] hexChars = HexUtils.HEX_CHARS;
                                            int entryLength = payload[offset] & 0xff;
                                            // A zero length, or one at or above the device's
                                            // maximum MTU, ends parsing for the whole payload
                                            // after an error is logged. Fields already taken from
                                            // earlier entries are kept.
                                            if (entryLength <= 0 || entryLength >= DeviceConfigs.getInstance().getMaxMtu(bluetoothDevice)) {
                                                int maxMtu = DeviceConfigs.getInstance().getMaxMtu(bluetoothDevice);
                                                Locale locale = Locale.ENGLISH;
                                                JLog.logError("ParseHelper", "parseADVInfo", android.support.v4.media.a_2.e(entryLength, maxMtu, "data length[", "] over MAX_COMMUNICATION_MTU[", "], cast away"));
                                                break;
                                            }
                                            int entryType = payload[offset + 1] & 0xff;
                                            // The length byte counts the type byte, so the data is
                                            // one byte shorter.
                                            int dataLength = entryLength - 1;
                                            byte[] data = new byte[dataLength];
                                            // The data is used only when it is non-empty and lies
                                            // wholly inside the payload; an entry that overruns
                                            // the end drops into the else branch below.
                                            if (dataLength > 0 && dataLength + offset + 2 <= length) {
                                                System.arraycopy(payload, next, data, 0, dataLength);
                                                // The next entry starts after the length byte plus
                                                // `entryLength` bytes. For example, at offset 0 the
                                                // payload {3, 4, 0xAA, 0xBB} gives type 4, data
                                                // {0xAA, 0xBB} and next 4. Since 4 + 2 > 4 the loop
                                                // ends, leaving `n` set to 170 from the first data
                                                // byte.
                                                next = entryLength + 1 + offset;
                                                JLog.logDebug("ParseHelper", "parseADVInfo", "data : " + HexUtils.bytesToHex(data));
                                                // Each recognised type writes its own fields on the
                                                // reply; a repeated type overwrites the earlier
                                                // value. Since data is non-empty here, `data[0]` is
                                                // always safe.
                                                switch (entryType) {
                                                    case 0: {
                                                        // Up to three bytes are decoded in the same way,
                                                        // each top bit as a boolean and the low seven bits
                                                        // as a value, with the later pairs set only when the
                                                        // data has those bytes.
                                                        byte firstByte = data[0];
                                                        int firstValue = firstByte & 0x7f;
                                                        advInfoResponse.h = ((firstByte >> 7) & 1) == 1;
                                                        advInfoResponse.g = firstValue;
                                                        if (dataLength >= 2) {
                                                            byte secondByte = data[1];
                                                            int secondValue = secondByte & 0x7f;
                                                            advInfoResponse.j = ((secondByte >> 7) & 1) == 1;
                                                            advInfoResponse.i = secondValue;
                                                            if (dataLength >= 3) {
                                                                byte thirdByte = data[2];
                                                                int thirdValue = thirdByte & 0x7f;
                                                                advInfoResponse.l = ((thirdByte >> 7) & 1) == 1;
                                                                advInfoResponse.k = thirdValue;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 1:
                                                        try {
                                                            // The bytes are decoded with the platform default
                                                            // charset; the catch only logs, and the field is
                                                            // then left as it was.
                                                            advInfoResponse.m = new String(data);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case 2: {
                                                        ArrayList<ADVInfoResponse.KeySettings> keySettingsList = null;
                                                        // Each key entry is three unsigned bytes, and
                                                        // leftover bytes are ignored. For example, seven
                                                        // data bytes give two entries, and fewer than three
                                                        // bytes store a null list.
                                                        if (dataLength >= 3) {
                                                            keySettingsList = new ArrayList<>();
                                                            byte[] keyBytes = new byte[3];
                                                            for (int keyOffset = 0; keyOffset < dataLength && keyOffset + 3 <= dataLength; keyOffset += 3) {
                                                                System.arraycopy(data, keyOffset, keyBytes, 0, 3);
                                                                ADVInfoResponse.KeySettings keySettings = new ADVInfoResponse.KeySettings();
                                                                char[] entryHexChars = HexUtils.HEX_CHARS;
                                                                keySettings.a = keyBytes[0] & 0xff;
                                                                keySettings.b = keyBytes[1] & 0xff;
                                                                keySettings.c = keyBytes[2] & 0xff;
                                                                keySettingsList.add(keySettings);
                                                            }
                                                        }
                                                        advInfoResponse.p = keySettingsList;
                                                        break;
                                                    }
                                                    case 3: {
                                                        // Entries are two unsigned bytes each, and the list
                                                        // is created on the first entry. Fewer than two data
                                                        // bytes store null, and an odd trailing byte is
                                                        // dropped.
                                                        List<ADVInfoResponse.LedSettings> ledSettingsList = null;
                                                        if (dataLength >= 2) {
                                                            byte[] ledBytes = new byte[2];
                                                            for (int ledOffset = 0; ledOffset < dataLength && ledOffset + 2 <= dataLength; ledOffset += 2) {
                                                                System.arraycopy(data, ledOffset, ledBytes, 0, 2);
                                                                ADVInfoResponse.LedSettings ledSettings = new ADVInfoResponse.LedSettings();
                                                                char[] entryHexChars = HexUtils.HEX_CHARS;
                                                                ledSettings.a = ledBytes[0] & 0xff;
                                                                ledSettings.b = ledBytes[1] & 0xff;
                                                                if (ledSettingsList == null) {
                                                                    ledSettingsList = new ArrayList<>();
                                                                }
                                                                ledSettingsList.add(ledSettings);
                                                            }
                                                        }
                                                        advInfoResponse.q = ledSettingsList;
                                                        break;
                                                    }
                                                    case 4:
                                                        // Types 4, 5 and 8 each keep only the first data
                                                        // byte, unsigned, and ignore the rest.
                                                        advInfoResponse.n = data[0] & 0xff;
                                                        break;
                                                    case 5:
                                                        advInfoResponse.o = data[0] & 0xff;
                                                        break;
                                                    case 6:
                                                        // Three two-byte ids need six bytes; shorter data
                                                        // leaves `e`, `f` and `d` unchanged.
                                                        if (dataLength >= 6) {
                                                            int firstId = HexUtils.twoBytesToInt(data[0], data[1]);
                                                            int secondId = HexUtils.twoBytesToInt(data[2], data[3]);
                                                            int thirdId = HexUtils.twoBytesToInt(data[4], data[5]);
                                                            advInfoResponse.e = firstId;
                                                            advInfoResponse.f = secondId;
                                                            advInfoResponse.d = thirdId;
                                                        }
                                                        break;
                                                    case 8:
                                                        advInfoResponse.r = data[0] & 0xff;
                                                        break;
                                                    case 9:
                                                        try {
                                                            advInfoResponse.s = new String(data);
                                                        } catch (Exception e2) {
                                                            e2.printStackTrace();
                                                        }
                                                        break;
                                                    case 10:
                                                        if (dataLength >= 4) {
                                                            // The first four bytes are read as a bit mask, and
                                                            // the position of every set bit from 0 to 31 is
                                                            // collected. For example, a mask of 5 gives {0, 2}.
                                                            int bits = HexUtils.readIntAt(0, 4, data);
                                                            ArrayList<Integer> setBits = new ArrayList<>();
                                                            for (int bit = 0; bit < 32; bit++) {
                                                                if (((bits >> bit) & 1) == 1) {
                                                                    setBits.add(Integer.valueOf(bit));
                                                                }
                                                            }
                                                            // When no bit is set, `t` is left unchanged rather
                                                            // than set to an empty array.
                                                            if (!setBits.isEmpty()) {
                                                                byte[] bitBytes = new byte[setBits.size()];
                                                                for (int index = 0; index < setBits.size(); index++) {
                                                                    Integer num = setBits.get(index);
                                                                    if (num != null) {
                                                                        bitBytes[index] = num.byteValue();
                                                                    }
                                                                }
                                                                advInfoResponse.t = bitBytes;
                                                            }
                                                        }
                                                        break;
                                                    default:
                                                        // Unknown types are logged and skipped; parsing
                                                        // carries on with the next entry, since `next` was
                                                        // already moved past this one.
                                                        JLog.logWarn("ParseHelper", "parseADVInfo", "unknown type : " + entryType);
                                                        break;
                                                }
                                            } else {
                                                // Non-empty data that runs past the payload end
                                                // stops the loop. An entry whose length is 1 only
                                                // logs a warning, and parsing continues two bytes
                                                // further on.
                                                if (dataLength != 0) {
                                                    JLog.logWarn("ParseHelper", "parseADVInfo", "data over limit.");
                                                    break;
                                                }
                                                JLog.logWarn("ParseHelper", "parseADVInfo", "data is empty.");
                                            }
                                            // Moving to `next` always moves forward by at least
                                            // two bytes, because `entryLength` is at least 1 here,
                                            // so the loop ends.
                                            offset = next;
                                        }
                                    }
                                    if (existingCommand != null) {
                                        IntCommand intCommand2 = (IntCommand) existingCommand;
                                        intCommand2.status = rawPacket.status;
                                        intCommand2.response = advInfoResponse;
                                        return intCommand2;
                                    }
                                    // The fallback command is built with value 0 and 1, the same
                                    // constructor arguments as the type-1 path uses for an empty
                                    // payload.
                                    IntCommand intCommand3 = new IntCommand(new IntParam(0, 1));
                                    intCommand3.seq = rawPacket.seq;
                                    intCommand3.status = rawPacket.status;
                                    intCommand3.response = advInfoResponse;
                                    return intCommand3;
                                }
                                case 195: {
                                    int value = -1;
                                    if (payload != null && payload.length > 0) {
                                        char[] hexChars = HexUtils.HEX_CHARS;
                                        value = payload[0] & 0xff;
                                    }
                                    // Opcode 195 replies store the unsigned first byte, or -1 for
                                    // an empty payload, as the reply status, the same way as
                                    // opcode 192 but built with 8.
                                    StatusCmd statusCmd2 = new StatusCmd(8);
                                    statusCmd2.status = value;
                                    statusCmd2.b = payload;
                                    if (existingCommand != null) {
                                        IntValueCommand intValueCommand2 = (IntValueCommand) existingCommand;
                                        intValueCommand2.status = rawPacket.status;
                                        intValueCommand2.response = statusCmd2;
                                        return intValueCommand2;
                                    }
                                    IntValueCommand intValueCommand3 = new IntValueCommand(new IntParam(0, 7));
                                    intValueCommand3.seq = rawPacket.seq;
                                    intValueCommand3.status = rawPacket.status;
                                    intValueCommand3.response = statusCmd2;
                                    return intValueCommand3;
                                }
                                case 196: {
                                    // Opcode 196 replies are not decoded: only the raw payload is
                                    // attached.
                                    l_2 reply = new l_2(3, (byte) 0);
                                    reply.b = payload;
                                    if (existingCommand != null) {
                                        SimpleIntCommand simpleIntCommand2 = (SimpleIntCommand) existingCommand;
                                        simpleIntCommand2.status = rawPacket.status;
                                        simpleIntCommand2.response = reply;
                                        return simpleIntCommand2;
                                    }
                                    SimpleIntCommand simpleIntCommand3 = new SimpleIntCommand(new IntParam(0, 6));
                                    simpleIntCommand3.seq = rawPacket.seq;
                                    simpleIntCommand3.status = rawPacket.status;
                                    simpleIntCommand3.response = reply;
                                    return simpleIntCommand3;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                }
                break;
        }
        // Reached for a null packet, an opcode outside this instance's group, or a type and opcode
        // pair with no branch; callers must handle null.
        return null;
    }
}
