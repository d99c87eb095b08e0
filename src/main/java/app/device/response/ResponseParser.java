/*
 * Turns a RawPacket received for a BluetoothDevice into a typed BaseCommand. The constructor's
 * type picks one family of opcodes, so each instance decodes only that family. parseDataToCmd
 * switches on that type and either decodes the packet inline or hands it to one private parse
 * method; a null packet or an opcode outside the family yields null. Within a family, a packet
 * whose type field is 1 becomes a new command whose parameters are read from the payload. Any
 * other packet is matched through CmdFactory by device, opcode and sn, and the matched command
 * gets the packet's status and a response built from the payload; when nothing matches, most
 * handlers build a default command, but a few return null. The only state kept here is the type,
 * though parseTargetInfo also reads and updates per-device MTU values in the DeviceConfigs
 * singleton.
 */
package app.device.response;

import android.bluetooth.BluetoothDevice;

import app.command.BaseCommand;
import app.command.NoResponseCmd;
import app.command.ParamResponseCmd;
import app.command.RawPacket;
import app.command.ResponseCmd;
import app.conn.ConnParamCmd;
import app.control.ByteValueParam;
import app.control.CancelTransferCmd;
import app.control.CommonResponse;
import app.control.DeviceFileCmd;
import app.control.DeviceFileParam;
import app.control.FileInfoCmd;
import app.control.FileInfoParam;
import app.control.FileNameCmd;
import app.control.FileNotifyCmd;
import app.control.FileOperateCmd;
import app.control.FileResultCmd;
import app.control.FileStateCmd;
import app.control.FileTransferStartCmd;
import app.protocol.command.IntParam;
import app.control.IntValueCmd;
import app.control.PathBrowseCmd;
import app.control.ReasonParam;
import app.control.StatusByteParam;
import app.control.StatusCmd;
import app.control.StatusParam;
import app.control.StatusResponse;
import app.control.StatusValueParam;
import app.control.StopBrowseCmd;
import app.control.StopTransferCmd;
import app.control.TransferStatusCmd;
import app.control.TtsPrepareCmd;
import app.control.TtsStopCmd;
import app.customcmd.CustomCmd;
import app.device2.CmdFactory;
import app.device2.DeviceConfigs;
import app.devicecmd.ByteValueCmd;
import app.devicecmd.BytesDataResponse;
import app.devicecmd.DataCmd;
import app.devicecmd.DefaultBytesParam;
import app.devicecmd.DeviceConfigCmd;
import app.devicecmd.DeviceConfigResponse;
import app.devicecmd.DeviceModeCmd;
import app.devicecmd.ExtValueCmd;
import app.devicecmd.LedCmd;
import app.devicecmd.ModeCmd;
import app.devicecmd.ModeSwitchCmd;
import app.devicecmd.OpBytesParam;
import app.devicecmd.SubDataCmd;
import app.doubleconnect.CmdResponse;
import app.doubleconnect.DataParam;
import app.doubleconnect.DoubleConnectCmd;
import app.file.FileCmd;
import app.file.FileCmdNotify;
import app.file.StorageInfoCmd;
import app.health.HealthDataResponse;
import app.health.HealthParam;
import app.health.HealthReadParam;
import app.health.HealthResponse;
import app.health.HealthSettingCmd;
import app.health.HealthTimeParam;
import app.health.HealthWriteParam;
import app.helper.PacketHelper;
import app.info.DeviceNameCmd;
import app.info.IntInfoCmd;
import app.info.TargetInfoCmd;
import app.link.MtuInfo;
import app.media.MediaCmd;
import app.media.MediaNotifyCmd;
import app.nfc.NfcBytesParam;
import app.nfc.NfcCmd;
import app.nfc.NfcDataParam;
import app.nfc.NfcIdParam;
import app.nfc.NfcNameParam;
import app.nfc.NfcOpParam;
import app.nfc.NfcParam;
import app.nfc.NfcReplyCmd;
import app.nfc.NfcResponse;
import app.nfc.NfcResultParam;
import app.nfc.NfcStateParam;
import app.nfc.NfcTextParam;
import app.param.BrowseParam;
import app.param.BytesParam;
import app.param.FileOperateParam;
import app.param.FileTransferParam;
import app.param.IntPairParam;
import app.param.MediaParam;
import app.param.ModeParam;
import app.param.NamedIntParam;
import app.param.RawBytesParam;
import app.channel.SingleByteParam;
import app.param.TargetInfoParam;
import app.param.TransferStatusParam;
import app.parser.ParserInterface;
import app.query.QueryCmd;
import app.query.TextCmd;
import app.response.BytesResponse;
import app.response.FileResponse;
import app.response.FileTransferResponse;
import app.response.IntPairResponse;
import app.response.IntResponse;
import app.response.StorageInfoResponse;
import app.response.TargetInfoResponse;
import app.setting.SettingCmd;
import app.setting.SettingParam;
import app.setting.SettingResponse;
import app.transfer.CancelTransferParam;
import app.transfer.DataTransferParam;
import app.transfer.DataTransferResponse;
import app.transfer.ReadDataCmd;
import app.transfer.ReadDataParam;
import app.transfer.ReadDataResponse;
import app.transfer.SendDataCmd;
import app.transfer.SendDataParam;
import app.transfer.SendDataResponse;
import app.transfer.TransferCmd;
import app.transfer.TransferParam;
import app.transfer.TransferResponse;
import app.upgrade.UpgradeDataCmd;
import app.upgrade.UpgradeEnterCmd;
import app.upgrade.UpgradeExitCmd;
import app.upgrade.UpgradeInquireCmd;
import app.upgrade.UpgradeNotifyCmd;
import app.upgrade.UpgradeOffsetCmd;
import app.upgrade.UpgradeRebootCmd;
import app.upgrade.UpgradeSizeCmd;
import app.codec.ByteUtils;
import app.util.JLog;

import com.ralnevan.lite.format.l_2;
import com.jieli.jl_filebrowse.bean.PathData;
import com.jieli.jl_rcsp.model.device.DeviceConfiguration;
import com.jieli.jl_rcsp.model.device.double_connect.ConnectedBtInfo;
import com.jieli.jl_rcsp.model.device.settings.SettingData;
import com.jieli.jl_rcsp.model.device.settings.v0.BoundDeviceState;
import com.jieli.jl_rcsp.model.device.settings.v0.BrightnessSetting;
import com.jieli.jl_rcsp.model.device.settings.v0.DialExpandInfo;
import com.jieli.jl_rcsp.model.device.settings.v0.FlashlightSetting;
import com.jieli.jl_rcsp.model.device.settings.v0.FunctionResource;
import com.jieli.jl_rcsp.model.device.settings.v0.NetworkFunction;
import com.jieli.jl_rcsp.model.device.settings.v0.SettingFunction;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public final class ResponseParser implements ParserInterface {
    /**
     * Selects the branch of parseDataToCmd on every call. Values 0 to 28 each pick one opcode
     * family, and any other value falls through to the status-code handler in the default branch.
     * Because the field is final, a parser keeps the same family for its whole life.
     */
    public final int type;

    public ResponseParser(int type) {
        this.type = type;
    }

    /**
     * Handles opcodes 12, 13, 31, 34, 35 and 242. Type-1 packets are decoded only for 12, 13 and
     * 242; the other three return null. Packets of any other type are handled only for 12, 13, 31,
     * 34 and 35, so a non-type-1 packet with opcode 242 also returns null.
     */
    private final BaseCommand parseFileBrowse(BluetoothDevice device, RawPacket packet) {
        // value starts at 0. In the type-1 opcode 12 path it is the byte offset of the index loop.
        // In the opcode 12 reply it is the decoded number, and it stays 0 when the payload is null
        // or its length is not 1, 2 or 4.
        int value = 0;
        if (packet == null) {
            return null;
        }
        int opCode = packet.opCode;
        if (opCode != 12 && opCode != 13 && opCode != 31 && opCode != 35 && opCode != 34 && opCode != 242) {
            return null;
        }
        byte[] payload = packet.payload;
        // Type 1 means the payload holds the command's own parameters. Every other type is treated
        // as a reply to a command found through CmdFactory.
        if (packet.type == 1) {
            if (opCode == 12) {
                PathData pathData = new PathData();
                // Opcode 12 layout: byte 0 and byte 1, then a 2-byte value at offset 2 narrowed to
                // short, a 4-byte value at offset 4, a 2-byte path length at offset 8, and the
                // path bytes from offset 10. A payload under 10 bytes leaves the PathData as
                // constructed, and a PathBrowseCmd is still returned.
                if (payload != null && payload.length > 0 && payload.length >= 10) {
                    pathData.a = payload[0];
                    pathData.b = payload[1];
                    pathData.c = (short) ByteUtils.readInt(2, 2, payload);
                    pathData.d = ByteUtils.readInt(4, 4, payload);
                    int pathLen = ByteUtils.readInt(8, 2, payload);
                    // The index list is taken from pathData and emptied so that it ends up holding
                    // only what this payload supplies.
                    List indexes = pathData.e;
                    indexes.clear();
                    // The declared path length must be positive and must fit inside the payload
                    // after the 10-byte header; otherwise no index is read and the list stays
                    // empty. For example, a 16-byte payload allows a path length of at most 6.
                    if (pathLen > 0 && pathLen + 10 <= payload.length) {
                        byte[] pathBytes = new byte[pathLen];
                        System.arraycopy(payload, 10, pathBytes, 0, pathLen);
                        // Reads consecutive 4-byte integers while a whole one remains, so trailing
                        // bytes short of 4 are dropped. A path length of 10 gives two indexes,
                        // from offsets 0 and 4, and ignores the last 2 bytes.
                        while (true) {
                            int next = value + 4;
                            if (next > pathLen) {
                                break;
                            }
                            indexes.add(Integer.valueOf(ByteUtils.readInt(value, 4, pathBytes)));
                            value = next;
                        }
                    }
                }
                DataParam param = new DataParam(pathData, 3);
                BaseCommand command = new PathBrowseCmd(param);
                // Copying sn ties the new command to the packet it was built from; each type-1
                // branch in this class does the same before returning.
                command.sn = packet.sn;
                return command;
            }
            if (opCode == 13) {
                // The stop-browse command takes only the first payload byte. A null or empty
                // payload gives -1, which is also the value the reply branch uses for its default
                // command.
                byte first = payload != null && payload.length > 0 ? payload[0] : (byte) -1;
                SingleByteParam param = new SingleByteParam(first);
                BaseCommand command = new StopBrowseCmd(param);
                command.sn = packet.sn;
                return command;
            }
            // Opcode 242 is read big-endian through a ByteBuffer: a 4-byte id, a 1-byte kind, a
            // 4-byte size, a 2-byte name length, then the name. The 11-byte minimum is exactly
            // that fixed header, so a shorter payload leaves id, kind and size as DeviceFileParam
            // sets them and the name empty.
            if (opCode == 242) {
                DeviceFileParam param = new DeviceFileParam(4);
                // The name is set before any parsing, so it is an empty string when the payload is
                // too short, when the declared length is not positive, or when decoding throws.
                param.name = "";
                if (payload != null && payload.length != 0 && payload.length >= 11) {
                    ByteBuffer buffer = ByteBuffer.wrap(payload);
                    buffer.order(ByteOrder.BIG_ENDIAN);
                    buffer.mark();
                    param.id = buffer.getInt();
                    byte kind = buffer.get();
                    // Masking with 0xff stores the kind as 0 to 255 instead of a negative byte
                    // value; for example, 0xF0 becomes 240, not -16.
                    param.kind = kind & 0xff;
                    param.size = buffer.getInt();
                    // getShort is signed, so a declared length above 32767 comes out negative and
                    // the name is skipped. A positive length is clamped to the bytes left: a
                    // 15-byte payload declaring 10 name bytes yields a 4-byte name. The name is
                    // decoded with the platform default charset.
                    int nameLength = Math.min(buffer.getShort(), buffer.remaining());
                    if (nameLength > 0) {
                        try {
                            byte[] nameBytes = new byte[nameLength];
                            buffer.get(nameBytes);
                            param.name = new String(nameBytes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    buffer.position();
                    buffer.reset();
                }
                String simpleName = DeviceFileCmd.class.getSimpleName();
                BaseCommand command = new DeviceFileCmd(242, simpleName, param);
                command.sn = packet.sn;
                return command;
            }
        } else {
            // Looks up, by device, opcode and sn, the command CmdFactory returns for this reply;
            // it may be null. Each branch below either reuses the found command or builds a
            // default one, so a reply is returned even without a match.
            BaseCommand found = CmdFactory.getInstance().getCommand(device, opCode, packet.sn);
            if (opCode == 12) {
                // The reply number depends on payload length: 1 byte is read unsigned, 2 bytes
                // through toShortInt, 4 bytes through toInt, and any other length, such as 3 or 8,
                // leaves 0. The raw payload is kept on the response as well.
                IntResponse response = new IntResponse(9);
                response.b = payload;
                if (payload != null) {
                    int length = payload.length;
                    if (length == 1) {
                        value = payload[0] & 0xff;
                    } else if (length == 2) {
                        value = ByteUtils.toShortInt(payload[0], payload[1]);
                    } else if (length == 4) {
                        value = ByteUtils.toInt(payload);
                    }
                }
                response.value = value;
                if (found != null) {
                    // The cast throws ClassCastException if the command found for opcode 12 is not
                    // a PathBrowseCmd. The found command keeps the sn it already had; only status
                    // and response are replaced.
                    BaseCommand command = (PathBrowseCmd) found;
                    command.status = packet.status;
                    command.response = response;
                    return command;
                }
                // With no match, an empty PathData backs a new PathBrowseCmd, so the status and
                // decoded response are still returned together with the packet's sn.
                PathData pathData = new PathData();
                DataParam param = new DataParam(pathData, 3);
                BaseCommand command = new PathBrowseCmd(param);
                command.sn = packet.sn;
                command.status = packet.status;
                command.response = response;
                return command;
            }
            if (opCode == 13) {
                // The stop-browse reply is not decoded. The payload is attached through an l_2
                // response and the rest of the handling mirrors opcode 12.
                l_2 response = new l_2(3, (byte) 0);
                response.b = payload;
                if (found != null) {
                    BaseCommand command = (StopBrowseCmd) found;
                    command.status = packet.status;
                    command.response = response;
                    return command;
                }
                // The default parameter of -1 matches what the type-1 branch uses when the payload
                // has no byte.
                SingleByteParam param = new SingleByteParam((byte) -1);
                BaseCommand command = new StopBrowseCmd(param);
                command.sn = packet.sn;
                command.status = packet.status;
                command.response = response;
                return command;
            }
            // Opcode 31 replies carry no decoded data. A fresh CommonResponse replaces any earlier
            // response, and both the found and the newly built command get the packet's status and
            // sn.
            if (opCode == 31) {
                BaseCommand command;
                if (found != null) {
                    command = (FileOperateCmd) found;
                } else {
                    // An all-zero FileOperateParam, used only so that a reply without a matching
                    // command still yields a FileOperateCmd.
                    FileOperateParam param = new FileOperateParam(0, (byte) 0, 0, false);
                    command = new FileOperateCmd(param);
                }
                command.response = new CommonResponse(3, (byte) 0);
                command.status = packet.status;
                command.sn = packet.sn;
                return command;
            }
            // Opcode 34 replies are handled like 31 but with an IntValueCmd. The default command
            // is built with a zero IntParam and with FileOperateCmd's simple name as its name
            // string.
            if (opCode == 34) {
                BaseCommand command;
                if (found != null) {
                    command = (IntValueCmd) found;
                } else {
                    IntParam param = new IntParam(0);
                    param.value = 0;
                    String simpleName = FileOperateCmd.class.getSimpleName();
                    command = new IntValueCmd(34, simpleName, param);
                }
                byte first = payload != null && payload.length > 0 ? payload[0] : (byte) 0;
                command.response = new CommonResponse(3, (byte) 0);
                command.sn = packet.sn;
                command.status = packet.status;
                return command;
            }
            // Opcode 35 replies reuse the found FileNameCmd or build one with an empty name and
            // the class's canonical name, then attach a CommonResponse, status and sn as the
            // opcode 31 branch does.
            if (opCode == 35) {
                BaseCommand command;
                if (found != null) {
                    command = (FileNameCmd) found;
                } else {
                    DataParam param = new DataParam(1);
                    param.value = "";
                    String canonicalName = FileNameCmd.class.getCanonicalName();
                    command = new FileNameCmd(35, canonicalName, param);
                }
                command.response = new CommonResponse(3, (byte) 0);
                command.status = packet.status;
                command.sn = packet.sn;
                return command;
            }
        }
        return null;
    }

    /**
     * Handles opcode 14 only. Type 1 builds a DeviceModeCmd from two mode bytes plus any trailing
     * bytes. Other types attach the raw payload to the found DeviceModeCmd or to a default one.
     */
    private final BaseCommand parseDeviceMode(BluetoothDevice device, RawPacket packet) {
        if (packet == null) {
            return null;
        }
        if (packet.opCode != 14) {
            return null;
        }
        byte[] payload = packet.payload;
        int type = packet.type;
        // first starts at -1, so a payload of fewer than 2 bytes yields -1 for both mode bytes.
        byte first = -1;
        if (type == 1) {
            byte[] extra = new byte[0];
            byte second;
            // Both bytes are read only when at least 2 are present, and bytes after them go into
            // extra: {1, 2, 9, 9} gives 1, 2 and extra {9, 9}. With exactly 2 bytes, extra stays
            // the empty array created above and is never null.
            if (payload != null && payload.length > 1) {
                first = payload[0];
                second = payload[1];
                if (payload.length > 2) {
                    int extraLen = payload.length - 2;
                    extra = new byte[extraLen];
                    System.arraycopy(payload, 2, extra, 0, extraLen);
                }
            } else {
                second = -1;
            }
            ModeParam param = new ModeParam(first, second);
            param.extra = extra;
            BaseCommand command = new DeviceModeCmd(param);
            command.sn = packet.sn;
            return command;
        }
        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
        // The reply payload is not decoded; it is attached unchanged, and the cast below throws
        // ClassCastException if the found command is not a DeviceModeCmd.
        l_2 response = new l_2(3, (byte) 0);
        response.b = payload;
        if (found != null) {
            BaseCommand command = (DeviceModeCmd) found;
            command.status = packet.status;
            command.response = response;
            return command;
        }
        // Both mode bytes are -1 here, the same values a too-short type-1 payload produces.
        ModeParam param = new ModeParam((byte) -1, (byte) -1);
        BaseCommand command = new DeviceModeCmd(param);
        command.sn = packet.sn;
        command.status = packet.status;
        command.response = response;
        return command;
    }

    /**
     * Handles opcode 217. A type-1 packet needs only a fresh DeviceConfigCmd with its sn. A reply
     * fills the DeviceConfiguration held inside a new DeviceConfigResponse.
     */
    private final BaseCommand parseDeviceConfig(BluetoothDevice device, RawPacket packet) {
        if (packet == null) {
            return null;
        }
        if (packet.opCode != 217) {
            return null;
        }
        byte[] payload = packet.payload;
        if (packet.type == 1) {
            BaseCommand command = new DeviceConfigCmd();
            command.sn = packet.sn;
            return command;
        }
        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
        DeviceConfigResponse response = new DeviceConfigResponse();
        DeviceConfiguration configuration = response.configuration;
        // Field c is set to an empty array first, so it is non-null even when the payload is null
        // or shorter than 2 bytes.
        configuration.c = new byte[0];
        // The first two bytes are read unsigned into a and b, and anything after them is copied
        // into c: {5, 200, 1, 2, 3} gives 5, 200 and {1, 2, 3}, where 200 would be -56 without the
        // mask. A 1-byte payload leaves a and b as constructed.
        if (payload != null && payload.length >= 2) {
            configuration.a = payload[0] & 0xff;
            configuration.b = payload[1] & 0xff;
            if (2 < payload.length) {
                int restLen = payload.length - 2;
                configuration.c = new byte[restLen];
                System.arraycopy(payload, 2, configuration.c, 0, restLen);
            }
        }
        // Unlike most handlers here, the sn assignment below applies to the found command as well
        // as the new one.
        BaseCommand command;
        if (found == null) {
            command = new DeviceConfigCmd();
        } else {
            command = (DeviceConfigCmd) found;
        }
        command.response = response;
        command.sn = packet.sn;
        command.status = packet.status;
        return command;
    }

    /**
     * Handles opcode 212. Type 1 builds an empty DeviceNameCmd. A reply decodes a fixed 32-byte
     * text field and keeps the raw payload next to it.
     */
    private final BaseCommand parseTextInfo(BluetoothDevice device, RawPacket packet) {
        if (packet == null) {
            return null;
        }
        if (packet.opCode != 212) {
            return null;
        }
        byte[] payload = packet.payload;
        if (packet.type == 1) {
            BaseCommand command = new DeviceNameCmd();
            command.sn = packet.sn;
            return command;
        }
        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
        String text;
        // Only the first 32 bytes form the text, decoded with the platform default charset. Bytes
        // past 32 are ignored, and any zero padding inside the 32 stays in the string because
        // nothing trims it. A payload under 32 bytes, or a decode exception, gives an empty
        // string.
        if (payload != null && payload.length >= 32) {
            try {
                text = new String(payload, 0, 32);
            } catch (Exception e) {
                e.printStackTrace();
                text = "";
            }
        } else {
            text = "";
        }
        CmdResponse response = new CmdResponse(1);
        response.value = text;
        response.b = payload;
        if (found != null) {
            BaseCommand command = (DeviceNameCmd) found;
            command.response = response;
            command.status = packet.status;
            return command;
        }
        BaseCommand command = new DeviceNameCmd();
        command.sn = packet.sn;
        command.response = response;
        command.status = packet.status;
        return command;
    }

    /**
     * Handles opcode 213. Type 1 builds an empty ConnParamCmd. A reply yields an IntPairResponse
     * whose first value is clamped and whose second is stored as read.
     */
    private final BaseCommand parseConnParams(BluetoothDevice device, RawPacket packet) {
        if (packet == null) {
            return null;
        }
        if (packet.opCode != 213) {
            return null;
        }
        byte[] payload = packet.payload;
        if (packet.type == 1) {
            BaseCommand command = new ConnParamCmd();
            command.sn = packet.sn;
            return command;
        }
        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
        // interval holds the lower bound of 20 that is used when the decoded first value is
        // smaller.
        int interval = 20;
        int first;
        int second;
        // The first value needs 2 bytes at offset 0. The second is a 4-byte value at offset 2,
        // read only when at least 6 bytes exist and 50 otherwise. A null or 1-byte payload gives
        // 20 and 50.
        if (payload != null && payload.length > 1) {
            first = ByteUtils.readInt(0, 2, payload);
            second = payload.length > 5 ? ByteUtils.readInt(2, 4, payload) : 50;
        } else {
            second = 50;
            first = 20;
        }
        IntPairResponse response = new IntPairResponse(0);
        response.first = 20;
        response.second = 50;
        // Values below 20 are raised to 20 before the upper cap applies: 10 becomes 20, 600
        // becomes 509, and 100 stays 100. The second value is not range-checked.
        if (first >= 20) {
            interval = first;
        }
        // Values above 509 are capped
        response.first = interval > 509 ? 509 : interval;
        response.second = second;
        response.b = payload;
        if (found != null) {
            BaseCommand command = (ConnParamCmd) found;
            command.response = response;
            command.status = packet.status;
            return command;
        }
        BaseCommand command = new ConnParamCmd();
        command.sn = packet.sn;
        command.response = response;
        command.status = packet.status;
        return command;
    }

    /**
     * Handles opcode 2. Type 1 builds an IntInfoCmd with no parameters, and a reply decodes a
     * single integer into an IntResponse.
     */
    private final BaseCommand parseIntValue(BluetoothDevice device, RawPacket packet) {
        if (packet == null) {
            return null;
        }
        if (packet.opCode != 2) {
            return null;
        }
        byte[] payload = packet.payload;
        if (packet.type == 1) {
            BaseCommand command = new IntInfoCmd();
            command.sn = packet.sn;
            return command;
        }
        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
        IntResponse response = new IntResponse(10);
        response.b = payload;
        // The first 4 bytes are copied out and decoded with toInt, and any extra bytes are
        // ignored. Fewer than 4 bytes leave value as the IntResponse constructor sets it, while
        // the raw payload is still attached.
        if (payload != null && payload.length >= 4) {
            byte[] valueBytes = new byte[4];
            System.arraycopy(payload, 0, valueBytes, 0, 4);
            response.value = ByteUtils.toInt(valueBytes);
        }
        if (found != null) {
            BaseCommand command = (IntInfoCmd) found;
            command.status = packet.status;
            command.response = response;
            return command;
        }
        BaseCommand command = new IntInfoCmd();
        command.sn = packet.sn;
        command.status = packet.status;
        command.response = response;
        return command;
    }

    /**
     * Handles opcode 3. A type-1 packet carries a 4-byte mask and an optional flag byte. A reply
     * is a sequence of length-prefixed attribute blocks, all decoded into one TargetInfoResponse.
     */
    private final BaseCommand parseTargetInfo(BluetoothDevice device, RawPacket packet) {
        if (packet == null) {
            return null;
        }
        if (packet.opCode != 3) {
            return null;
        }
        byte[] payload = packet.payload;
        int type = packet.type;
        byte flag = 0;
        if (type == 1) {
            int mask;
            // The mask needs 4 bytes and the flag a fifth. With fewer than 4 bytes both stay 0,
            // and a payload of exactly 4 bytes gives a mask with flag 0.
            if (payload != null && payload.length >= 4) {
                byte[] maskBytes = new byte[4];
                System.arraycopy(payload, 0, maskBytes, 0, 4);
                mask = ByteUtils.toInt(maskBytes);
                if (payload.length >= 5) {
                    flag = payload[4];
                }
            } else {
                mask = 0;
            }
            TargetInfoParam param = new TargetInfoParam(mask);
            param.flag = flag;
            BaseCommand command = new TargetInfoCmd(param);
            command.sn = packet.sn;
            return command;
        }
        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
        TargetInfoResponse response = new TargetInfoResponse();
        response.b = payload;
        // The labelled block lets the error paths leave with break parse and skip the closing log
        // line, while the partly filled response is still attached below.
        parse:
        {
            if (payload != null && payload.length > 0) {
                int length = payload.length;
                // offset always points at the length byte of the block being read.
                int offset = 0;
                // Each block: [length][attribute][data...]
                while (true) {
                    // At least the length and attribute bytes must remain; otherwise parsing ends
                    // normally, so a single stray trailing byte is ignored.
                    int dataStart = offset + 2;
                    if (dataStart > length) {
                        break;
                    }
                    // The length byte counts the attribute byte plus the data, so dataLen is one
                    // less, and the next block starts blockLen + 1 bytes further on.
                    int blockLen = payload[offset] & 0xff;
                    // The block length must be positive and below the device's max MTU from
                    // DeviceConfigs, which is read again for every block. Attribute 13 can change
                    // that limit, and the new value then bounds the blocks that follow it. A zero
                    // or too-large length stops parsing with a warning.
                    if (blockLen > 0 && blockLen < DeviceConfigs.getInstance().getMaxMtu(device)) {
                        int attribute = payload[offset + 1] & 0xff;
                        int dataLen = blockLen - 1;
                        byte[] data = new byte[dataLen];
                        // The whole block must fit in the payload. Example with {4, 1, 80, 10, 15,
                        // 2, 14, 1}: the first block has length 4, attribute 1 and data {80, 10,
                        // 15}, and offset becomes 5. The second has length 2, attribute 14 and
                        // data {1}. Offset then becomes 8, and the loop ends because 10 > 8.
                        if (dataLen > 0 && dataLen + offset + 2 <= length) {
                            System.arraycopy(payload, dataStart, data, 0, dataLen);
                            // offset is advanced before the switch, so no case needs to move it,
                            // and attributes the switch does not know are simply passed over.
                            offset = blockLen + 1 + offset;
                            switch (attribute) {
                                // Attribute 0 is one byte. Its high nibble and low nibble (2 and 1
                                // for 0x21) are passed to q_2.f together with "V_" and "." to form
                                // the protocol version.
                                case 0: {
                                    byte version = data[0];
                                    response.protocolVersion = androidx.camera.video.q_2.f(version >> 4 & 0xf,
                                            version & 0xf, "V_", ".");
                                    break;
                                }
                                // Needs 3 bytes: battery read unsigned, then volume and max volume
                                // as signed bytes. An optional fourth byte sets volume sync from
                                // its bit 0, and an optional fifth byte, read unsigned, gives the
                                // high volume.
                                case 1:
                                    if (dataLen >= 3) {
                                        response.battery = data[0] & 0xff;
                                        response.volume = data[1];
                                        response.maxVolume = data[2];
                                        if (dataLen > 3) {
                                            response.supportVolumeSync = (data[3] & 1) == 1;
                                        }
                                        if (dataLen > 4) {
                                            response.highVolume = data[4] & 0xff;
                                        }
                                    }
                                    break;
                                // Six bytes form the EDR address passed to toMacAddress. Bytes 6
                                // and 7 add the profile and status only when both are present, so
                                // a 7-byte block sets just the address.
                                case 2:
                                    if (dataLen >= 6) {
                                        byte[] address = new byte[6];
                                        System.arraycopy(data, 0, address, 0, 6);
                                        response.edrAddress = PacketHelper.toMacAddress(address);
                                        if (dataLen >= 8) {
                                            byte profile = data[6];
                                            byte status = data[7];
                                            response.edrProfile = profile;
                                            response.edrStatus = status;
                                        }
                                    }
                                    break;
                                // More than 8 bytes are required. Byte 0 is the platform, and the
                                // remaining dataLen - 1 bytes (blockLen - 2) are decoded as the
                                // license text. A decode failure stores null.
                                case 3:
                                    if (dataLen > 8) {
                                        response.platform = data[0];
                                        String license;
                                        try {
                                            license = new String(data, 1, blockLen - 2);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            license = null;
                                        }
                                        response.license = license;
                                    }
                                    break;
                                // A 4-byte function mask and the current function byte come first.
                                // An optional sixth byte holds support bits: bit 0 SD, bit 1 USB,
                                // bit 2 line-in, bit 3 FM and bit 4 light, so 0x05 marks SD and
                                // line-in only.
                                case 4:
                                    if (dataLen >= 5) {
                                        byte[] maskBytes = new byte[4];
                                        System.arraycopy(data, 0, maskBytes, 0, 4);
                                        response.functionMask = ByteUtils.toInt(maskBytes);
                                        response.curFunction = data[4];
                                        if (dataLen > 5) {
                                            byte bits = data[5];
                                            boolean usb = (bits & 2) == 2;
                                            boolean lineIn = (bits & 4) == 4;
                                            boolean fm = (bits & 8) == 8;
                                            boolean light = (bits & 0x10) == 16;
                                            response.sdSupported = (bits & 1) == 1;
                                            response.usbSupported = usb;
                                            response.lineInSupported = lineIn;
                                            response.fmSupported = fm;
                                            response.lightSupported = light;
                                        }
                                    }
                                    break;
                                // The 2-byte code is split into four nibbles from high to low, so
                                // 0x1234 gives 1, 2, 3 and 4. The top two go through a_2.v with
                                // "V_" and dots, the lower two are appended with a dot between
                                // them, and both the code and the resulting name are stored.
                                case 5:
                                    if (dataLen >= 2) {
                                        int code = ByteUtils.toShortInt(data[0], data[1]);
                                        String name = android.support.v4.media.a_2.v(code >> 12 & 0xf, code >> 8 & 0xf,
                                                "V_", ".", ".").append(code >> 4 & 0xf).append(".").append(code & 0xf)
                                                .toString();
                                        response.versionCode = code;
                                        response.versionName = name;
                                    }
                                    break;
                                // sdkType is stored unsigned. If volume sync is not already on,
                                // sdk types 2 and 4 turn it on. Attribute 1 assigns the flag
                                // outright when it has a fourth byte, so an attribute 1 block
                                // after this one can override the value set here.
                                case 6: {
                                    int sdkType = data[0] & 0xff;
                                    response.sdkType = sdkType;
                                    if (!response.supportVolumeSync) {
                                        response.supportVolumeSync = sdkType == 2 || sdkType == 4;
                                    }
                                    break;
                                }
                                // Exactly 2 bytes is the binary form. Each byte is expanded into 8
                                // bits, most significant first, because the loop fills slots 7
                                // down to 0 starting from the low bit. The nibble array keeps its
                                // first four slots at zero, so each bitsToInt call sees one 4-bit
                                // group in the low half. The groups are, in order, the high and
                                // low nibbles of byte 0 and then of byte 1. The raw pair also
                                // becomes the uboot version code.
                                case 7: {
                                    if (dataLen == 2) {
                                        byte high = data[0];
                                        byte[] highBits = new byte[8];
                                        for (int bit = 7; bit >= 0; bit--) {
                                            highBits[bit] = (byte) (high & 1);
                                            high >>= 1;
                                        }
                                        byte low = data[1];
                                        byte[] lowBits = new byte[8];
                                        for (int bit = 7; bit >= 0; bit--) {
                                            lowBits[bit] = (byte) (low & 1);
                                            low >>= 1;
                                        }
                                        byte[] nibble = new byte[8];
                                        System.arraycopy(highBits, 0, nibble, 4, 4);
                                        int major = PacketHelper.bitsToInt(nibble);
                                        System.arraycopy(highBits, 4, nibble, 4, 4);
                                        int minor = PacketHelper.bitsToInt(nibble);
                                        System.arraycopy(lowBits, 0, nibble, 4, 4);
                                        int patch = PacketHelper.bitsToInt(nibble);
                                        System.arraycopy(lowBits, 4, nibble, 4, 4);
                                        response.ubootVersionName = major + "." + minor + "." + patch + "."
                                                + PacketHelper.bitsToInt(nibble);
                                        response.ubootVersionCode = ByteUtils.toShortInt(data[0], data[1]);
                                        break;
                                    }
                                    response.ubootVersionName = new String(data).replace("V", "").replace("v", "");
                                    char[] digits = response.ubootVersionName.replace(".", "").toCharArray();
                                    if (digits.length >= 4) {
                                        response.ubootVersionCode = ByteUtils.toShortInt(
                                                ByteUtils.hexCharsToByte(digits[0], digits[1]),
                                                ByteUtils.hexCharsToByte(digits[2], digits[3]));
                                    }
                                    break;
                                }
                                // Cases that read data[0] without their own length check rely on
                                // dataLen > 0, which the enclosing test guarantees. Here byte 0
                                // equal to 1 enables double backup, and optional bytes 1 and 2
                                // give the boot-loader flag and the OTA mode.
                                case 8:
                                    response.supportDoubleBackup = (data[0] & 0xff) == 1;
                                    if (dataLen >= 2) {
                                        response.needBootLoader = (data[1] & 0xff) == 1;
                                        if (dataLen >= 3) {
                                            response.otaMode = data[2] & 0xff;
                                        }
                                    }
                                    break;
                                // Connect way, then optionally auth way and channel, each read
                                // unsigned and each present only if the data is long enough.
                                case 9:
                                    response.connectWay = data[0] & 0xff;
                                    if (dataLen >= 2) {
                                        response.authWay = data[1] & 0xff;
                                        if (dataLen >= 3) {
                                            response.channel = data[2] & 0xff;
                                        }
                                    }
                                    break;
                                // With 4 or 5 bytes, vid is fixed at 1494 and pid and uid come
                                // from bytes 0-1 and 2-3. With 6 or more, the order becomes vid,
                                // uid, pid from bytes 0-1, 2-3 and 4-5, overwriting all three.
                                case 10:
                                    if (dataLen >= 4) {
                                        response.vid = 1494;
                                        response.pid = ByteUtils.toShortInt(data[0], data[1]);
                                        response.uid = ByteUtils.toShortInt(data[2], data[3]);
                                        if (dataLen >= 6) {
                                            response.vid = ByteUtils.toShortInt(data[0], data[1]);
                                            response.uid = ByteUtils.toShortInt(data[2], data[3]);
                                            response.pid = ByteUtils.toShortInt(data[4], data[5]);
                                        }
                                    }
                                    break;
                                // Text attributes 11, 12 and 31 decode all their data bytes with
                                // the platform default charset and store null if decoding throws.
                                case 11: {
                                    String text;
                                    try {
                                        text = new String(data);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        text = null;
                                    }
                                    response.bleName = text;
                                    break;
                                }
                                case 12: {
                                    String text;
                                    try {
                                        text = new String(data);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        text = null;
                                    }
                                    response.customInfo = text;
                                    break;
                                }
                                // A positive first value is stored both as the device's max MTU
                                // and in its MtuInfo, which is created when absent. With 4 bytes,
                                // a positive second value then replaces the max MTU. For values
                                // 512 and 256, MtuInfo ends at 512 and the max MTU at 256, and
                                // later blocks must be shorter than 256.
                                case 13:
                                    if (dataLen >= 2) {
                                        int mtu = ByteUtils.toShortInt(data[0], data[1]);
                                        if (mtu > 0) {
                                            DeviceConfigs.getInstance().setMaxMtu(device, mtu);
                                            DeviceConfigs configs = DeviceConfigs.getInstance();
                                            MtuInfo mtuInfo = configs.getMtuInfo(device);
                                            if (mtuInfo == null) {
                                                mtuInfo = new MtuInfo();
                                            }
                                            mtuInfo.mtu = mtu;
                                            configs.setMtuInfo(device, mtuInfo);
                                        }
                                        if (dataLen >= 4) {
                                            int secondMtu = ByteUtils.toShortInt(data[2], data[3]);
                                            if (mtu > 0) {
                                                DeviceConfigs configs = DeviceConfigs.getInstance();
                                                MtuInfo mtuInfo = configs.getMtuInfo(device);
                                                if (mtuInfo == null) {
                                                    mtuInfo = new MtuInfo();
                                                }
                                                mtuInfo.mtu = mtu;
                                                configs.setMtuInfo(device, mtuInfo);
                                            }
                                            if (secondMtu > 0) {
                                                DeviceConfigs.getInstance().setMaxMtu(device, secondMtu);
                                            }
                                        }
                                    }
                                    break;
                                // One unsigned byte for the device mode; data[0] exists because
                                // dataLen is positive here.
                                case 14:
                                    response.deviceMode = data[0] & 0xff;
                                    break;
                                // On a decode error the project code keeps its earlier value,
                                // whereas the other text attributes store null.
                                case 16:
                                    try {
                                        response.projectCode = new String(data);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // Byte 0 equal to 1 marks BLE-only. Bytes 1 to 6 form the BLE
                                // address when at least 7 bytes exist, and bit 0 of byte 7 sets
                                // the BLE flag when at least 8 exist.
                                case 17:
                                    response.bleOnly = data[0] == 1;
                                    if (dataLen > 6) {
                                        byte[] address = new byte[6];
                                        System.arraycopy(data, 1, address, 0, 6);
                                        response.bleAddress = PacketHelper.toMacAddress(address);
                                    }
                                    if (dataLen > 7) {
                                        response.bleFlag = (data[7] & 1) == 1;
                                    }
                                    break;
                                // A low nibble equal to 1 means the screen is supported, and the
                                // high nibble is the screen type, so 0x21 gives type 2, supported,
                                // while 0x20 gives type 2, unsupported.
                                case 18: {
                                    byte screen = data[0];
                                    boolean supported = (screen & 0xf) == 1;
                                    response.screenType = screen >> 4 & 0xf;
                                    response.screenSupported = supported;
                                    break;
                                }
                                // Decoding of the extended info is left to the response object
                                // itself.
                                case 19:
                                    response.parseExtendInfo(data);
                                    break;
                                // All data bytes are decoded by toInt into a bit set: bit 0 for
                                // MD5, bit 1 for large files, bit 2 for dials.
                                case 21: {
                                    int bits = ByteUtils.toInt(data);
                                    response.supportMd5 = (bits & 1) == 1;
                                    response.supportLargeFile = (bits & 2) == 2;
                                    response.supportDial = (bits & 4) == 4;
                                    break;
                                }
                                case 31: {
                                    String text;
                                    try {
                                        text = new String(data);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        text = null;
                                    }
                                    response.productKey = text;
                                    break;
                                }
                                // Unknown attributes, such as 15 or 20, are skipped, since offset
                                // has already moved past them.
                                default:
                                    break;
                            }
                            continue;
                        }
                        // A length byte of 1 means an attribute with no data. It is logged and
                        // skipped by stepping over its two header bytes, and parsing goes on.
                        if (dataLen == 0) {
                            JLog.info("ParseHelper", "parseTargetInfo", "dataBuf is empty.");
                            offset = dataStart;
                            continue;
                        }
                        // A block that runs past the end of the payload stops parsing. Fields
                        // decoded from earlier blocks stay in the response.
                        JLog.info("ParseHelper", "parseTargetInfo", "over limit.");
                        break parse;
                    }
                    // Reached for a zero length or one at or above the max MTU. The warning
                    // reports both numbers, and the rest of the payload is dropped.
                    int maxMtu = DeviceConfigs.getInstance().getMaxMtu(device);
                    JLog.warn("ParseHelper", "parseTargetInfo",
                            android.support.v4.media.a_2.e(blockLen, maxMtu, "data length[",
                                    "] over MAX_COMMUNICATION_MTU[", "], cast away"));
                    break parse;
                }
            }
            JLog.info("ParseHelper", "parseTargetInfo", "end ....... = " + response);
        }
        // The response is attached whether parsing reached the end or stopped early, so callers
        // may receive a partly filled TargetInfoResponse.
        if (found != null) {
            BaseCommand command = (TargetInfoCmd) found;
            command.status = packet.status;
            command.response = response;
            return command;
        }
        // The default TargetInfoCmd has mask 0 and flag 0, the same values a too-short type-1
        // payload gives.
        TargetInfoParam param = new TargetInfoParam(0);
        param.flag = 0;
        BaseCommand command = new TargetInfoCmd(param);
        command.sn = packet.sn;
        command.status = packet.status;
        command.response = response;
        return command;
    }

    /**
     * Handles opcode 165 for health settings. In a type-1 packet the first byte picks a time, read
     * or write parameter. A reply must match a command found through CmdFactory; otherwise null is
     * returned.
     */
    private final BaseCommand parseHealthSetting(BluetoothDevice device, RawPacket packet) {
        HealthParam param = null;
        if (packet == null) {
            return null;
        }
        if (packet.opCode != 165) {
            return null;
        }
        // cmdType is 2 when hasResponse is 1 and 1 otherwise, and it is passed to the
        // HealthSettingCmd constructor.
        int cmdType = packet.hasResponse == 1 ? 2 : 1;
        byte[] payload = packet.payload;
        if (packet.type == 1) {
            if (payload != null && payload.length != 0) {
                byte op = payload[0];
                // Op 0 needs 5 bytes. The 4-byte value at offset 1 is read by readInt and turned
                // back into bytes by fromInt for HealthTimeParam. A shorter payload returns null
                // instead of a command.
                if (op == 0) {
                    if (payload.length < 5) {
                        return null;
                    }
                    param = new HealthTimeParam((byte) 0, ByteUtils.fromInt(ByteUtils.readInt(1, 4, payload)));
                } else if (op == 1) {
                    // Ops 1 and 2 pass every byte after the op byte, possibly none, through
                    // PacketHelper.decode into a read or a write parameter.
                    int restLen = payload.length - 1;
                    byte[] rest = new byte[restLen];
                    if (restLen > 0) {
                        System.arraycopy(payload, 1, rest, 0, restLen);
                    }
                    param = new HealthReadParam(PacketHelper.decode(rest));
                } else if (op == 2) {
                    int restLen = payload.length - 1;
                    byte[] rest = new byte[restLen];
                    if (restLen > 0) {
                        System.arraycopy(payload, 1, rest, 0, restLen);
                    }
                    param = new HealthWriteParam(PacketHelper.decode(rest));
                }
                // An op other than 0, 1 or 2 still produces a HealthSettingCmd, but with a null
                // param.
                BaseCommand command = new HealthSettingCmd(165, HealthSettingCmd.class.getSimpleName(), cmdType);
                command.param = param;
                command.sn = packet.sn;
                return command;
            }
            // A null or empty type-1 payload gives no command.
            return null;
        }
        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
        // Unlike most handlers, a health reply with no found command is logged and dropped instead
        // of being wrapped in a default command.
        if (found == null) {
            JLog.warn("HealthSettingCmdHandler", "parseDataToCmd", "invalid health setting cmd response");
            return null;
        }
        BaseCommand command = (HealthSettingCmd) found;
        command.sn = packet.sn;
        command.status = packet.status;
        // A non-zero status gets a HealthResponse without the payload, and decoding is skipped.
        if (command.status != 0) {
            JLog.info("HealthSettingCmdHandler", "parseDataToCmd",
                    "health setting cmd send fail ,status = " + packet.status);
            command.response = new HealthResponse(3, (byte) 0);
            return command;
        }
        l_2 response;
        // Only a command sent with a HealthTimeParam has its reply payload decoded into a
        // HealthDataResponse. Read and write replies get a plain HealthResponse, and both keep the
        // raw payload.
        if (command.param instanceof HealthTimeParam) {
            response = new HealthDataResponse(PacketHelper.decode(payload));
        } else {
            response = new HealthResponse(3, (byte) 0);
        }
        response.b = payload;
        command.response = response;
        return command;
    }

    /**
     * Handles the file-transfer control opcodes 27, 28, 29, 30, 32 and 33; any other opcode
     * returns null in both branches. The reply branches test the found command with instanceof, so
     * a found command of the wrong class is replaced by a new one instead of failing a cast.
     */
    private final BaseCommand parseCtrlCmd(BluetoothDevice device, RawPacket packet) {
        if (packet == null) {
            return null;
        }
        int opCode = packet.opCode;
        byte[] payload = packet.payload;
        int type = packet.type;
        int value = 0;
        if (type == 1) {
            switch (opCode) {
                // Opcode 27 needs at least 6 bytes: a 4-byte value, a 2-byte number, then data. An
                // 8-byte payload gives 2 data bytes. A shorter payload gives 0, 0 and an empty
                // array.
                case 27: {
                    byte[] data = new byte[0];
                    short number;
                    if (payload != null && payload.length > 5) {
                        value = ByteUtils.readInt(0, 4, payload);
                        number = (short) ByteUtils.toShortInt(payload[4], payload[5]);
                        int length = payload.length;
                        if (length - 6 > 0) {
                            data = Arrays.copyOfRange(payload, 6, length);
                        }
                    } else {
                        number = 0;
                    }
                    FileTransferParam param = new FileTransferParam(data, value, number);
                    BaseCommand command = new FileTransferStartCmd(param);
                    command.sn = packet.sn;
                    return command;
                }
                case 28: {
                    // The reason is the first byte as a signed value, so 0xFF gives -1; a missing
                    // payload gives 0. The whole payload is also kept on the param.
                    int reason = payload != null && payload.length > 0 ? (int) payload[0] : value;
                    ReasonParam param = new ReasonParam(reason);
                    param.c = payload;
                    BaseCommand command = new StopTransferCmd(param);
                    command.sn = packet.sn;
                    return command;
                }
                // Opcode 29 reads byte 0, a 2-byte number from bytes 1-2 when at least 3 bytes
                // exist, and a 4-byte value from offset 3 when at least 7 exist. Missing parts
                // stay 0.
                case 29: {
                    byte first = 0;
                    short number;
                    if (payload != null && payload.length > 0) {
                        first = payload[0];
                        number = payload.length > 2 ? (short) ByteUtils.toShortInt(payload[1], payload[2]) : (short) 0;
                        if (payload.length > 6) {
                            value = ByteUtils.readInt(3, 4, payload);
                        }
                    } else {
                        number = 0;
                    }
                    BaseCommand command = new TransferStatusCmd(new TransferStatusParam(first, number, value));
                    command.sn = packet.sn;
                    return command;
                }
                case 30: {
                    BaseCommand command = new CancelTransferCmd();
                    command.sn = packet.sn;
                    return command;
                }
                // Opcode 32 ignores the payload and builds a FileInfoParam with an empty name and
                // 0.
                case 32: {
                    BaseCommand command = new FileInfoCmd(new FileInfoParam("", 0));
                    command.sn = packet.sn;
                    return command;
                }
                // The first byte, kept signed, or 0 when the payload is null or empty.
                case 33: {
                    int first = payload != null && payload.length > 0 ? (int) payload[0] : value;
                    BaseCommand command = new ByteValueCmd(new ByteValueParam((byte) first, 1));
                    command.sn = packet.sn;
                    return command;
                }
                default:
                    break;
            }
        } else {
            BaseCommand found = CmdFactory.getInstance().getCommand(device, opCode, packet.sn);
            switch (opCode) {
                case 27: {
                    // blockSize starts at 265 and is replaced by the first two bytes when at least
                    // 2 are present. The value is narrowed to short, so one above 32767 turns
                    // negative.
                    FileTransferResponse response = new FileTransferResponse(3, (byte) 0);
                    response.blockSize = 265;
                    response.b = payload;
                    if (payload != null && payload.length > 1) {
                        response.blockSize = (short) ByteUtils.toShortInt(payload[0], payload[1]);
                    }
                    BaseCommand command;
                    if (found instanceof FileTransferStartCmd) {
                        command = (FileTransferStartCmd) found;
                    } else {
                        command = new FileTransferStartCmd(new FileTransferParam(new byte[0], 0, (short) 0));
                    }
                    command.sn = packet.sn;
                    command.status = packet.status;
                    command.response = response;
                    return command;
                }
                case 28: {
                    BaseCommand command;
                    if (found instanceof StopTransferCmd) {
                        command = (StopTransferCmd) found;
                    } else {
                        command = new StopTransferCmd(new ReasonParam(0));
                    }
                    l_2 response = new l_2(3, (byte) 0);
                    response.b = payload;
                    command.sn = packet.sn;
                    command.status = packet.status;
                    command.response = response;
                    return command;
                }
                // Opcode 29 replies update only status and sn. No response object is attached, so
                // a found command keeps whatever response it already had.
                case 29: {
                    BaseCommand command;
                    if (found instanceof TransferStatusCmd) {
                        command = (TransferStatusCmd) found;
                    } else {
                        command = new TransferStatusCmd(new TransferStatusParam((byte) 0, (short) 0, 0));
                    }
                    command.sn = packet.sn;
                    command.status = packet.status;
                    return command;
                }
                case 30: {
                    BaseCommand command;
                    if (found instanceof CancelTransferCmd) {
                        command = (CancelTransferCmd) found;
                    } else {
                        command = new CancelTransferCmd();
                    }
                    l_2 response = new l_2(3, (byte) 0);
                    response.b = payload;
                    command.status = packet.status;
                    command.sn = packet.sn;
                    command.response = response;
                    return command;
                }
                case 32: {
                    BaseCommand command;
                    if (found instanceof FileInfoCmd) {
                        command = (FileInfoCmd) found;
                    } else {
                        command = new FileInfoCmd(new FileInfoParam("", 0));
                    }
                    l_2 response = new l_2(3, (byte) 0);
                    response.b = payload;
                    command.status = packet.status;
                    command.sn = packet.sn;
                    command.response = response;
                    return command;
                }
                case 33: {
                    BaseCommand command;
                    if (found instanceof ByteValueCmd) {
                        command = (ByteValueCmd) found;
                    } else {
                        command = new ByteValueCmd(new ByteValueParam((byte) 0, 1));
                    }
                    l_2 response = new l_2(3, (byte) 0);
                    response.b = payload;
                    command.sn = packet.sn;
                    command.status = packet.status;
                    command.response = response;
                    return command;
                }
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Handles TTS opcodes 15, 16 and 17. Type 1 builds the matching command, with 17 built as a
     * plain BaseCommand named PushStartTtsCmd. Replies are handled for 15 and 16 only, so a reply
     * with opcode 17 returns null.
     */
    private final BaseCommand parseTtsCmd(BluetoothDevice device, RawPacket packet) {
        if (packet == null) {
            return null;
        }
        int opCode = packet.opCode;
        if (opCode == 15 || opCode == 16 || opCode == 17) {
            if (packet.type == 1) {
                switch (opCode) {
                    case 15: {
                        BaseCommand command = new TtsPrepareCmd();
                        command.sn = packet.sn;
                        return command;
                    }
                    case 16: {
                        BaseCommand command = new TtsStopCmd();
                        command.sn = packet.sn;
                        return command;
                    }
                    case 17: {
                        BaseCommand command = new BaseCommand(opCode, "PushStartTtsCmd", 0);
                        command.sn = packet.sn;
                        return command;
                    }
                    default:
                        break;
                }
            } else {
                BaseCommand found = CmdFactory.getInstance().getCommand(device, opCode, packet.sn);
                // One raw-payload response serves both reply cases below; it is built before the
                // opcode check, so it is also built for 17 and then discarded.
                l_2 response = new l_2(3, (byte) 0);
                response.b = packet.payload;
                if (opCode == 15) {
                    if (found != null) {
                        BaseCommand command = (TtsPrepareCmd) found;
                        command.status = packet.status;
                        command.response = response;
                        return command;
                    }
                    BaseCommand command = new TtsPrepareCmd();
                    command.sn = packet.sn;
                    command.status = packet.status;
                    command.response = response;
                    return command;
                }
                if (opCode == 16) {
                    if (found != null) {
                        BaseCommand command = (TtsStopCmd) found;
                        command.status = packet.status;
                        command.response = response;
                        return command;
                    }
                    BaseCommand command = new TtsStopCmd();
                    command.sn = packet.sn;
                    command.status = packet.status;
                    command.response = response;
                    return command;
                }
            }
        }
        return null;
    }

    /**
     * Handles NFC packets. It reads packet fields without a null check, so the packet must be
     * non-null, and a null or empty payload returns null. Type-1 payloads begin with an optional
     * 4-byte id and an op byte that selects one of eight parameter shapes.
     */
    private final BaseCommand parseNfcCmd(BluetoothDevice device, RawPacket packet) {
        int value = 0;
        byte[] payload = packet.payload;
        byte[] data = null;
        String text = null;
        CommonResponse response = null;
        if (payload != null && payload.length != 0) {
            if (packet.type == 1) {
                int sn = packet.sn;
                int id;
                int offset;
                // The id is read only when at least 4 bytes exist; otherwise it is 0 and the op
                // comes from byte 0. So a 3-byte payload takes its op from byte 0, while a 5-byte
                // one takes it from byte 4.
                if (payload.length >= 4) {
                    id = ByteUtils.readInt(0, 4, payload);
                    offset = 4;
                } else {
                    id = 0;
                    offset = 0;
                }
                int op;
                // offset moves past the op byte, and every case reads from there. A payload that
                // has no byte left for the op gives op 0.
                if (payload.length > offset) {
                    op = payload[offset] & 0xff;
                    offset++;
                } else {
                    op = 0;
                }
                switch (op) {
                    // Op 0 takes no further bytes.
                    case 0: {
                        NfcOpParam param = new NfcOpParam(id, 0, 1);
                        BaseCommand command = new NfcCmd(param);
                        command.sn = sn;
                        return command;
                    }
                    // Op 1 reads one unsigned state byte, 0 when absent, and builds an NfcReplyCmd
                    // rather than an NfcCmd.
                    case 1: {
                        if (payload.length > offset) {
                            value = payload[offset] & 0xff;
                        }
                        NfcStateParam param = new NfcStateParam(id, value);
                        BaseCommand command = new NfcReplyCmd(param);
                        command.sn = sn;
                        return command;
                    }
                    // Op 2 reads a 2-byte number, a 4-byte count and then the remaining data, each
                    // only if fully present. A missing field is 0, and the next field is read from
                    // the same offset. With the op at offset 4 and 13 bytes in all, the number is
                    // bytes 5-6, the count bytes 7-10 and the data bytes 11-12; data stays null
                    // when nothing is left.
                    case 2: {
                        int length = payload.length;
                        int next = 2 + offset;
                        short number;
                        if (length >= next) {
                            number = (short) ByteUtils.toShortInt(payload[offset], payload[offset + 1]);
                            offset = next;
                        } else {
                            number = 0;
                        }
                        int afterInt = offset + 4;
                        int count;
                        if (payload.length >= afterInt) {
                            count = ByteUtils.readInt(offset, 4, payload);
                            offset = afterInt;
                        } else {
                            count = 0;
                        }
                        if (payload.length > offset) {
                            int restLen = payload.length - offset;
                            data = new byte[restLen];
                            System.arraycopy(payload, offset, data, 0, restLen);
                        }
                        NfcDataParam param = new NfcDataParam(id, number, count, data);
                        BaseCommand command = new NfcCmd(param);
                        command.sn = sn;
                        return command;
                    }
                    // Op 3 reads a signed 2-byte number, or 0 when fewer than 2 bytes remain after
                    // the op.
                    case 3: {
                        int number = payload.length >= 2 + offset
                                ? (int) (short) ByteUtils.toShortInt(payload[offset], payload[offset + 1]) : value;
                        NfcIdParam param = new NfcIdParam(id, (short) number);
                        BaseCommand command = new NfcCmd(param);
                        command.sn = sn;
                        return command;
                    }
                    case 4: {
                        NfcOpParam param = new NfcOpParam(id, 4, 0);
                        BaseCommand command = new NfcCmd(param);
                        command.sn = sn;
                        return command;
                    }
                    // Op 5 reads a sub-op byte. Sub-op 1 turns the next 2-byte value back into
                    // bytes with shortToBytes for an NfcBytesParam. Sub-op 2 reads a 2-byte result
                    // for an NfcReplyCmd. Any other sub-op, including 0 for a missing byte, gives
                    // an NfcBytesParam with null bytes.
                    case 5: {
                        int subOp;
                        if (payload.length > offset) {
                            subOp = payload[offset] & 0xff;
                            offset++;
                        } else {
                            subOp = 0;
                        }
                        if (subOp != 1) {
                            if (subOp != 2) {
                                NfcBytesParam param = new NfcBytesParam(id, 0, null);
                                BaseCommand command = new NfcCmd(param);
                                command.sn = sn;
                                return command;
                            }
                            int result = payload.length >= 2 + offset
                                    ? (int) (short) ByteUtils.toShortInt(payload[offset], payload[offset + 1]) : value;
                            NfcResultParam param = new NfcResultParam(id, (short) result);
                            BaseCommand command = new NfcReplyCmd(param);
                            command.sn = sn;
                            return command;
                        }
                        byte[] bytes = ByteUtils.shortToBytes(payload.length >= 2 + offset
                                ? (short) ByteUtils.toShortInt(payload[offset], payload[offset + 1]) : (short) value);
                        NfcBytesParam param = new NfcBytesParam(id, 1, bytes);
                        BaseCommand command = new NfcCmd(param);
                        command.sn = sn;
                        return command;
                    }
                    // Op 6 reads a 4-byte value when present, then decodes the rest as text with
                    // the default charset. The text stays null when nothing remains or decoding
                    // throws.
                    case 6: {
                        int length = payload.length;
                        int afterInt = offset + 4;
                        if (length >= afterInt) {
                            value = ByteUtils.readInt(offset, 4, payload);
                            offset = afterInt;
                        }
                        if (payload.length > offset) {
                            int restLen = payload.length - offset;
                            try {
                                text = new String(payload, offset, restLen);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        NfcTextParam param = new NfcTextParam(id, value, text);
                        BaseCommand command = new NfcCmd(param);
                        command.sn = sn;
                        return command;
                    }
                    // Op 7 decodes everything after the op byte as the name, or leaves it null.
                    case 7: {
                        if (payload.length > offset) {
                            int restLen = payload.length - offset;
                            try {
                                text = new String(payload, offset, restLen);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        NfcNameParam param = new NfcNameParam(id, text);
                        BaseCommand command = new NfcCmd(param);
                        command.sn = sn;
                        return command;
                    }
                    // Any other op is logged and yields no command.
                    default:
                        JLog.warn("NFCOperationCmdHandler", "parseDataToCmd", "\u672a\u5b9a\u4e49\u547d\u4ee4: " + op);
                        return null;
                }
            }
            // In the reply path the found command is cast to NfcCmd and its param to NfcParam;
            // either cast throws ClassCastException for another class.
            BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
            BaseCommand command;
            if (found != null) {
                command = (NfcCmd) found;
                // When the sent param's op is 5, the reply gets an NfcResponse without the
                // payload. Every other case falls through to a CommonResponse that holds the
                // payload.
                if (((NfcParam) command.param).op == 5) {
                    if (payload.length >= 3) {
                        ByteUtils.toShortInt(payload[1], payload[2]);
                    }
                    response = new NfcResponse(3, (byte) 0);
                }
            } else {
                // The default NfcCmd built for a reply with no match uses NfcParam(0, 0), so its
                // op is not 5 and the CommonResponse path applies.
                NfcParam param = new NfcParam(0, 0);
                command = new NfcCmd(param);
            }
            if (response == null) {
                response = new CommonResponse(3, (byte) 0);
                response.b = payload;
            }
            command.sn = packet.sn;
            command.status = packet.status;
            command.response = response;
            return command;
        }
        return null;
    }

    /**
     * Handles opcode 208. One unsigned byte, 0 when absent, becomes an IntParam for a
     * ModeSwitchCmd; replies carry the raw payload.
     */
    private final BaseCommand parseModeCmd(BluetoothDevice device, RawPacket packet) {
        int value = 0;
        if (packet == null) {
            return null;
        }
        if (packet.opCode != 208) {
            return null;
        }
        byte[] payload = packet.payload;
        if (packet.type == 1) {
            if (payload != null && payload.length > 0) {
                value = payload[0] & 0xff;
            }
            BaseCommand command = new ModeSwitchCmd(new IntParam(value, 2));
            command.sn = packet.sn;
            return command;
        }
        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
        l_2 response = new l_2(3, (byte) 0);
        response.b = payload;
        if (found != null) {
            BaseCommand command = (ModeSwitchCmd) found;
            command.status = packet.status;
            command.response = response;
            return command;
        }
        BaseCommand command = new ModeSwitchCmd(new IntParam(0, 2));
        command.sn = packet.sn;
        command.status = packet.status;
        command.response = response;
        return command;
    }

    /**
     * Handles opcode 11. Two unsigned bytes become the LedCmd pair, and both are 0 unless at least
     * 2 bytes are present, so a 1-byte payload is ignored entirely.
     */
    private final BaseCommand parseLedCmd(BluetoothDevice device, RawPacket packet) {
        int first = 0;
        if (packet == null) {
            return null;
        }
        if (packet.opCode != 11) {
            return null;
        }
        byte[] payload = packet.payload;
        if (packet.type == 1) {
            int second;
            if (payload != null && payload.length > 1) {
                first = payload[0] & 0xff;
                second = payload[1] & 0xff;
            } else {
                second = 0;
            }
            BaseCommand command = new LedCmd(new IntPairParam(first, second, 1));
            command.sn = packet.sn;
            return command;
        }
        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
        l_2 response = new l_2(3, (byte) 0);
        response.b = payload;
        if (found != null) {
            BaseCommand command = (LedCmd) found;
            command.status = packet.status;
            command.response = response;
            return command;
        }
        BaseCommand command = new LedCmd(new IntPairParam(0, 0, 1));
        command.sn = packet.sn;
        command.status = packet.status;
        command.response = response;
        return command;
    }

    /**
     * Handles opcode 241. Type 1 reads one unsigned byte into an IntParam. A reply keeps the first
     * byte unsigned, or -1 when the payload is empty, next to the raw payload.
     */
    private final BaseCommand parseQueryCmd(BluetoothDevice device, RawPacket packet) {
        if (packet == null) {
            return null;
        }
        if (packet.opCode != 241) {
            return null;
        }
        byte[] payload = packet.payload;
        int type = packet.type;
        int value = 0;
        if (type == 1) {
            if (payload != null && payload.length > 0) {
                value = payload[0] & 0xff;
            }
            BaseCommand command = new QueryCmd(new IntParam(value, 4));
            command.sn = packet.sn;
            return command;
        }
        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
        int result;
        if (payload != null && payload.length > 0) {
            result = payload[0] & 0xff;
        } else {
            result = -1;
        }
        IntResponse response = new IntResponse(4);
        response.value = result;
        response.b = payload;
        if (found != null) {
            BaseCommand command = (QueryCmd) found;
            command.status = packet.status;
            command.response = response;
            return command;
        }
        BaseCommand command = new QueryCmd(new IntParam(0, 4));
        command.sn = packet.sn;
        command.status = packet.status;
        command.response = response;
        return command;
    }

    /**
     * Handles the upgrade opcodes 225 to 232. Type 1 decodes whatever parameters each opcode
     * carries. Replies decode either the first byte or an offset/length pair, and fall back to a
     * default command when nothing matches.
     */
    private final BaseCommand parseUpgradeCmd(BluetoothDevice device, RawPacket packet) {
        // value defaults to 0 for missing fields in both branches; result, declared in the reply
        // branch, defaults to -1.
        int value = 0;
        if (packet == null) {
            return null;
        }
        int opCode = packet.opCode;
        if (opCode == 225 || opCode == 226 || opCode == 227 || opCode == 228 || opCode == 229 || opCode == 230
                || opCode == 231 || opCode == 232) {
            byte[] payload = packet.payload;
            if (packet.type == 1) {
                switch (opCode) {
                    case 225: {
                        BaseCommand command = new UpgradeOffsetCmd();
                        command.sn = packet.sn;
                        return command;
                    }
                    case 226: {
                        byte[] empty = new byte[0];
                        // A null or empty payload becomes an empty array, so BytesParam always
                        // receives a non-null value.
                        byte[] data = payload == null || payload.length <= 0 ? empty : payload;
                        BytesParam param = new BytesParam(data, 1);
                        BaseCommand command = new UpgradeInquireCmd(param);
                        command.sn = packet.sn;
                        return command;
                    }
                    case 227: {
                        BaseCommand command = new UpgradeEnterCmd();
                        command.sn = packet.sn;
                        return command;
                    }
                    case 228: {
                        BaseCommand command = new UpgradeExitCmd();
                        command.sn = packet.sn;
                        return command;
                    }
                    // Opcode 229 needs 6 bytes: a 4-byte offset followed by a 2-byte length.
                    // Anything shorter gives 0 and 0.
                    case 229: {
                        int offset;
                        int length;
                        if (payload != null && payload.length >= 6) {
                            byte[] offsetBytes = new byte[4];
                            System.arraycopy(payload, 0, offsetBytes, 0, 4);
                            offset = ByteUtils.toInt(offsetBytes);
                            length = ByteUtils.toShortInt(payload[4], payload[5]);
                        } else {
                            offset = 0;
                            length = 0;
                        }
                        IntPairParam param = new IntPairParam(offset, length, 0);
                        BaseCommand command = new UpgradeDataCmd(param);
                        command.sn = packet.sn;
                        return command;
                    }
                    case 230: {
                        BaseCommand command = new UpgradeRebootCmd();
                        command.sn = packet.sn;
                        return command;
                    }
                    // The first byte unsigned, or 0 when absent, wrapped in an IntParam for
                    // UpgradeNotifyCmd.
                    case 231: {
                        if (payload != null && payload.length > 0) {
                            value = payload[0] & 0xff;
                        }
                        IntParam param = new IntParam(value, 5);
                        BaseCommand command = new UpgradeNotifyCmd(param);
                        command.sn = packet.sn;
                        return command;
                    }
                    // Opcode 232 reads a 4-byte value, then a second 4-byte value only when 8
                    // bytes exist; the second stays 0 otherwise.
                    case 232: {
                        int first;
                        if (payload != null && payload.length >= 4) {
                            byte[] intBytes = new byte[4];
                            System.arraycopy(payload, 0, intBytes, 0, 4);
                            first = ByteUtils.toInt(intBytes);
                            if (payload.length >= 8) {
                                System.arraycopy(payload, 4, intBytes, 0, 4);
                                value = ByteUtils.toInt(intBytes);
                            }
                        } else {
                            first = 0;
                        }
                        IntPairParam param = new IntPairParam(first);
                        param.second = value;
                        BaseCommand command = new UpgradeSizeCmd(param);
                        command.sn = packet.sn;
                        return command;
                    }
                    default:
                        break;
                }
            } else {
                BaseCommand found = CmdFactory.getInstance().getCommand(device, opCode, packet.sn);
                int result = -1;
                switch (opCode) {
                    // The offset reply uses the same 6-byte layout as the type-1 opcode 229
                    // packet: a 4-byte offset and a 2-byte length. Short payloads give 0 and 0.
                    case 225: {
                        int length;
                        if (payload != null && payload.length >= 6) {
                            byte[] offsetBytes = new byte[4];
                            System.arraycopy(payload, 0, offsetBytes, 0, 4);
                            value = ByteUtils.toInt(offsetBytes);
                            length = ByteUtils.toShortInt(payload[4], payload[5]);
                        } else {
                            length = 0;
                        }
                        IntPairResponse response = new IntPairResponse(1);
                        response.b = payload;
                        response.first = value;
                        response.second = length;
                        if (found != null) {
                            BaseCommand command = (UpgradeOffsetCmd) found;
                            command.status = packet.status;
                            command.response = response;
                            return command;
                        }
                        BaseCommand command = new UpgradeOffsetCmd();
                        command.sn = packet.sn;
                        command.status = packet.status;
                        command.response = response;
                        return command;
                    }
                    // For opcodes 226, 227, 230 and 231, the result is the first byte unsigned, or
                    // -1 when the payload is empty. The second IntResponse argument differs per
                    // opcode.
                    case 226: {
                        if (payload != null && payload.length > 0) {
                            result = payload[0] & 0xff;
                        }
                        l_2 response = new IntResponse(result, 3);
                        response.b = payload;
                        if (found != null) {
                            BaseCommand command = (UpgradeInquireCmd) found;
                            command.status = packet.status;
                            command.response = response;
                            return command;
                        }
                        byte[] empty = new byte[0];
                        BytesParam param = new BytesParam(empty, 1);
                        BaseCommand command = new UpgradeInquireCmd(param);
                        command.sn = packet.sn;
                        command.status = packet.status;
                        command.response = response;
                        return command;
                    }
                    case 227: {
                        if (payload != null && payload.length > 0) {
                            result = payload[0] & 0xff;
                        }
                        l_2 response = new IntResponse(result, 0);
                        response.b = payload;
                        if (found != null) {
                            BaseCommand command = (UpgradeEnterCmd) found;
                            command.status = packet.status;
                            command.response = response;
                            return command;
                        }
                        BaseCommand command = new UpgradeEnterCmd();
                        command.sn = packet.sn;
                        command.status = packet.status;
                        command.response = response;
                        return command;
                    }
                    // Opcode 228 reads into value rather than result, so an empty payload gives 0
                    // instead of the -1 used by the neighbouring cases.
                    case 228: {
                        if (payload != null && payload.length > 0) {
                            value = payload[0] & 0xff;
                        }
                        l_2 response = new IntResponse(value, 1);
                        response.b = payload;
                        if (found != null) {
                            BaseCommand command = (UpgradeExitCmd) found;
                            command.status = packet.status;
                            command.response = response;
                            return command;
                        }
                        BaseCommand command = new UpgradeExitCmd();
                        command.sn = packet.sn;
                        command.status = packet.status;
                        command.response = response;
                        return command;
                    }
                    // data holds the payload, or an empty array when there is none, so it is never
                    // null, while the raw field may be.
                    case 229: {
                        byte[] empty = new byte[0];
                        byte[] data = payload != null && payload.length > 0 ? payload : empty;
                        BytesResponse response = new BytesResponse(1);
                        response.b = payload;
                        response.data = data;
                        if (found != null) {
                            BaseCommand command = (UpgradeDataCmd) found;
                            command.status = packet.status;
                            command.response = response;
                            return command;
                        }
                        IntPairParam param = new IntPairParam(0, 0, 0);
                        BaseCommand command = new UpgradeDataCmd(param);
                        command.sn = packet.sn;
                        command.status = packet.status;
                        command.response = response;
                        return command;
                    }
                    case 230: {
                        if (payload != null && payload.length > 0) {
                            result = payload[0] & 0xff;
                        }
                        l_2 response = new IntResponse(result, 2);
                        response.b = payload;
                        if (found != null) {
                            BaseCommand command = (UpgradeRebootCmd) found;
                            command.status = packet.status;
                            command.response = response;
                            return command;
                        }
                        BaseCommand command = new UpgradeRebootCmd();
                        command.sn = packet.sn;
                        command.status = packet.status;
                        command.response = response;
                        return command;
                    }
                    case 231: {
                        if (payload != null && payload.length > 0) {
                            result = payload[0] & 0xff;
                        }
                        l_2 response = new IntResponse(result, 5);
                        response.b = payload;
                        if (found != null) {
                            BaseCommand command = (UpgradeNotifyCmd) found;
                            command.status = packet.status;
                            command.response = response;
                            return command;
                        }
                        IntParam param = new IntParam(0, 5);
                        BaseCommand command = new UpgradeNotifyCmd(param);
                        command.sn = packet.sn;
                        command.status = packet.status;
                        command.response = response;
                        return command;
                    }
                    // Opcode 232 replies are not decoded; only the payload is attached.
                    case 232: {
                        l_2 response = new l_2(3, (byte) 0);
                        response.b = payload;
                        if (found != null) {
                            BaseCommand command = (UpgradeSizeCmd) found;
                            command.status = packet.status;
                            command.response = response;
                            return command;
                        }
                        IntPairParam param = new IntPairParam(0);
                        BaseCommand command = new UpgradeSizeCmd(param);
                        command.sn = packet.sn;
                        command.status = packet.status;
                        command.response = response;
                        return command;
                    }
                    default:
                        break;
                }
            }
        }
        return null;
    }

    /**
     * Handles opcode 10. Byte 0 is an op value and the rest is text in the default charset;
     * replies carry the raw payload.
     */
    private final BaseCommand parseTextCmd(BluetoothDevice device, RawPacket packet) {
        int op = 0;
        if (packet == null) {
            return null;
        }
        if (packet.opCode != 10) {
            return null;
        }
        byte[] payload = packet.payload;
        int type = packet.type;
        String text = "";
        if (type == 1) {
            // A 1-byte payload sets the op and leaves the text as the empty string it starts as.
            if (payload != null && payload.length > 0) {
                op = payload[0] & 0xff;
                if (payload.length > 1) {
                    int textLen = payload.length - 1;
                    text = new String(payload, 1, textLen);
                }
            }
            TransferParam param = new TransferParam(text);
            param.op = op;
            BaseCommand command = new TextCmd(param);
            command.sn = packet.sn;
            return command;
        }
        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
        l_2 response = new l_2(3, (byte) 0);
        response.b = payload;
        if (found != null) {
            BaseCommand command = (TextCmd) found;
            command.status = packet.status;
            command.response = response;
            return command;
        }
        TransferParam param = new TransferParam("");
        param.op = 0;
        BaseCommand command = new TextCmd(param);
        command.sn = packet.sn;
        command.status = packet.status;
        command.response = response;
        return command;
    }

    /**
     * Handles opcode 51. Both branches decode setting data and, when its field a is 0, pick a
     * typed subclass by function code. The two branches treat unknown codes differently.
     */
    private final BaseCommand parseSettingCmd(BluetoothDevice device, RawPacket packet) {
        if (packet == null) {
            return null;
        }
        if (packet.opCode != 51) {
            return null;
        }
        byte[] payload = packet.payload;
        int cmdType;
        if (packet.hasResponse == 1) {
            cmdType = 2;
        } else {
            cmdType = 1;
        }
        if (packet.type == 1) {
            SettingData settingData = new SettingData(payload);
            SettingParam param = new SettingParam(settingData);
            // When field a of the parsed SettingData is 0, the payload is parsed again as a typed
            // setting. Codes 1 to 5 and 7 have classes; code 6 and any other code keep the plain
            // SettingData.
            if (settingData.a == 0) {
                switch (new SettingFunction(payload).c) {
                    case 1:
                        param = new SettingParam(new BrightnessSetting(payload));
                        break;
                    case 2:
                        param = new SettingParam(new FlashlightSetting(payload));
                        break;
                    case 3:
                        param = new SettingParam(new BoundDeviceState(payload));
                        break;
                    case 4:
                        param = new SettingParam(new FunctionResource(payload));
                        break;
                    case 5:
                        param = new SettingParam(new NetworkFunction(payload));
                        break;
                    case 7:
                        param = new SettingParam(new DialExpandInfo(payload));
                        break;
                    default:
                        break;
                }
            }
            BaseCommand command = new SettingCmd(cmdType, param);
            command.sn = packet.sn;
            return command;
        }
        // Reply layout: byte 0 is the result, read unsigned, and the bytes after it are the
        // setting data.
        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
        BaseCommand command;
        if (found != null) {
            command = (SettingCmd) found;
        } else {
            // A default command with an empty SettingData, used when the reply matches nothing.
            SettingParam param = new SettingParam(4);
            byte[] empty = new byte[0];
            param.settingData = new SettingData(empty);
            command = new SettingCmd(cmdType, param);
        }
        SettingResponse response = new SettingResponse(3, (byte) 0);
        // -1 remains the result when the payload is null or empty.
        response.result = -1;
        response.b = payload;
        if (payload != null && payload.length != 0) {
            response.result = payload[0] & 0xff;
            if (payload.length > 1) {
                int dataLen = payload.length - 1;
                byte[] data = new byte[dataLen];
                System.arraycopy(payload, 1, data, 0, dataLen);
                // A SettingData is created if the response has none, so c(data) always has an
                // object to call.
                if (response.settingData == null) {
                    byte[] empty = new byte[0];
                    response.settingData = new SettingData(empty);
                }
                // Typed decoding runs only when c(data) returns more than 0 and a is 0 afterwards.
                // Unknown codes keep the SettingFunction here, unlike the type-1 branch, where
                // they keep the plain SettingData.
                if (response.settingData.c(data) > 0 && response.settingData.a == 0) {
                    SettingFunction function = new SettingFunction(data);
                    switch (function.c) {
                        case 1:
                            response.settingData = new BrightnessSetting(data);
                            break;
                        case 2:
                            response.settingData = new FlashlightSetting(data);
                            break;
                        case 3:
                            response.settingData = new BoundDeviceState(data);
                            break;
                        case 4:
                            response.settingData = new FunctionResource(data);
                            break;
                        case 5:
                            response.settingData = new NetworkFunction(data);
                            break;
                        case 7:
                            response.settingData = new DialExpandInfo(data);
                            break;
                        default:
                            response.settingData = function;
                            break;
                    }
                }
            }
        }
        command.response = response;
        command.status = packet.status;
        command.sn = packet.sn;
        return command;
    }

    /**
     * Handles opcode 49. Both branches pass the raw payload to c on the ConnectedBtInfo held by
     * the param's or the response's value.
     */
    private final BaseCommand parseConnBtInfo(BluetoothDevice device, RawPacket packet) {
        if (packet == null) {
            return null;
        }
        int opCode = packet.opCode;
        if (opCode != 49) {
            return null;
        }
        byte[] payload = packet.payload;
        int cmdType = packet.hasResponse == 1 ? 2 : 1;
        if (packet.type == 1) {
            DataParam param = new DataParam(0);
            ((ConnectedBtInfo) param.value).c(payload);
            BaseCommand command = new DoubleConnectCmd(cmdType, param);
            command.sn = packet.sn;
            return command;
        }
        BaseCommand found = CmdFactory.getInstance().getCommand(device, opCode, packet.sn);
        BaseCommand command;
        if (found == null) {
            // A default DoubleConnectCmd with type 2 and no param, used when the reply matches
            // nothing.
            command = new DoubleConnectCmd(2, null);
        } else {
            command = (DoubleConnectCmd) found;
        }
        CmdResponse response = new CmdResponse(0);
        response.b = payload;
        ((ConnectedBtInfo) response.value).c(payload);
        command.sn = packet.sn;
        command.status = packet.status;
        command.response = response;
        return command;
    }

    /**
     * A generic handler with no opcode filter and no null check on the packet. It picks one of
     * four command shapes from a kind number. For type-1 packets the kind is 1 with a payload and
     * no response flag, 3 with a payload and the flag, 2 with the flag and no payload, and 0 with
     * neither. For other types, the kind is the found command's type field.
     */
    private final BaseCommand parseRcspGeneric(BluetoothDevice device, RawPacket packet) {
        boolean isCommand = packet.type == 1;
        boolean hasResponse = packet.hasResponse == 1;
        byte[] payload = packet.payload;
        int kind;
        if (payload != null && payload.length > 0) {
            kind = 1;
        } else {
            kind = 0;
        }
        BaseCommand found = null;
        if (isCommand) {
            if (hasResponse) {
                if (kind != 0) {
                    kind = 3;
                } else {
                    kind = 2;
                }
            }
        } else {
            // A reply with no found command is logged as a hex dump of the whole packet and
            // dropped.
            found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
            if (found == null) {
                JLog.info("RcspCmdHandler", "parseDataToCmd",
                        "unknown data : " + ByteUtils.toHexString(PacketHelper.packetToBytes(packet)));
                return null;
            }
            kind = found.type;
        }
        // Kind 0, or any value other than 1, 2 or 3, gives a plain BaseCommand with status and sn
        // and no response.
        if (kind != 1) {
            if (kind != 2) {
                if (kind != 3) {
                    BaseCommand command = new BaseCommand(packet.opCode, BaseCommand.class.getSimpleName(), 0);
                    command.sn = packet.sn;
                    command.status = packet.status;
                    return command;
                }
                // Kind 3 gives a ResponseCmd. Only replies get an l_2 response carrying the
                // payload and extOpCode.
                BaseCommand command = new ResponseCmd(packet.opCode, ResponseCmd.class.getSimpleName(), 3);
                if (!isCommand) {
                    l_2 response = new l_2(3, (byte) 0);
                    response.b = packet.payload;
                    response.c = packet.extOpCode;
                    command.response = response;
                }
                command.sn = packet.sn;
                command.status = packet.status;
                return command;
            }
            // Kind 2 gives a ParamResponseCmd whose a_2 param carries the extOpCode. A type-1
            // packet also puts its payload on the param, while a reply copies the value of e()
            // from the found command's param and attaches the reply payload as the response.
            com.google.zxing.datamatrix.decoder.a_2 param = new com.google.zxing.datamatrix.decoder.a_2(4);
            param.b = packet.extOpCode;
            BaseCommand command;
            if (isCommand) {
                param.c = packet.payload;
                command = new ParamResponseCmd(packet.opCode, ParamResponseCmd.class.getSimpleName(), param);
            } else {
                com.google.zxing.datamatrix.decoder.a_2 sentParam = found.param;
                if (sentParam != null) {
                    param.c = sentParam.e();
                }
                command = new ParamResponseCmd(packet.opCode, ParamResponseCmd.class.getSimpleName(), param);
                l_2 response = new l_2(3, (byte) 0);
                response.b = packet.payload;
                response.c = packet.extOpCode;
                command.response = response;
            }
            command.sn = packet.sn;
            command.status = packet.status;
            return command;
        }
        // Kind 1 gives a NoResponseCmd whose param carries both the extOpCode and the payload.
        com.google.zxing.datamatrix.decoder.a_2 param = new com.google.zxing.datamatrix.decoder.a_2(4);
        param.b = packet.extOpCode;
        param.c = packet.payload;
        BaseCommand command = new NoResponseCmd(packet.opCode, NoResponseCmd.class.getSimpleName(), param);
        command.sn = packet.sn;
        command.status = packet.status;
        return command;
    }

    /**
     * Handles opcode 41. Type 1 reads one unsigned byte into an IntParam. A reply attaches a
     * CommonResponse to the found ExtValueCmd or to a new one.
     */
    private final BaseCommand parseOtaCmd(BluetoothDevice device, RawPacket packet) {
        if (packet != null && packet.opCode == 41) {
            if (packet.type == 1) {
                IntParam param = new IntParam(9);
                byte[] payload = packet.payload;
                if (payload != null && payload.length > 0) {
                    param.value = payload[0] & 0xff;
                }
                BaseCommand command = new ExtValueCmd(param);
                command.sn = packet.sn;
                return command;
            }
            BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
            BaseCommand command;
            if (found == null) {
                command = new ExtValueCmd(new IntParam(9));
            } else {
                command = (ExtValueCmd) found;
            }
            CommonResponse response = new CommonResponse(3, (byte) 0);
            byte[] payload = packet.payload;
            if (payload != null && payload.length >= 4) {
                ByteUtils.readInt(0, 4, payload);
                if (6 <= payload.length) {
                    ByteUtils.toShortInt(payload[4], payload[5]);
                }
            }
            command.status = packet.status;
            command.sn = packet.sn;
            command.response = response;
            return command;
        }
        return null;
    }

    /**
     * Dispatches on type. Families 0 to 7 and 9 are decoded inline; 8 and 10 to 28 go to the
     * private methods; any other type decodes status packets. Each branch returns null for a null
     * packet or for an opcode outside its family.
     */
    @Override
    public final BaseCommand parseDataToCmd(BluetoothDevice device, RawPacket packet) {
        // flag is written only by the branches for types 7 and 9. The default branch reads it,
        // still 0, as its fallback value.
        int flag = 0;
        switch (type) {
            case 0:
                if (packet != null) {
                    int opCode = packet.opCode;
                    // Type 0 handles opcode 50 only.
                    if (opCode == 50) {
                        byte[] payload = packet.payload;
                        BaseCommand command;
                        if (packet.type == 1) {
                            if (opCode == 50) {
                                int op;
                                int subType;
                                String name;
                                Integer value;
                                String info;
                                // Layout: byte 0 is op, byte 1 is sub-type, and the bytes from 2
                                // are decoded only when op is 0 and more than 2 bytes exist.
                                // Sub-type 0 gives a name, 1 a value, 4 an info text, and any
                                // other sub-type nothing. A null or empty payload gives op -1.
                                if (payload != null && payload.length > 0) {
                                    op = payload[0] & 0xff;
                                    if (payload.length > 1) {
                                        subType = payload[1] & 0xff;
                                        if (op == 0 && payload.length > 2) {
                                            if (subType == 0) {
                                                int textLen = payload.length - 2;
                                                // Name and info texts are decoded with the platform
                                                // default charset and are not trimmed.
                                                name = new String(payload, 2, textLen);
                                                value = null;
                                                info = null;
                                            } else if (subType == 1) {
                                                // For sub-type 1, the value is the low 7 bits of
                                                // byte 2, so {0, 1, 0x85} gives 5.
                                                if ((payload[2] & 0x80) == 128 && payload.length > 6) {
                                                    ByteUtils.toShortInt(payload[3], payload[4]);
                                                    ByteUtils.toShortInt(payload[5], payload[6]);
                                                }
                                                value = payload[2] & 0x7f;
                                                name = null;
                                                info = null;
                                            } else if (subType == 4) {
                                                int textLen = payload.length - 2;
                                                info = new String(payload, 2, textLen);
                                                value = null;
                                                name = null;
                                            } else {
                                                value = null;
                                                name = null;
                                                info = null;
                                            }
                                        } else {
                                            value = null;
                                            name = null;
                                            info = null;
                                        }
                                    } else {
                                        value = null;
                                        name = null;
                                        subType = 0;
                                        info = null;
                                    }
                                } else {
                                    op = -1;
                                    value = null;
                                    name = null;
                                    subType = 0;
                                    info = null;
                                }
                                MediaParam param = new MediaParam(4);
                                param.op = op;
                                param.type = subType;
                                param.name = name;
                                param.value = value;
                                param.info = info;
                                // hasResponse 1 builds a MediaCmd; any other value builds a
                                // MediaNotifyCmd with opcode 50.
                                if (packet.hasResponse == 1) {
                                    command = new MediaCmd(param);
                                    command.sn = packet.sn;
                                    return command;
                                }
                                String simpleName = MediaNotifyCmd.class.getSimpleName();
                                command = new MediaNotifyCmd(50, simpleName, param);
                                command.sn = packet.sn;
                                return command;
                            }
                        } else {
                            // The reply op is the first byte, or 0 when the payload is empty.
                            // Bytes after it become data only when no command was found, so the
                            // reply to a matched MediaCmd keeps an empty data array.
                            BaseCommand found = CmdFactory.getInstance().getCommand(device, opCode, packet.sn);
                            if (opCode == 50) {
                                byte[] data = new byte[0];
                                MediaParam sentParam;
                                if (found != null) {
                                    command = (MediaCmd) found;
                                    sentParam = (MediaParam) command.param;
                                } else {
                                    MediaParam param = new MediaParam(4);
                                    command = new MediaCmd(param);
                                    sentParam = null;
                                }
                                int op;
                                if (payload != null && payload.length > 0) {
                                    op = payload[0] & 0xff;
                                    if (sentParam == null && payload.length > 1) {
                                        int dataLen = payload.length - 1;
                                        data = new byte[dataLen];
                                        System.arraycopy(payload, 1, data, 0, dataLen);
                                    }
                                } else {
                                    op = 0;
                                }
                                TransferResponse response = new TransferResponse();
                                response.op = op;
                                response.data = data;
                                response.b = payload;
                                command.response = response;
                                command.status = packet.status;
                                command.sn = packet.sn;
                                return command;
                            }
                        }
                    }
                }
                return null;
            case 1:
                if (packet != null) {
                    int opCode = packet.opCode;
                    // Type 1 handles opcode 37 only. The payload of a type-1 packet is not parsed.
                    if (opCode == 37) {
                        if (packet.type == 1) {
                            byte[] empty = new byte[0];
                            OpBytesParam param = new OpBytesParam(empty);
                            BaseCommand command = new DataCmd(param);
                            command.sn = packet.sn;
                            return command;
                        }
                        BaseCommand found = CmdFactory.getInstance().getCommand(device, opCode, packet.sn);
                        BaseCommand command;
                        if (found != null) {
                            command = (DataCmd) found;
                        } else {
                            byte[] defaults = {0};
                            DefaultBytesParam param = new DefaultBytesParam(defaults);
                            command = new DataCmd(param);
                        }
                        byte[] payload = packet.payload;
                        // The first byte selects the response. 0 gives a BytesDataResponse with
                        // the remaining bytes ({0, 7, 8} gives {7, 8}); 1 gives a CommonResponse;
                        // any other value, including -1 for an empty payload, attaches null. The 0
                        // case can read payload safely because an empty payload maps to -1.
                        byte result = payload != null && payload.length > 0 ? payload[0] : (byte) -1;
                        l_2 response;
                        if (result != 0) {
                            if (result != 1) {
                                response = null;
                            } else {
                                response = new CommonResponse(3, (byte) 0);
                            }
                        } else {
                            int dataLen = payload.length - 1;
                            byte[] data = new byte[dataLen];
                            System.arraycopy(payload, 1, data, 0, dataLen);
                            response = new BytesDataResponse(data);
                        }
                        if (response != null) {
                            response.b = packet.payload;
                        }
                        command.status = packet.status;
                        command.response = response;
                        command.sn = packet.sn;
                        return command;
                    }
                }
                return null;
            case 2: {
                BaseCommand command;
                // Type 2 handles opcode 38.
                if (packet == null || packet.opCode != 38) {
                    command = null;
                } else {
                    byte[] payload = packet.payload;
                    int cmdType;
                    if (packet.hasResponse == 1) {
                        cmdType = 2;
                    } else {
                        cmdType = 1;
                    }
                    if (packet.type == 1) {
                        // Byte 0 is the op and the data starts at byte 2, so byte 1 is skipped:
                        // {3, 9, 1, 2} gives op 3 and data {1, 2}. Two bytes or fewer give empty
                        // data.
                        int dataLen = payload != null && payload.length > 2 ? payload.length - 2 : 0;
                        byte[] data = new byte[dataLen];
                        if (dataLen > 0) {
                            System.arraycopy(payload, 2, data, 0, dataLen);
                        }
                        byte op = payload != null && payload.length > 0 ? payload[0] : (byte) 0;
                        OpBytesParam param = new OpBytesParam(op, data, 1);
                        command = new SubDataCmd(cmdType, param);
                        command.sn = packet.sn;
                    } else {
                        // A found command is cast to SubDataCmd below, which throws
                        // ClassCastException for another class. A missing one is rebuilt from the
                        // payload's first byte with empty data.
                        command = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
                        if (command == null) {
                            byte op = payload != null && payload.length > 0 ? payload[0] : (byte) 0;
                            byte[] empty = new byte[0];
                            OpBytesParam param = new OpBytesParam(op, empty, 1);
                            command = new SubDataCmd(cmdType, param);
                        }
                        byte expected = payload != null && payload.length > 0 ? payload[0] : (byte) 0;
                        byte actual = payload != null && payload.length > 1 ? payload[1] : (byte) 0;
                        // The response carries both the raw payload and the extOpCode.
                        l_2 response = new CommonResponse(3, (byte) 0);
                        response.b = payload;
                        response.c = packet.extOpCode;
                        BaseCommand subDataCmd = (SubDataCmd) command;
                        subDataCmd.sn = packet.sn;
                        subDataCmd.response = response;
                        subDataCmd.status = packet.status;
                    }
                }
                return command;
            }
            case 3: {
                BaseCommand command;
                // Type 3 handles opcode 255, whose payloads are passed through without decoding.
                if (packet == null || packet.opCode != 255) {
                    command = null;
                } else {
                    byte[] payload = packet.payload;
                    int cmdType;
                    if (packet.hasResponse == 1) {
                        cmdType = 2;
                    } else {
                        cmdType = 1;
                    }
                    if (packet.type == 1) {
                        byte[] empty = new byte[0];
                        // A null or empty payload becomes an empty array, and the extOpCode is
                        // placed on the param.
                        byte[] data = payload == null || payload.length <= 0 ? empty : payload;
                        BytesParam param = new BytesParam(data, 0);
                        param.b = packet.extOpCode;
                        command = new CustomCmd(cmdType, param);
                        command.sn = packet.sn;
                    } else {
                        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
                        BytesResponse response = new BytesResponse(0);
                        // The response bytes are the extOpCode, written as one byte because
                        // write(int) keeps only the low 8 bits, followed by the payload; data
                        // holds the payload alone. If writing the payload throws, the trace is
                        // printed and only the ext byte remains.
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        stream.write(packet.extOpCode);
                        try {
                            stream.write(payload);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        response.b = stream.toByteArray();
                        response.data = payload;
                        response.c = packet.extOpCode;
                        if (found != null) {
                            command = (CustomCmd) found;
                            command.status = packet.status;
                            command.response = response;
                        } else {
                            byte[] empty = new byte[0];
                            BytesParam param = new BytesParam(empty, 0);
                            command = new CustomCmd(cmdType, param);
                            command.sn = packet.sn;
                            command.status = packet.status;
                            command.response = response;
                        }
                    }
                }
                return command;
            }
            case 4: {
                BaseCommand command;
                // Type 4 handles opcode 1.
                if (packet == null || packet.opCode != 1) {
                    command = null;
                } else if (packet.type == 1) {
                    // hasResponse 0 builds a ReadDataCmd and any other value a SendDataCmd, both
                    // wrapping the raw payload and the extOpCode.
                    if (packet.hasResponse == 0) {
                        byte[] payload = packet.payload;
                        RawBytesParam param = new RawBytesParam(payload);
                        param.b = packet.extOpCode;
                        command = new ReadDataCmd(param);
                        command.sn = packet.sn;
                    } else {
                        byte[] payload = packet.payload;
                        RawBytesParam param = new RawBytesParam(payload);
                        param.b = packet.extOpCode;
                        command = new SendDataCmd(param);
                        command.sn = packet.sn;
                    }
                } else {
                    BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
                    l_2 response = new l_2(3, (byte) 0);
                    response.b = packet.payload;
                    response.c = packet.extOpCode;
                    if (found != null) {
                        // The found command is cast to SendDataCmd; the default built when nothing
                        // matches wraps an empty payload.
                        command = (SendDataCmd) found;
                        command.status = packet.status;
                        command.response = response;
                    } else {
                        byte[] empty = new byte[0];
                        RawBytesParam param = new RawBytesParam(empty);
                        command = new SendDataCmd(param);
                        command.sn = packet.sn;
                        command.status = packet.status;
                        command.response = response;
                    }
                }
                return command;
            }
            case 5: {
                BaseCommand command;
                // Type 5 handles opcode 48. cmdType is 1 when hasResponse is 0 and 2 otherwise.
                if (packet != null && packet.opCode == 48) {
                    int cmdType = packet.hasResponse == 0 ? 1 : 2;
                    byte[] payload = packet.payload;
                    if (packet.type == 1) {
                        // TransferParam reads the op from the payload. Ops 0, 1 and 2 are parsed
                        // again into subclasses, and any other op keeps the base param.
                        TransferParam param = new TransferParam(payload);
                        int op = param.op;
                        if (op != 0) {
                            if (op != 1) {
                                // Op 2 is a cancel. The reason is the first data byte unsigned, or
                                // -1 when there is no data.
                                if (op == 2) {
                                    CancelTransferParam cancelParam = new CancelTransferParam(payload);
                                    param = cancelParam;
                                    cancelParam.reason = -1;
                                    byte[] data = (byte[]) param.data;
                                    if (data != null && data.length != 0) {
                                        cancelParam.reason = data[0] & 0xff;
                                    }
                                }
                            } else {
                                DataTransferParam dataParam = new DataTransferParam(payload);
                                param = dataParam;
                                byte[] data = (byte[]) param.data;
                                // Op 1 data needs an 11-byte header: the type at 0, a 2-byte info
                                // word at 1, a 2-byte crc at 3, a 4-byte offset at 5 and a 2-byte
                                // length at 9. Shorter data leaves all of these as the constructor
                                // sets them.
                                if (data != null && data.length >= 11) {
                                    dataParam.dataType = data[0] & 0xff;
                                    int info = ByteUtils.readInt(1, 2, data);
                                    // seq keeps only the low 7 bits of the info word, so 0x0085
                                    // gives 5.
                                    dataParam.seq = info & 0x7f;
                                    dataParam.isEnd = info >> 15 == 1;
                                    dataParam.crc = (short) ByteUtils.readInt(3, 2, data);
                                    dataParam.offset = ByteUtils.readInt(5, 4, data);
                                    dataParam.length = ByteUtils.readInt(9, 2, data);
                                    // Content starts at 11 and is clamped to the bytes present: 15
                                    // data bytes with a declared length of 10 yield 4 content
                                    // bytes and a length of 4. With exactly 11 bytes, the content
                                    // is empty and the length 0.
                                    int declaredLen = dataParam.length;
                                    if (data.length > 11) {
                                        int contentLen = Math.min(declaredLen, data.length - 11);
                                        dataParam.length = contentLen;
                                        dataParam.content = new byte[contentLen];
                                        System.arraycopy(data, 11, dataParam.content, 0, contentLen);
                                    } else {
                                        dataParam.length = 0;
                                        dataParam.content = new byte[0];
                                    }
                                }
                            }
                        } else {
                            // For op 0, rest is the payload after its first byte, and rest's first
                            // byte is the sub-op when rest has at least 3 bytes. Otherwise the
                            // sub-op is 0.
                            byte[] rest;
                            if (payload != null && payload.length >= 1) {
                                if (payload.length > 1) {
                                    int restLen = payload.length - 1;
                                    rest = new byte[restLen];
                                    System.arraycopy(payload, 1, rest, 0, restLen);
                                } else {
                                    rest = new byte[0];
                                }
                            } else {
                                rest = null;
                            }
                            int subOp;
                            if (rest != null && rest.length >= 3) {
                                subOp = rest[0] & 0xff;
                                if (rest.length > 3) {
                                    int extraLen = rest.length - 3;
                                    System.arraycopy(rest, 3, new byte[extraLen], 0, extraLen);
                                }
                            } else {
                                subOp = 0;
                            }
                            // Sub-op 1 reads a body of at least 10 bytes: 4-byte offset, 2-byte
                            // crc, 2-byte length and 2-byte total. Any other sub-op, including 0
                            // for short payloads, reads a 2-byte start and a 2-byte count from a
                            // body of at least 4 bytes.
                            if (subOp == 1) {
                                SendDataParam sendParam = new SendDataParam(payload);
                                param = sendParam;
                                byte[] body = sendParam.body;
                                if (body != null && body.length >= 10) {
                                    sendParam.offset = ByteUtils.readInt(0, 4, body);
                                    sendParam.crc = (short) ByteUtils.readInt(4, 2, body);
                                    sendParam.length = ByteUtils.readInt(6, 2, body);
                                    sendParam.total = ByteUtils.readInt(8, 2, body);
                                }
                            } else {
                                ReadDataParam readParam = new ReadDataParam(payload);
                                param = readParam;
                                byte[] body = readParam.body;
                                if (body != null && body.length >= 4) {
                                    readParam.start = ByteUtils.readInt(0, 2, body);
                                    readParam.count = ByteUtils.readInt(2, 2, body);
                                }
                            }
                        }
                        command = new TransferCmd(cmdType, param);
                        command.sn = packet.sn;
                    } else {
                        // In the reply path the found command is cast to TransferCmd. Without a
                        // match, a TransferCmd of type 2 with an empty param is built.
                        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
                        if (found == null) {
                            byte[] empty = new byte[0];
                            TransferParam param = new TransferParam(empty);
                            command = new TransferCmd(2, param);
                        } else {
                            command = (TransferCmd) found;
                        }
                        // TransferResponse reads the op. Ops 1 and 0 are parsed again, and other
                        // ops keep the base response.
                        TransferResponse response = new TransferResponse(payload, 0);
                        int op = response.op;
                        if (op != 0) {
                            if (op == 1) {
                                DataTransferResponse dataResponse = new DataTransferResponse(payload, 0);
                                response = dataResponse;
                                byte[] data = response.data;
                                // Op 1 reply data needs 4 bytes: the type, the 2-byte info word
                                // giving seq as in the type-1 branch, the result at byte 3, and
                                // content from byte 4, which is empty when nothing follows.
                                if (data != null && data.length >= 4) {
                                    dataResponse.dataType = data[0] & 0xff;
                                    int info = ByteUtils.readInt(1, 2, data);
                                    dataResponse.seq = info & 0x7f;
                                    dataResponse.isEnd = info >> 15 == 1;
                                    dataResponse.result = data[3] & 0xff;
                                    if (data.length > 4) {
                                        int contentLen = data.length - 4;
                                        dataResponse.content = new byte[contentLen];
                                        System.arraycopy(data, 4, dataResponse.content, 0, contentLen);
                                    } else {
                                        dataResponse.content = new byte[0];
                                    }
                                }
                            }
                        } else {
                            // For op 0, the reply picks its sub-op the same way the type-1 branch
                            // does.
                            byte[] rest;
                            if (payload != null && payload.length >= 1) {
                                if (payload.length > 1) {
                                    int restLen = payload.length - 1;
                                    rest = new byte[restLen];
                                    System.arraycopy(payload, 1, rest, 0, restLen);
                                } else {
                                    rest = new byte[0];
                                }
                            } else {
                                rest = null;
                            }
                            int subOp;
                            if (rest != null && rest.length >= 3) {
                                subOp = rest[0] & 0xff;
                                if (rest.length > 3) {
                                    int extraLen = rest.length - 3;
                                    System.arraycopy(rest, 3, new byte[extraLen], 0, extraLen);
                                }
                            } else {
                                subOp = 0;
                            }
                            // A sub-op 1 body of at least 5 bytes holds the result, a 2-byte
                            // offset and a 2-byte length. Other sub-ops need at least 11 bytes:
                            // result, 4-byte offset, 2-byte crc, 2-byte length and 2-byte total. A
                            // shorter body leaves the fields unset.
                            if (subOp == 1) {
                                SendDataResponse sendResponse = new SendDataResponse(payload);
                                response = sendResponse;
                                byte[] body = sendResponse.body;
                                if (body != null && body.length >= 5) {
                                    sendResponse.result = body[0] & 0xff;
                                    sendResponse.offset = ByteUtils.readInt(1, 2, body);
                                    sendResponse.length = ByteUtils.readInt(3, 2, body);
                                }
                            } else {
                                ReadDataResponse readResponse = new ReadDataResponse(payload);
                                response = readResponse;
                                byte[] body = readResponse.body;
                                if (body != null && body.length >= 11) {
                                    readResponse.result = body[0] & 0xff;
                                    readResponse.offset = ByteUtils.readInt(1, 4, body);
                                    readResponse.crc = (short) ByteUtils.readInt(5, 2, body);
                                    readResponse.length = ByteUtils.readInt(7, 2, body);
                                    readResponse.total = ByteUtils.readInt(9, 2, body);
                                }
                            }
                        }
                        // A found TransferCmd keeps its param; only response, status and sn are
                        // replaced.
                        command.response = response;
                        command.status = packet.status;
                        command.sn = packet.sn;
                    }
                } else {
                    command = null;
                }
                return command;
            }
            case 6: {
                BaseCommand command;
                // Type 6 handles opcode 6 with ModeCmd. Type-1 payloads are not parsed, and
                // replies carry the raw payload.
                if (packet == null || packet.opCode != 6) {
                    command = null;
                } else {
                    byte[] payload = packet.payload;
                    if (packet.type == 1) {
                        command = new ModeCmd();
                        command.sn = packet.sn;
                    } else {
                        BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
                        l_2 response = new l_2(3, (byte) 0);
                        response.b = payload;
                        if (found != null) {
                            command = (ModeCmd) found;
                            command.status = packet.status;
                            command.response = response;
                        } else {
                            command = new ModeCmd();
                            command.sn = packet.sn;
                            command.status = packet.status;
                            command.response = response;
                        }
                    }
                }
                return command;
            }
            case 7:
                if (packet != null) {
                    int opCode = packet.opCode;
                    // Type 7 handles opcode 26 browse packets and opcode 214 storage info.
                    if (opCode == 214 || opCode == 26) {
                        byte[] payload = packet.payload;
                        if (packet.type == 1) {
                            if (opCode == 26) {
                                byte[] data = new byte[0];
                                short number = 0;
                                int op;
                                String text = null;
                                int value = 0;
                                int index = 0;
                                // Byte 0 is the op and byte 1 the flag, which is stored in the
                                // method-wide flag; the meaning of the bytes from offset 2 depends
                                // on the op. A 1-byte payload sets only the op, and an empty one
                                // gives op -1.
                                if (payload != null && payload.length > 0) {
                                    op = payload[0] & 0xff;
                                    if (payload.length > 1) {
                                        byte flagByte = payload[1];
                                        flag = flagByte & 0xff;
                                        // Bit 0 of the flag byte is checked for ops 2 and 5
                                        boolean flagBitSet = (flagByte & 1) != 0;
                                        switch (op) {
                                            // Op 0 reads a 4-byte index at 2 and takes any bytes
                                            // from 6 onward as data.
                                            case 0:
                                                if (payload.length >= 6) {
                                                    index = ByteUtils.readInt(2, 4, payload);
                                                    if (payload.length > 6) {
                                                        int dataLen = payload.length - 6;
                                                        data = new byte[dataLen];
                                                        System.arraycopy(payload, 6, data, 0, dataLen);
                                                    }
                                                }
                                                break;
                                            // Ops 1 and 4 read a 4-byte index at 2, plus a 2-byte
                                            // value at 6 when 8 bytes exist.
                                            case 1:
                                            case 4:
                                                if (payload.length >= 6) {
                                                    index = ByteUtils.readInt(2, 4, payload);
                                                    if (payload.length >= 8) {
                                                        value = ByteUtils.readInt(6, 2, payload);
                                                    }
                                                }
                                                break;
                                            // Op 2 reads a 4-byte value at 2 and trimmed text from
                                            // 6, and only under the flag bit; without it both stay
                                            // unset.
                                            case 2:
                                                if (flagBitSet && payload.length >= 6) {
                                                    value = ByteUtils.readInt(2, 4, payload);
                                                    if (payload.length > 6) {
                                                        int textLen = payload.length - 6;
                                                        try {
                                                            text = new String(payload, 6, textLen).trim();
                                                        } catch (Exception ignored) {
                                                        }
                                                    }
                                                }
                                                break;
                                            // Op 3 reads trimmed text from 2 only when the whole
                                            // flag byte is between 1 and 5.
                                            case 3:
                                                if ((flag == 1 || flag == 2 || flag == 3 || flag == 4 || flag == 5)
                                                        && payload.length > 2) {
                                                    int textLen = payload.length - 2;
                                                    try {
                                                        text = new String(payload, 2, textLen).trim();
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                                break;
                                            // Op 5 reads the same trimmed text from 2 as op 3, but
                                            // under the bit-0 test instead of the 1-to-5 range.
                                            case 5:
                                                if (flagBitSet && payload.length > 2) {
                                                    int textLen = payload.length - 2;
                                                    try {
                                                        text = new String(payload, 2, textLen).trim();
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                                break;
                                            // Op 8 reads a 2-byte number from bytes 2-3, and only
                                            // when more than 4 bytes exist.
                                            case 8:
                                                if (payload.length > 4) {
                                                    byte[] numberBytes = new byte[2];
                                                    System.arraycopy(payload, 2, numberBytes, 0, 2);
                                                    number = (short) ByteUtils.toShortInt(numberBytes[0], numberBytes[1]);
                                                }
                                                break;
                                            // Op 11 reads trimmed text from 2 with no flag check.
                                            // In all of these cases a decode exception is ignored
                                            // and the text stays null.
                                            case 11:
                                                if (payload.length > 2) {
                                                    int textLen = payload.length - 2;
                                                    try {
                                                        text = new String(payload, 2, textLen).trim();
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                } else {
                                    op = -1;
                                }
                                // setFlag receives the flag byte read unsigned, or 0 when there is
                                // no second byte.
                                BrowseParam param = new BrowseParam();
                                param.op = op;
                                param.setFlag(flag);
                                param.index = index;
                                param.value = value;
                                param.data = data;
                                param.text = text;
                                param.number = number;
                                BaseCommand command;
                                // hasResponse 1 builds a FileCmd; any other value builds a
                                // FileCmdNotify with opcode 26.
                                if (packet.hasResponse == 1) {
                                    command = new FileCmd(param);
                                    command.sn = packet.sn;
                                    return command;
                                }
                                String simpleName = FileCmdNotify.class.getSimpleName();
                                command = new FileCmdNotify(26, simpleName, param);
                                command.sn = packet.sn;
                                return command;
                            }
                            if (opCode == 214) {
                                BaseCommand command = new StorageInfoCmd();
                                command.sn = packet.sn;
                                return command;
                            }
                        } else {
                            BaseCommand found = CmdFactory.getInstance().getCommand(device, opCode, packet.sn);
                            // For an opcode 26 reply, the first byte is the op, and the rest is
                            // decoded according to the op of the command that was sent.
                            if (opCode == 26) {
                                BaseCommand command;
                                BrowseParam sentParam;
                                if (found != null) {
                                    command = (FileCmd) found;
                                    sentParam = (BrowseParam) command.param;
                                } else {
                                    BrowseParam param = new BrowseParam();
                                    command = new FileCmd(param);
                                    sentParam = null;
                                }
                                int op = 0;
                                int value = 0;
                                String name = null;
                                String text = null;
                                short number = 0;
                                if (payload != null && payload.length > 0) {
                                    op = payload[0] & 0xff;
                                    if (sentParam != null) {
                                        // Sent op 3 with encode type 0 or 5 decodes the rest as
                                        // UTF-8 into name, and encode type 3 decodes it with the
                                        // default charset into text; both are trimmed. Sent op 8
                                        // reads a 2-byte value at 1, op 11 a 4-byte value at 1 and
                                        // a 2-byte number at 5-6, and op 12 a 4-byte value at 1.
                                        // Any other op stores only the op.
                                        switch (sentParam.op) {
                                            case 1:
                                                if (payload.length > 1) {
                                                    int restLen = payload.length - 1;
                                                    byte[] rest = new byte[restLen];
                                                    System.arraycopy(payload, 1, rest, 0, restLen);
                                                }
                                                break;
                                            case 3: {
                                                int encodeType = sentParam.encodeType;
                                                if (encodeType == 0 || encodeType == 5) {
                                                    if (payload.length > 1) {
                                                        int restLen = payload.length - 1;
                                                        byte[] rest = new byte[restLen];
                                                        System.arraycopy(payload, 1, rest, 0, restLen);
                                                        try {
                                                            name = new String(rest, StandardCharsets.UTF_8).trim();
                                                        } catch (Exception ignored) {
                                                        }
                                                    }
                                                } else if (encodeType == 3 && payload.length > 1) {
                                                    int restLen = payload.length - 1;
                                                    byte[] rest = new byte[restLen];
                                                    System.arraycopy(payload, 1, rest, 0, restLen);
                                                    try {
                                                        text = new String(rest).trim();
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                                break;
                                            }
                                            case 8:
                                                if (payload.length >= 3) {
                                                    value = ByteUtils.readInt(1, 2, payload);
                                                }
                                                break;
                                            case 11:
                                                if (payload.length >= 5) {
                                                    value = ByteUtils.readInt(1, 4, payload);
                                                    if (payload.length >= 7) {
                                                        number = (short) ByteUtils.toShortInt(payload[5], payload[6]);
                                                    }
                                                }
                                                break;
                                            case 12:
                                                if (payload.length >= 5) {
                                                    value = ByteUtils.readInt(1, 4, payload);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    } else if (payload.length > 1) {
                                        int restLen = payload.length - 1;
                                        System.arraycopy(payload, 1, new byte[restLen], 0, restLen);
                                        try {
                                            name = new String(payload, 1, restLen);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                                FileResponse response = new FileResponse(3, (byte) 0);
                                response.op = op;
                                response.value = value;
                                response.name = name;
                                response.text = text;
                                response.number = number;
                                response.b = payload;
                                command.response = response;
                                command.status = packet.status;
                                command.sn = packet.sn;
                                return command;
                            }
                            // For the storage info reply, each field is read only when every
                            // earlier one fits, so a payload cut short leaves the later fields at
                            // 0 and formats null.
                            if (opCode == 214) {
                                int id = 0;
                                int capacity = 0;
                                int infoType = 0;
                                int state = 0;
                                int width = 0;
                                int height = 0;
                                int colorDepth = 0;
                                int minValue = 0;
                                String[] formats = null;
                                int maxValue = 0;
                                int step = 0;
                                // Offsets: 4-byte id at 0, 4-byte capacity at 4, type at 8, state
                                // at 9, then 2-byte width, height and color depth at 10, 12 and
                                // 14, and a 2-byte formats length at 16.
                                if (payload != null && payload.length >= 4) {
                                    id = ByteUtils.readInt(0, 4, payload);
                                    if (payload.length >= 8) {
                                        capacity = ByteUtils.readInt(4, 4, payload);
                                        if (payload.length >= 9) {
                                            infoType = payload[8] & 0xff;
                                            if (payload.length >= 10) {
                                                state = payload[9] & 0xff;
                                                if (payload.length >= 12) {
                                                    width = ByteUtils.readInt(10, 2, payload);
                                                    if (payload.length >= 14) {
                                                        height = ByteUtils.readInt(12, 2, payload);
                                                        if (payload.length >= 16) {
                                                            colorDepth = ByteUtils.readInt(14, 2, payload);
                                                            if (payload.length >= 18) {
                                                                // The formats text starts at 18, and min, max and
                                                                // step follow it at 2 bytes each. With a formats
                                                                // length of 7, such as "jpg,png", the text ends at
                                                                // 25, min is at 25, max at 27 and step at 29. So 31
                                                                // bytes fill every field, and splitting on commas
                                                                // gives two formats.
                                                                int formatsLen = ByteUtils.readInt(16, 2, payload);
                                                                int formatsEnd = formatsLen + 18;
                                                                if (payload.length >= formatsEnd) {
                                                                    try {
                                                                        byte[] formatBytes = new byte[formatsLen];
                                                                        System.arraycopy(payload, 18, formatBytes, 0, formatsLen);
                                                                        // The text is trimmed before splitting. A decode
                                                                        // error leaves formats null, but the numeric fields
                                                                        // after it are still read.
                                                                        formats = new String(formatBytes).trim().split(",");
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                        formats = null;
                                                                    }
                                                                    int maxStart = formatsLen + 20;
                                                                    if (payload.length >= maxStart) {
                                                                        minValue = ByteUtils.readInt(formatsEnd, 2, payload);
                                                                        int stepStart = formatsLen + 22;
                                                                        if (payload.length >= stepStart) {
                                                                            maxValue = ByteUtils.readInt(maxStart, 2, payload);
                                                                            if (payload.length >= formatsLen + 24) {
                                                                                step = ByteUtils.readInt(stepStart, 2, payload);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                StorageInfoResponse response = new StorageInfoResponse(3, (byte) 0);
                                response.id = id;
                                response.type = infoType;
                                response.height = height;
                                response.state = state;
                                response.colorDepth = colorDepth;
                                response.capacity = capacity;
                                response.formats = formats;
                                response.width = width;
                                response.minValue = minValue;
                                response.maxValue = maxValue;
                                response.step = step;
                                response.b = payload;
                                BaseCommand command;
                                if (found != null) {
                                    command = (StorageInfoCmd) found;
                                } else {
                                    command = new StorageInfoCmd();
                                }
                                command.response = response;
                                command.status = packet.status;
                                command.sn = packet.sn;
                                return command;
                            }
                        }
                    }
                }
                return null;
            case 8:
                return parseFileBrowse(device, packet);
            case 9: {
                BaseCommand command = null;
                if (packet != null) {
                    int opCode = packet.opCode;
                    // Type 9 handles opcodes 22, 23 and 24.
                    if (opCode == 22 || opCode == 23 || opCode == 24) {
                        byte[] payload = packet.payload;
                        if (packet.type == 1) {
                            switch (opCode) {
                                case 22: {
                                    int size;
                                    String name;
                                    // Opcode 22 needs more than 5 bytes: byte 0 is the flag, a
                                    // 4-byte size sits at 1, and a UTF-8 name starts at 5.
                                    // Otherwise the name is empty and the size 0.
                                    if (payload != null && payload.length > 5) {
                                        flag = payload[0];
                                        size = ByteUtils.readInt(1, 4, payload);
                                        int nameLen = payload.length - 5;
                                        name = new String(payload, 5, nameLen, StandardCharsets.UTF_8);
                                    } else {
                                        name = "";
                                        size = 0;
                                    }
                                    NamedIntParam param = new NamedIntParam(name, size);
                                    // Flag bit 0 sets bit 0 of the param's flags; otherwise &=
                                    // 0xfe clears bit 0 and also any bits above bit 7.
                                    if ((flag & 1) == 1) {
                                        param.flags |= 1;
                                    } else {
                                        param.flags &= 0xfe;
                                    }
                                    command = new FileNotifyCmd(param);
                                    command.sn = packet.sn;
                                    break;
                                }
                                // Opcodes 23 and 24 take one unsigned byte, 0 when absent, with
                                // different IntParam kinds, 8 and 3.
                                case 23: {
                                    if (payload != null && payload.length > 0) {
                                        flag = payload[0] & 0xff;
                                    }
                                    IntParam param = new IntParam(flag, 8);
                                    command = new FileStateCmd(param);
                                    command.sn = packet.sn;
                                    break;
                                }
                                case 24: {
                                    if (payload != null && payload.length > 0) {
                                        flag = payload[0] & 0xff;
                                    }
                                    IntParam param = new IntParam(flag, 3);
                                    command = new FileResultCmd(param);
                                    command.sn = packet.sn;
                                    break;
                                }
                                default:
                                    break;
                            }
                        } else {
                            // Replies attach a response holding the raw payload to the found
                            // command, or to a default one built with zero or "./" parameters.
                            BaseCommand found = CmdFactory.getInstance().getCommand(device, opCode, packet.sn);
                            switch (opCode) {
                                case 22: {
                                    l_2 response = new CommonResponse(3, (byte) 0);
                                    response.b = payload;
                                    if (found != null) {
                                        command = (FileNotifyCmd) found;
                                        command.status = packet.status;
                                        command.response = response;
                                        break;
                                    }
                                    // The default FileNotifyCmd uses the name "./" and a size of
                                    // 0.
                                    NamedIntParam param = new NamedIntParam("./", 0);
                                    command = new FileNotifyCmd(param);
                                    command.sn = packet.sn;
                                    command.status = packet.status;
                                    command.response = response;
                                    break;
                                }
                                case 23: {
                                    l_2 response = new CommonResponse(3, (byte) 0);
                                    response.b = payload;
                                    if (found != null) {
                                        command = (FileStateCmd) found;
                                        command.status = packet.status;
                                        command.response = response;
                                        break;
                                    }
                                    IntParam param = new IntParam(0, 8);
                                    command = new FileStateCmd(param);
                                    command.sn = packet.sn;
                                    command.status = packet.status;
                                    command.response = response;
                                    break;
                                }
                                case 24: {
                                    l_2 response = new l_2(3, (byte) 0);
                                    response.b = payload;
                                    if (found != null) {
                                        command = (FileResultCmd) found;
                                        command.status = packet.status;
                                        command.response = response;
                                        break;
                                    }
                                    IntParam param = new IntParam(0, 3);
                                    command = new FileResultCmd(param);
                                    command.sn = packet.sn;
                                    command.status = packet.status;
                                    command.response = response;
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                }
                return command;
            }
            case 10:
                return parseDeviceMode(device, packet);
            case 11:
                return parseDeviceConfig(device, packet);
            case 12:
                return parseTextInfo(device, packet);
            case 13:
                return parseConnParams(device, packet);
            case 14:
                return parseIntValue(device, packet);
            case 15:
                return parseTargetInfo(device, packet);
            case 16:
                return parseHealthSetting(device, packet);
            case 17:
                return parseCtrlCmd(device, packet);
            case 18:
                return parseTtsCmd(device, packet);
            case 19:
                return parseNfcCmd(device, packet);
            case 20:
                return parseModeCmd(device, packet);
            case 21:
                return parseLedCmd(device, packet);
            case 22:
                return parseQueryCmd(device, packet);
            case 23:
                return parseUpgradeCmd(device, packet);
            case 24:
                return parseTextCmd(device, packet);
            case 25:
                return parseSettingCmd(device, packet);
            case 26:
                return parseConnBtInfo(device, packet);
            case 27:
                return parseRcspGeneric(device, packet);
            case 28:
                return parseOtaCmd(device, packet);
            // Any other type decodes status packets. A null or empty payload returns null, even
            // when a matching command exists.
            default: {
                BaseCommand command = null;
                if (packet != null) {
                    byte[] payload = packet.payload;
                    if (payload != null && payload.length != 0) {
                        if (packet.type == 1) {
                            byte code = payload[0];
                            StatusParam param;
                            // Byte 0 selects the param. -128 (0x80) builds a StatusValueParam and
                            // -127 (0x81) a StatusByteParam, each taking byte 1 when the status is
                            // 0 and a second byte exists, and 0 otherwise. Any other code gives a
                            // StatusParam of -1.
                            if (code == -128) {
                                int value = packet.status == 0 && payload.length > 1 ? (int) payload[1] : flag;
                                StatusValueParam valueParam = new StatusValueParam((byte) -128);
                                param = valueParam;
                                valueParam.value = (byte) value;
                            } else if (code == -127) {
                                int value = packet.status == 0 && payload.length > 1 ? (int) payload[1] : flag;
                                param = new StatusByteParam((byte) value);
                            } else {
                                param = new StatusParam((byte) -1);
                            }
                            command = new StatusCmd(param);
                            command.sn = packet.sn;
                        } else {
                            BaseCommand found = CmdFactory.getInstance().getCommand(device, packet.opCode, packet.sn);
                            if (found == null) {
                                // With no match, the reply yields a StatusCmd with a null param
                                // and only sn set; status and response are not assigned.
                                command = new StatusCmd(null);
                                command.sn = packet.sn;
                            } else {
                                command = (StatusCmd) found;
                                byte sentCode = ((StatusParam) command.param).code;
                                CommonResponse response;
                                // Sent codes 0, 1 and 2 get a StatusResponse whose value is a
                                // 4-byte number read at offset 1 when the status is 0 and at least
                                // 5 bytes exist, and 0 otherwise. Other codes get a plain
                                // CommonResponse.
                                if (sentCode != 0 && sentCode != 1 && sentCode != 2) {
                                    response = new CommonResponse(3, (byte) 0);
                                } else {
                                    int value = packet.status == 0 && payload.length >= 5
                                            ? ByteUtils.readInt(1, 4, payload) : 0;
                                    StatusResponse statusResponse = new StatusResponse(3, (byte) 0);
                                    response = statusResponse;
                                    statusResponse.value = value;
                                }
                                // The raw payload is attached whichever response class was chosen.
                                response.b = packet.payload;
                                command.status = packet.status;
                                command.sn = packet.sn;
                                command.response = response;
                            }
                        }
                    }
                }
                return command;
            }
        }
    }
}
