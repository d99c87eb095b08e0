/*
 * Rebuilds objects from an Android Parcel for one of 30 parcelable types, chosen by the int index
 * fixed at construction. createFromParcel and newArray switch on the same index, so a given
 * instance always builds single objects and arrays of the same class. Indices 0 to 25 read plain
 * positional parcels: fields come back in the exact order they were written, sometimes after a
 * constructor that is handed the parcel first. Indices 19 to 22 and 26 upward read a
 * length-delimited format through ParcelReader, where each field carries its own header and
 * unknown fields are skipped.
 */
package app.parcel;

import android.accounts.Account;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.TokenData;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzz;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.audio.AudioFormat;
import com.jieli.bluetooth.bean.auracast.AuracastBroadcast;
import com.jieli.bluetooth.bean.auracast.AuracastRecord;
import com.jieli.bluetooth.bean.auracast.state.DeviceStateData;
import com.jieli.bluetooth.bean.command.translation.TranslationModeCmd$CheckCacheInfoParam;
import com.jieli.bluetooth.bean.command.translation.TranslationModeCmd$CheckCacheInfoResponse;
import com.jieli.bluetooth.bean.command.translation.TranslationModeCmd$NotifyModeParam;
import com.jieli.bluetooth.bean.command.translation.TranslationModeCmd$Param;
import com.jieli.bluetooth.bean.command.translation.TranslationModeCmd$PushAudioDataParam;
import com.jieli.bluetooth.bean.command.translation.TranslationModeCmd$ReadModeResponse;
import com.jieli.bluetooth.bean.command.translation.TranslationModeCmd$Response;
import com.jieli.bluetooth.bean.command.translation.TranslationModeCmd$SetModeParam;
import com.jieli.bluetooth.bean.command.translation.TranslationModeCmd$SetModeResponse;
import com.jieli.bluetooth.bean.configuration.DeviceConfiguration;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.bean.translation.AudioData;
import com.jieli.bluetooth.bean.translation.TranslationMode;
import com.jieli.filebrowse.bean.FileStruct;
import com.jieli.filebrowse.bean.PathData;
import com.jieli.filebrowse.bean.SDCardBean;
import com.spotify.sdk.android.auth.AuthorizationRequest;
import com.spotify.sdk.android.auth.AuthorizationResponse;

import a.ParcelReader;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shared creator for several Parcelable types; the type index picks which one is built.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Index chosen once by the constructor; both switch statements read it, and any value outside
     * 0 to 28, negative ones included, falls to the default branch.
     */
    public final int type;

    public ParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Reads are sequential, so each branch must consume the fields in the same order and with the
     * same widths as they were written; reading an int where a byte was written shifts every later
     * value.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                // The parcel is handed to the constructor first and the extra int is read
                // afterwards, from wherever the constructor left the read position.
                TranslationModeCmd$CheckCacheInfoParam param = new TranslationModeCmd$CheckCacheInfoParam(parcel);
                param.f = parcel.readInt();
                return param;
            }
            case 1:
                return new TranslationModeCmd$CheckCacheInfoResponse(parcel);
            case 2: {
                TranslationModeCmd$NotifyModeParam param = new TranslationModeCmd$NotifyModeParam(parcel);
                // Passing the target class's loader lets the parcel find the class of the nested
                // parcelable it has to instantiate.
                param.f = (TranslationMode) parcel.readParcelable(TranslationMode.class.getClassLoader());
                return param;
            }
            case 3:
                return new TranslationModeCmd$Param(parcel);
            case 4: {
                TranslationModeCmd$PushAudioDataParam param = new TranslationModeCmd$PushAudioDataParam(parcel);
                param.f = (AudioData) parcel.readParcelable(AudioData.class.getClassLoader());
                return param;
            }
            case 5: {
                TranslationModeCmd$ReadModeResponse response = new TranslationModeCmd$ReadModeResponse(parcel);
                response.e = (TranslationMode) parcel.readParcelable(TranslationMode.class.getClassLoader());
                return response;
            }
            case 6:
                return new TranslationModeCmd$Response(parcel);
            case 7: {
                TranslationModeCmd$SetModeParam param = new TranslationModeCmd$SetModeParam(parcel);
                param.f = (TranslationMode) parcel.readParcelable(TranslationMode.class.getClassLoader());
                return param;
            }
            case 8: {
                TranslationModeCmd$SetModeResponse response = new TranslationModeCmd$SetModeResponse(parcel);
                response.e = parcel.readInt();
                return response;
            }
            case 9: {
                FileStruct struct = new FileStruct();
                // defaults before reading the parcel
                struct.b = true;
                struct.c = 0;
                struct.d = 1;
                struct.e = "";
                // Booleans travel as single bytes: any nonzero byte reads as true, so a written 1
                // or 2 both give true.
                struct.a = parcel.readByte() != 0;
                struct.b = parcel.readByte() != 0;
                struct.c = parcel.readInt();
                struct.d = parcel.readInt();
                String name = parcel.readString();
                // A null name in the parcel makes this throw NullPointerException instead of
                // leaving e null.
                Objects.requireNonNull(name);
                struct.e = name;
                // Unlike a and b, f keeps the raw byte rather than being turned into a boolean.
                struct.f = parcel.readByte();
                return struct;
            }
            case 10:
                return new PathData(parcel);
            case 11: {
                SDCardBean bean = new SDCardBean(0);
                bean.d = -1;
                // Two ints, a string, an int, a boolean byte and a nested parcelable, in that
                // order; changing the order here means changing it wherever these are written.
                bean.a = parcel.readInt();
                bean.b = parcel.readInt();
                bean.c = parcel.readString();
                bean.d = parcel.readInt();
                bean.e = parcel.readByte() != 0;
                bean.f = (BluetoothDevice) parcel.readParcelable(BluetoothDevice.class.getClassLoader());
                return bean;
            }
            case 12: {
                VoiceData data = new VoiceData();
                // defaults before reading the parcel
                data.c = 16000;
                data.d = 2;
                data.e = 1;
                data.a = parcel.readInt();
                // createByteArray reads a length and then that many bytes, so the ints after it
                // depend on the array being read in full.
                data.b_3 = parcel.createByteArray();
                data.c = parcel.readInt();
                data.d = parcel.readInt();
                data.e = parcel.readInt();
                return data;
            }
            case 13:
                return new AudioFormat(parcel);
            case 14: {
                DeviceConfiguration configuration = new DeviceConfiguration();
                // Two ints and then a length-prefixed byte array; the array has to come last so
                // that its length is read from the right place.
                configuration.a = parcel.readInt();
                configuration.b_3 = parcel.readInt();
                configuration.c = parcel.createByteArray();
                return configuration;
            }
            case 15: {
                AuracastBroadcast broadcast = new AuracastBroadcast(0);
                // Strings and ints alternate here, so mixing up any two reads of the same kind
                // swaps values quietly, while mixing up a string and an int misreads the rest.
                broadcast.a = parcel.readString();
                broadcast.b_3 = parcel.readInt();
                broadcast.c = parcel.readByte() != 0;
                broadcast.d = parcel.readString();
                broadcast.e = parcel.readInt();
                broadcast.f = parcel.readInt();
                broadcast.g = parcel.readString();
                return broadcast;
            }
            case 16:
                return new AuracastRecord(parcel);
            case 17: {
                ADVInfoResponse response = new ADVInfoResponse(4);
                // The read order is d, e, c and not alphabetical, so the field names are no guide
                // to the byte layout.
                response.d = parcel.readInt();
                response.e = parcel.readInt();
                response.c = parcel.readInt();
                response.f = parcel.readInt();
                response.g = parcel.readByte() != 0;
                response.h = parcel.readInt();
                response.i = parcel.readByte() != 0;
                response.j = parcel.readInt();
                response.k = parcel.readByte() != 0;
                response.l = parcel.readString();
                response.m = parcel.readInt();
                response.n = parcel.readInt();
                // Each list is built with its element type's own CREATOR, so these nested types
                // must keep their own read order in step with this one.
                response.o = parcel.createTypedArrayList(ADVInfoResponse.KeySettings.CREATOR);
                response.p = parcel.createTypedArrayList(ADVInfoResponse.LedSettings.CREATOR);
                response.q = parcel.readInt();
                response.r = parcel.readString();
                response.s = parcel.createByteArray();
                return response;
            }
            case 18:
                return new TargetInfoResponse(parcel);
            case 19: {
                // The returned end position bounds the loop below; everything up to it belongs to
                // this object.
                int end = ParcelReader.readHeader(parcel);
                int field1 = 0;
                int field4 = 0;
                int field5 = 0;
                long field2 = 0;
                String field3 = null;
                String field6 = null;
                // Fields may arrive in any order; each pass reads one header int and lets the
                // matching reader consume that field's body.
                while (parcel.dataPosition() < end) {
                    int position = parcel.readInt();
                    // The cast keeps the low 16 bits of the header as the field id, for example a
                    // header of 0x00080003 gives id 3 and a string read.
                    switch ((char) position) {
                        case 1:
                            // The whole header is passed on, not just the id, since the reader
                            // needs the rest of it to work out the field's size.
                            field1 = ParcelReader.readIntField(position, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.readLongField(position, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.readStringField(position, parcel);
                            break;
                        case 4:
                            field4 = ParcelReader.readIntField(position, parcel);
                            break;
                        case 5:
                            field5 = ParcelReader.readIntField(position, parcel);
                            break;
                        case 6:
                            field6 = ParcelReader.readStringField(position, parcel);
                            break;
                        // Ids not listed here are skipped over whole, so an extra field doesn't
                        // shift the reads that follow.
                        default:
                            ParcelReader.skipField(position, parcel);
                            break;
                    }
                }
                // Moves to the end position even if the fields stopped short of it, so the next
                // read on the parcel starts after this object.
                ParcelReader.skipToEnd(end, parcel);
                // Any field id that never appeared keeps its starting value, such as 0 for ints
                // and null for the strings; if an id appears twice, the later value wins.
                return new AccountChangeEvent(field1, field2, field3, field4, field5, field6);
            }
            case 20: {
                int end = ParcelReader.readHeader(parcel);
                int field1 = 0;
                String field3 = null;
                Account account = null;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int position = parcel.readInt();
                    switch ((char) position) {
                        case 1:
                            field1 = ParcelReader.readIntField(position, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.readIntField(position, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.readStringField(position, parcel);
                            break;
                        case 4:
                            // Account is a nested parcelable read with its own CREATOR inside this
                            // field's bounds.
                            account = (Account) ParcelReader.readParcelableField(parcel, position, Account.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(position, parcel);
                            break;
                    }
                }
                ParcelReader.skipToEnd(end, parcel);
                // Arguments go by field id, 1 to 4, even though the locals are declared in another
                // order.
                return new AccountChangeEventsRequest(field1, field2, field3, account);
            }
            case 21: {
                int end = ParcelReader.readHeader(parcel);
                int field1 = 0;
                ArrayList events = null;
                while (parcel.dataPosition() < end) {
                    int position = parcel.readInt();
                    switch ((char) position) {
                        case 1:
                            field1 = ParcelReader.readIntField(position, parcel);
                            break;
                        case 2:
                            // Elements are rebuilt through AccountChangeEvent's CREATOR, so each
                            // one goes through case 19's kind of field loop.
                            events = ParcelReader.readTypedListField(parcel, position, AccountChangeEvent.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(position, parcel);
                            break;
                    }
                }
                ParcelReader.skipToEnd(end, parcel);
                // The constructor takes the list first and the int second, the reverse of their
                // field ids.
                return new AccountChangeEventsResponse(events, field1);
            }
            case 22: {
                int end = ParcelReader.readHeader(parcel);
                int field1 = 0;
                String field2 = null;
                Long field3 = null;
                boolean field4 = false;
                boolean field5 = false;
                ArrayList field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < end) {
                    int position = parcel.readInt();
                    switch ((char) position) {
                        case 1:
                            field1 = ParcelReader.readIntField(position, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.readStringField(position, parcel);
                            break;
                        case 3:
                            // Read as a Long object so that a missing field 3 stays null and can
                            // be told apart from a written 0.
                            field3 = ParcelReader.readLongObjectField(position, parcel);
                            break;
                        case 4:
                            field4 = ParcelReader.readBooleanField(position, parcel);
                            break;
                        case 5:
                            field5 = ParcelReader.readBooleanField(position, parcel);
                            break;
                        case 6:
                            // Remains null when field 6 is absent, not an empty list.
                            field6 = ParcelReader.readStringListField(position, parcel);
                            break;
                        case 7:
                            field7 = ParcelReader.readStringField(position, parcel);
                            break;
                        default:
                            ParcelReader.skipField(position, parcel);
                            break;
                    }
                }
                ParcelReader.skipToEnd(end, parcel);
                return new TokenData(field1, field2, field3, field4, field5, field6, field7);
            }
            case 23: {
                // Only one int is read, so the writer must put nothing else before it.
                DeviceStateData data = new DeviceStateData(0);
                data.a = parcel.readInt();
                return data;
            }
            case 24:
                return new AuthorizationRequest(parcel);
            case 25:
                return new AuthorizationResponse(parcel);
            case 26: {
                // Same field loop with only one known id: the header with id 1 is read as a
                // boolean and every other id is skipped.
                int end = ParcelReader.readHeader(parcel);
                boolean field1 = false;
                while (parcel.dataPosition() < end) {
                    int position = parcel.readInt();
                    if (((char) position) != 1) {
                        ParcelReader.skipField(position, parcel);
                    } else {
                        field1 = ParcelReader.readBooleanField(position, parcel);
                    }
                }
                ParcelReader.skipToEnd(end, parcel);
                return new zzz(field1);
            }
            case 27: {
                int end = ParcelReader.readHeader(parcel);
                long field1 = 0;
                while (parcel.dataPosition() < end) {
                    int position = parcel.readInt();
                    if (((char) position) != 1) {
                        ParcelReader.skipField(position, parcel);
                    } else {
                        // Same single-field layout as case 26, except that field 1 is read as a
                        // long.
                        field1 = ParcelReader.readLongField(position, parcel);
                    }
                }
                ParcelReader.skipToEnd(end, parcel);
                return new zzab(field1);
            }
            case 28: {
                int end = ParcelReader.readHeader(parcel);
                boolean field1 = false;
                while (parcel.dataPosition() < end) {
                    int position = parcel.readInt();
                    if (((char) position) != 1) {
                        ParcelReader.skipField(position, parcel);
                    } else {
                        field1 = ParcelReader.readBooleanField(position, parcel);
                    }
                }
                ParcelReader.skipToEnd(end, parcel);
                return new zzad(field1);
            }
            // Covers index 29 and any other index not listed, so a wrong index silently yields
            // this type rather than an error.
            default: {
                int end = ParcelReader.readHeader(parcel);
                boolean field1 = false;
                while (parcel.dataPosition() < end) {
                    int position = parcel.readInt();
                    if (((char) position) != 1) {
                        ParcelReader.skipField(position, parcel);
                    } else {
                        field1 = ParcelReader.readBooleanField(position, parcel);
                    }
                }
                ParcelReader.skipToEnd(end, parcel);
                return new GoogleThirdPartyPaymentExtension(field1);
            }
        }
    }

    /**
     * Gives a typed array of length i whose element class matches what createFromParcel builds for
     * the same index, so typed lists and arrays can be filled with its results.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new TranslationModeCmd$CheckCacheInfoParam[i];
            case 1:
                return new TranslationModeCmd$CheckCacheInfoResponse[i];
            case 2:
                return new TranslationModeCmd$NotifyModeParam[i];
            case 3:
                return new TranslationModeCmd$Param[i];
            case 4:
                return new TranslationModeCmd$PushAudioDataParam[i];
            case 5:
                return new TranslationModeCmd$ReadModeResponse[i];
            case 6:
                return new TranslationModeCmd$Response[i];
            case 7:
                return new TranslationModeCmd$SetModeParam[i];
            case 8:
                return new TranslationModeCmd$SetModeResponse[i];
            case 9:
                return new FileStruct[i];
            case 10:
                return new PathData[i];
            case 11:
                return new SDCardBean[i];
            case 12:
                return new VoiceData[i];
            case 13:
                return new AudioFormat[i];
            case 14:
                return new DeviceConfiguration[i];
            case 15:
                return new AuracastBroadcast[i];
            case 16:
                return new AuracastRecord[i];
            case 17:
                return new ADVInfoResponse[i];
            case 18:
                return new TargetInfoResponse[i];
            case 19:
                return new AccountChangeEvent[i];
            case 20:
                return new AccountChangeEventsRequest[i];
            case 21:
                return new AccountChangeEventsResponse[i];
            case 22:
                return new TokenData[i];
            case 23:
                return new DeviceStateData[i];
            case 24:
                return new AuthorizationRequest[i];
            case 25:
                return new AuthorizationResponse[i];
            case 26:
                return new zzz[i];
            case 27:
                return new zzab[i];
            case 28:
                return new zzad[i];
            // Pairs with the default branch of createFromParcel, so both methods agree even for
            // indices outside 0 to 28.
            default:
                return new GoogleThirdPartyPaymentExtension[i];
        }
    }
}
