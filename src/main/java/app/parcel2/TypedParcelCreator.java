package app.parcel2;

import parcelreader.ParcelReader;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;
import com.jieli.bluetooth.bean.auracast.transmitter.EncryptionSettings;
import com.jieli.bluetooth.bean.settings.SettingData;
import com.jieli.bluetooth.bean.settings.v0.BoundDeviceState;
import com.jieli.bluetooth.bean.settings.v0.DeviceState;

/**
 * Parcelable creator shared by several types; {@code kind} selects the type that is built.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public TypedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                return new com.jieli.bluetooth.bean.auracast.transmitter.EncryptionSettings(parcel);
            }
            case 1: {
                com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings value = new com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings(0);
                value.a = parcel.readString();
                value.b_3 = parcel.readInt();
                value.c = (EncryptionSettings) parcel.readParcelable(EncryptionSettings.class.getClassLoader());
                value.d = parcel.readInt();
                return value;
            }
            case 2: {
                com.jieli.bluetooth.bean.device.AIPlatform value = new com.jieli.bluetooth.bean.device.AIPlatform();
                value.a = parcel.readInt();
                value.b = parcel.readString();
                return value;
            }
            case 3: {
                com.jieli.bluetooth.bean.device.BleInfo value = new com.jieli.bluetooth.bean.device.BleInfo();
                value.a = parcel.readString();
                value.b_3 = parcel.readByte() != 0;
                value.c = parcel.readByte() != 0;
                value.d = parcel.readByte() != 0;
                value.e = parcel.readByte() != 0;
                return value;
            }
            case 4: {
                com.jieli.bluetooth.bean.device.ClassicBtInfo value = new com.jieli.bluetooth.bean.device.ClassicBtInfo();
                value.b = 0;
                value.c = 0;
                value.a = parcel.readString();
                value.b = parcel.readInt();
                value.c = parcel.readInt();
                return value;
            }
            case 5: {
                com.jieli.bluetooth.bean.device.FileOpConfiguration value = new com.jieli.bluetooth.bean.device.FileOpConfiguration();
                value.a = false;
                value.b = false;
                value.c = false;
                value.a = parcel.readByte() != 0;
                value.b = parcel.readByte() != 0;
                value.c = parcel.readByte() != 0;
                return value;
            }
            case 6: {
                com.jieli.bluetooth.bean.device.FunctionConfiguration value = new com.jieli.bluetooth.bean.device.FunctionConfiguration();
                value.d = true;
                value.e = true;
                value.f = true;
                value.a = parcel.readInt();
                value.b_3 = parcel.readInt();
                value.c = parcel.readByte() != 0;
                value.d = parcel.readByte() != 0;
                value.e = parcel.readByte() != 0;
                value.f = parcel.readByte() != 0;
                value.g = parcel.readByte() != 0;
                return value;
            }
            case 7: {
                com.jieli.bluetooth.bean.device.OTASettings value = new com.jieli.bluetooth.bean.device.OTASettings();
                value.a = parcel.readByte() != 0;
                value.b = parcel.readByte() != 0;
                value.c = parcel.readInt();
                value.d = parcel.readByte() != 0;
                return value;
            }
            case 8: {
                com.jieli.bluetooth.bean.device.OTAState value = new com.jieli.bluetooth.bean.device.OTAState();
                value.a = parcel.readInt();
                value.b = parcel.readInt();
                value.c = parcel.readInt();
                return value;
            }
            case 9: {
                com.jieli.bluetooth.bean.device.ProductInfo value = new com.jieli.bluetooth.bean.device.ProductInfo();
                value.a = parcel.readInt();
                value.b = parcel.readInt();
                value.c = parcel.readInt();
                return value;
            }
            case 10: {
                com.jieli.bluetooth.bean.device.ProtocolMTU value = new com.jieli.bluetooth.bean.device.ProtocolMTU();
                value.a = 530;
                value.b = 530;
                value.a = parcel.readInt();
                value.b = parcel.readInt();
                return value;
            }
            case 11: {
                com.jieli.bluetooth.bean.device.ProtocolVersion value = new com.jieli.bluetooth.bean.device.ProtocolVersion();
                value.a = parcel.readInt();
                value.b = parcel.readString();
                return value;
            }
            case 12: {
                com.jieli.bluetooth.bean.device.SysExpandFunc value = new com.jieli.bluetooth.bean.device.SysExpandFunc();
                value.d = false;
                value.f = false;
                value.g = false;
                value.i = false;
                value.j = false;
                value.k = false;
                value.l = false;
                value.m = false;
                value.n = false;
                value.o = false;
                value.p = false;
                value.a = parcel.readByte() != 0;
                value.b_3 = parcel.readByte() != 0;
                value.c = parcel.readByte() != 0;
                value.d = parcel.readByte() != 0;
                value.e = parcel.readByte() != 0;
                value.f = parcel.readByte() != 0;
                value.g = parcel.readByte() != 0;
                value.h = parcel.readByte() != 0;
                value.i = parcel.readByte() != 0;
                value.j = parcel.readByte() != 0;
                value.k = parcel.readByte() != 0;
                value.l = parcel.readByte() != 0;
                value.m = parcel.readByte() != 0;
                value.n = parcel.readByte() != 0;
                value.o = parcel.readByte() != 0;
                value.p = parcel.readByte() != 0;
                return value;
            }
            case 13: {
                com.jieli.bluetooth.bean.device.SystemInfo value = new com.jieli.bluetooth.bean.device.SystemInfo();
                value.d = false;
                value.e = 30;
                value.a = parcel.readInt();
                value.b_3 = parcel.readInt();
                value.c = parcel.readInt();
                value.d = parcel.readByte() != 0;
                value.e = parcel.readInt();
                return value;
            }
            case 14: {
                com.jieli.bluetooth.bean.device.TransmitterInfo value = new com.jieli.bluetooth.bean.device.TransmitterInfo();
                value.a = parcel.readByte() != 0;
                value.b = parcel.readInt();
                return value;
            }
            case 15: {
                com.jieli.bluetooth.bean.device.Version value = new com.jieli.bluetooth.bean.device.Version();
                value.a = parcel.readString();
                value.b = parcel.readInt();
                return value;
            }
            case 16: {
                return new SettingData(parcel);
            }
            case 17: {
                // Fields are read by their header id; unknown ids are skipped.
                int begin = ParcelReader.readObjectEnd(parcel);
                int arg1_id = 0;
                String arg2_clientDataHash = null;
                String arg3_clientInput = null;
                while (parcel.dataPosition() < begin) {
                    int num = parcel.readInt();
                    switch ((char) num) {
                        case '\u0002':
                            arg1_id = ParcelReader.readInt(num, parcel);
                            break;
                        case '\u0003':
                            arg2_clientDataHash = ParcelReader.readString(num, parcel);
                            break;
                        case '\u0004':
                            arg3_clientInput = ParcelReader.readString(num, parcel);
                            break;
                        default:
                            ParcelReader.skipField(num, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(begin, parcel);
                return new com.google.android.gms.fido.u2f.api.common.ChannelIdValue(arg1_id, arg2_clientDataHash, arg3_clientInput);
            }
            case 18: {
                return com.google.android.gms.fido.u2f.api.common.ErrorCode.toErrorCode(parcel.readInt());
            }
            case 19: {
                int begin = ParcelReader.readObjectEnd(parcel);
                int arg5_errorCode = 0;
                String arg6_errorMessage = null;
                while (parcel.dataPosition() < begin) {
                    int num = parcel.readInt();
                    switch ((char) num) {
                        case '\u0002':
                            arg5_errorCode = ParcelReader.readInt(num, parcel);
                            break;
                        case '\u0003':
                            arg6_errorMessage = ParcelReader.readString(num, parcel);
                            break;
                        default:
                            ParcelReader.skipField(num, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(begin, parcel);
                return new com.google.android.gms.fido.u2f.api.common.ErrorResponseData(arg5_errorCode, arg6_errorMessage);
            }
            case 20: {
                int begin = ParcelReader.readObjectEnd(parcel);
                byte[] arg2_keyHandle = null;
                String arg3_text = null;
                int arg1_version = 0;
                java.util.ArrayList arg4_transports = null;
                while (parcel.dataPosition() < begin) {
                    int num = parcel.readInt();
                    switch ((char) num) {
                        case '\u0001':
                            arg1_version = ParcelReader.readInt(num, parcel);
                            break;
                        case '\u0002':
                            arg2_keyHandle = ParcelReader.readByteArray(num, parcel);
                            break;
                        case '\u0003':
                            arg3_text = ParcelReader.readString(num, parcel);
                            break;
                        case '\u0004':
                            arg4_transports = ParcelReader.readTypedList(parcel, num, Transport.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(num, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(begin, parcel);
                return new com.google.android.gms.fido.u2f.api.common.KeyHandle(arg1_version, arg2_keyHandle, arg3_text, arg4_transports);
            }
            case 21: {
                int begin = ParcelReader.readObjectEnd(parcel);
                String arg2_label = null;
                int arg1_version = 0;
                byte[] arg3_challenge = null;
                String arg4_appId = null;
                while (parcel.dataPosition() < begin) {
                    int num = parcel.readInt();
                    switch ((char) num) {
                        case '\u0001':
                            arg1_version = ParcelReader.readInt(num, parcel);
                            break;
                        case '\u0002':
                            arg2_label = ParcelReader.readString(num, parcel);
                            break;
                        case '\u0003':
                            arg3_challenge = ParcelReader.readByteArray(num, parcel);
                            break;
                        case '\u0004':
                            arg4_appId = ParcelReader.readString(num, parcel);
                            break;
                        default:
                            ParcelReader.skipField(num, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(begin, parcel);
                return new com.google.android.gms.fido.u2f.api.common.RegisterRequest(arg2_label, arg4_appId, arg1_version, arg3_challenge);
            }
            case 22: {
                int begin = ParcelReader.readObjectEnd(parcel);
                Integer arg1_requestId = null;
                Double arg2_timeOutSeconds = null;
                Uri arg3_signResponseDataUri = null;
                java.util.ArrayList arg4_registerRequestList = null;
                java.util.ArrayList arg5_registeredKeyList = null;
                com.google.android.gms.fido.u2f.api.common.ChannelIdValue arg6_channelIdValue = null;
                String arg7_challenge = null;
                while (parcel.dataPosition() < begin) {
                    int num = parcel.readInt();
                    switch ((char) num) {
                        case '\u0002':
                            arg1_requestId = ParcelReader.readIntegerObject(num, parcel);
                            break;
                        case '\u0003':
                            arg2_timeOutSeconds = ParcelReader.readDoubleObject(num, parcel);
                            break;
                        case '\u0004':
                            arg3_signResponseDataUri = (Uri) ParcelReader.readParcelable(parcel, num, Uri.CREATOR);
                            break;
                        case '\u0005':
                            arg4_registerRequestList = ParcelReader.readTypedList(parcel, num, com.google.android.gms.fido.u2f.api.common.RegisterRequest.CREATOR);
                            break;
                        case '\u0006':
                            arg5_registeredKeyList = ParcelReader.readTypedList(parcel, num, com.google.android.gms.fido.u2f.api.common.RegisteredKey.CREATOR);
                            break;
                        case '\u0007':
                            arg6_channelIdValue = (com.google.android.gms.fido.u2f.api.common.ChannelIdValue) ParcelReader.readParcelable(parcel, num, com.google.android.gms.fido.u2f.api.common.ChannelIdValue.CREATOR);
                            break;
                        case '\b':
                            arg7_challenge = ParcelReader.readString(num, parcel);
                            break;
                        default:
                            ParcelReader.skipField(num, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(begin, parcel);
                return new com.google.android.gms.fido.u2f.api.common.RegisterRequestParams(arg1_requestId, arg2_timeOutSeconds, arg3_signResponseDataUri, arg4_registerRequestList, arg5_registeredKeyList, arg6_channelIdValue, arg7_challenge);
            }
            case 23: {
                int begin = ParcelReader.readObjectEnd(parcel);
                byte[] arg1_registerData = null;
                String arg2_clientData = null;
                String arg3_appIdHash = null;
                while (parcel.dataPosition() < begin) {
                    int num = parcel.readInt();
                    switch ((char) num) {
                        case '\u0002':
                            arg1_registerData = ParcelReader.readByteArray(num, parcel);
                            break;
                        case '\u0003':
                            arg2_clientData = ParcelReader.readString(num, parcel);
                            break;
                        case '\u0004':
                            arg3_appIdHash = ParcelReader.readString(num, parcel);
                            break;
                        default:
                            ParcelReader.skipField(num, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(begin, parcel);
                return new com.google.android.gms.fido.u2f.api.common.RegisterResponseData(arg1_registerData, arg2_clientData, arg3_appIdHash);
            }
            case 24: {
                int begin = ParcelReader.readObjectEnd(parcel);
                com.google.android.gms.fido.u2f.api.common.KeyHandle arg1_keyHandle = null;
                String arg2_transports = null;
                String arg3_appId = null;
                while (parcel.dataPosition() < begin) {
                    int num = parcel.readInt();
                    switch ((char) num) {
                        case '\u0002':
                            arg1_keyHandle = (com.google.android.gms.fido.u2f.api.common.KeyHandle) ParcelReader.readParcelable(parcel, num, com.google.android.gms.fido.u2f.api.common.KeyHandle.CREATOR);
                            break;
                        case '\u0003':
                            arg2_transports = ParcelReader.readString(num, parcel);
                            break;
                        case '\u0004':
                            arg3_appId = ParcelReader.readString(num, parcel);
                            break;
                        default:
                            ParcelReader.skipField(num, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(begin, parcel);
                return new com.google.android.gms.fido.u2f.api.common.RegisteredKey(arg1_keyHandle, arg2_transports, arg3_appId);
            }
            case 25: {
                int begin = ParcelReader.readObjectEnd(parcel);
                Integer arg1_requestId = null;
                Double arg2_timeOutSeconds = null;
                Uri arg3_signResponseDataUri = null;
                byte[] arg4_keyHandle = null;
                java.util.ArrayList arg5_registeredKeys = null;
                com.google.android.gms.fido.u2f.api.common.ChannelIdValue arg6_channelIdValue = null;
                String arg7_challenge = null;
                while (parcel.dataPosition() < begin) {
                    int num = parcel.readInt();
                    switch ((char) num) {
                        case '\u0002':
                            arg1_requestId = ParcelReader.readIntegerObject(num, parcel);
                            break;
                        case '\u0003':
                            arg2_timeOutSeconds = ParcelReader.readDoubleObject(num, parcel);
                            break;
                        case '\u0004':
                            arg3_signResponseDataUri = (Uri) ParcelReader.readParcelable(parcel, num, Uri.CREATOR);
                            break;
                        case '\u0005':
                            arg4_keyHandle = ParcelReader.readByteArray(num, parcel);
                            break;
                        case '\u0006':
                            arg5_registeredKeys = ParcelReader.readTypedList(parcel, num, com.google.android.gms.fido.u2f.api.common.RegisteredKey.CREATOR);
                            break;
                        case '\u0007':
                            arg6_channelIdValue = (com.google.android.gms.fido.u2f.api.common.ChannelIdValue) ParcelReader.readParcelable(parcel, num, com.google.android.gms.fido.u2f.api.common.ChannelIdValue.CREATOR);
                            break;
                        case '\b':
                            arg7_challenge = ParcelReader.readString(num, parcel);
                            break;
                        default:
                            ParcelReader.skipField(num, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(begin, parcel);
                return new com.google.android.gms.fido.u2f.api.common.SignRequestParams(arg1_requestId, arg2_timeOutSeconds, arg3_signResponseDataUri, arg4_keyHandle, arg5_registeredKeys, arg6_channelIdValue, arg7_challenge);
            }
            case 26: {
                int begin = ParcelReader.readObjectEnd(parcel);
                byte[] arg1_signatureData = null;
                String arg2_clientData = null;
                byte[] arg3_keyHandle = null;
                byte[] arg4_applicationParameter = null;
                while (parcel.dataPosition() < begin) {
                    int num = parcel.readInt();
                    switch ((char) num) {
                        case '\u0002':
                            arg1_signatureData = ParcelReader.readByteArray(num, parcel);
                            break;
                        case '\u0003':
                            arg2_clientData = ParcelReader.readString(num, parcel);
                            break;
                        case '\u0004':
                            arg3_keyHandle = ParcelReader.readByteArray(num, parcel);
                            break;
                        case '\u0005':
                            arg4_applicationParameter = ParcelReader.readByteArray(num, parcel);
                            break;
                        default:
                            ParcelReader.skipField(num, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(begin, parcel);
                return new com.google.android.gms.fido.u2f.api.common.SignResponseData(arg1_signatureData, arg3_keyHandle, arg2_clientData, arg4_applicationParameter);
            }
            case 27: {
                com.jieli.bluetooth.bean.base.VoiceMode value = new com.jieli.bluetooth.bean.base.VoiceMode();
                value.a = -1;
                value.a = parcel.readInt();
                value.b_3 = parcel.readInt();
                value.d = parcel.readInt();
                value.c = parcel.readInt();
                value.e = parcel.readInt();
                return value;
            }
            case 28: {
                com.jieli.bluetooth.bean.device.alarm.AuditionParam value = new com.jieli.bluetooth.bean.device.alarm.AuditionParam();
                value.a = parcel.readByte();
                value.b = parcel.readByte();
                value.c = parcel.readByte();
                value.d = parcel.readInt();
                value.e = parcel.readString();
                return value;
            }
        }
        BoundDeviceState deviceState = new BoundDeviceState(parcel);
        deviceState.g = (DeviceState) parcel.readParcelable(DeviceState.class.getClassLoader());
        return deviceState;
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0: {
                return new com.jieli.bluetooth.bean.auracast.transmitter.EncryptionSettings[size];
            }
            case 1: {
                return new com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings[size];
            }
            case 2: {
                return new com.jieli.bluetooth.bean.device.AIPlatform[size];
            }
            case 3: {
                return new com.jieli.bluetooth.bean.device.BleInfo[size];
            }
            case 4: {
                return new com.jieli.bluetooth.bean.device.ClassicBtInfo[size];
            }
            case 5: {
                return new com.jieli.bluetooth.bean.device.FileOpConfiguration[size];
            }
            case 6: {
                return new com.jieli.bluetooth.bean.device.FunctionConfiguration[size];
            }
            case 7: {
                return new com.jieli.bluetooth.bean.device.OTASettings[size];
            }
            case 8: {
                return new com.jieli.bluetooth.bean.device.OTAState[size];
            }
            case 9: {
                return new com.jieli.bluetooth.bean.device.ProductInfo[size];
            }
            case 10: {
                return new com.jieli.bluetooth.bean.device.ProtocolMTU[size];
            }
            case 11: {
                return new com.jieli.bluetooth.bean.device.ProtocolVersion[size];
            }
            case 12: {
                return new com.jieli.bluetooth.bean.device.SysExpandFunc[size];
            }
            case 13: {
                return new com.jieli.bluetooth.bean.device.SystemInfo[size];
            }
            case 14: {
                return new com.jieli.bluetooth.bean.device.TransmitterInfo[size];
            }
            case 15: {
                return new com.jieli.bluetooth.bean.device.Version[size];
            }
            case 16: {
                return new SettingData[size];
            }
            case 17: {
                return new com.google.android.gms.fido.u2f.api.common.ChannelIdValue[size];
            }
            case 18: {
                return new com.google.android.gms.fido.u2f.api.common.ErrorCode[size];
            }
            case 19: {
                return new com.google.android.gms.fido.u2f.api.common.ErrorResponseData[size];
            }
            case 20: {
                return new com.google.android.gms.fido.u2f.api.common.KeyHandle[size];
            }
            case 21: {
                return new com.google.android.gms.fido.u2f.api.common.RegisterRequest[size];
            }
            case 22: {
                return new com.google.android.gms.fido.u2f.api.common.RegisterRequestParams[size];
            }
            case 23: {
                return new com.google.android.gms.fido.u2f.api.common.RegisterResponseData[size];
            }
            case 24: {
                return new com.google.android.gms.fido.u2f.api.common.RegisteredKey[size];
            }
            case 25: {
                return new com.google.android.gms.fido.u2f.api.common.SignRequestParams[size];
            }
            case 26: {
                return new com.google.android.gms.fido.u2f.api.common.SignResponseData[size];
            }
            case 27: {
                return new com.jieli.bluetooth.bean.base.VoiceMode[size];
            }
            case 28: {
                return new com.jieli.bluetooth.bean.device.alarm.AuditionParam[size];
            }
        }
        return new BoundDeviceState[size];
    }
}
