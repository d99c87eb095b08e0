/*
 * Rebuilds objects of 30 different types from a Parcel through one creator, with the kind given to
 * the constructor picking the type. Kinds 0 to 28 each map to one type, and every other value,
 * including negatives, falls to the last type in both methods. Because newArray and
 * createFromParcel switch on the same kind, a creator made with a given kind yields arrays and
 * instances of matching types. Some branches read values in a fixed order that must mirror the
 * order they were written, and kinds 1, 4, 12 and 17 hand the whole parcel to a constructor. Kinds
 * 18 to 21 and 24 upward instead loop over id-tagged field headers up to an end position, so their
 * fields may arrive in any order.
 */
package app.parcel2;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.TokenData;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzz;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.jl_rcsp.model.NotificationMsg;
import com.jieli.jl_rcsp.model.device.VoiceMode;
import com.jieli.jl_rcsp.model.device.double_connect.ConnectedBtInfo;
import com.jieli.jl_rcsp.model.device.double_connect.DeviceBtInfo;
import com.jieli.jl_rcsp.model.device.settings.SettingData;
import com.jieli.jl_rcsp.model.device.settings.v0.BoundDeviceState;
import com.jieli.jl_rcsp.model.device.settings.v0.BrightnessSetting;
import com.jieli.jl_rcsp.model.device.settings.v0.DeviceState;
import com.jieli.jl_rcsp.model.device.settings.v0.DialExpandInfo;
import com.jieli.jl_rcsp.model.device.settings.v0.FlashlightSetting;
import com.jieli.jl_rcsp.model.device.settings.v0.FunctionResource;
import com.jieli.jl_rcsp.model.device.settings.v0.NetworkBase;
import com.jieli.jl_rcsp.model.device.settings.v0.NetworkInfo;
import com.jieli.jl_rcsp.model.device.settings.v0.NetworkOTA;
import com.jieli.jl_rcsp.model.device.settings.v0.NetworkOTAState;
import com.jieli.jl_rcsp.model.device.settings.v0.ResourceInfo;
import com.jieli.jl_rcsp.model.device.settings.v0.SettingFunction;
import com.jieli.jl_rcsp.model.response.ADVInfoResponse;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.reflect.w_2;

import pub.devrel.easypermissions.AppSettingsDialog;

/** One Parcelable.Creator shared by many types; {@link #kind} selects the type. */
public final class MultiTypeParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction. Both methods switch on it, so it must name the type the parcel was
     * written from; a mismatched kind reads the same bytes with another type's layout and produces
     * wrong values or an exception.
     */
    public final int kind;

    /**
     * Any int is accepted here; values outside 0 to 28 are not rejected and select the last type
     * in both methods.
     */
    public MultiTypeParcelCreator(int switchingField) {
        this.kind = switchingField;
    }

    /**
     * Returns an array whose element type matches what createFromParcel builds for the same kind,
     * with every slot null; a negative size makes the array creation throw
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new VoiceMode[size];
            case 1:
                return new AppSettingsDialog[size];
            case 2:
                return new ConnectedBtInfo[size];
            case 3:
                return new DeviceBtInfo[size];
            case 4:
                return new SettingData[size];
            case 5:
                return new HistoryRecord[size];
            case 6:
                return new BoundDeviceState[size];
            case 7:
                return new BrightnessSetting[size];
            case 8:
                return new DeviceState[size];
            case 9:
                return new DialExpandInfo[size];
            case 10:
                return new FlashlightSetting[size];
            case 11:
                return new FunctionResource[size];
            case 12:
                return new NetworkBase[size];
            case 13:
                return new NetworkInfo[size];
            case 14:
                return new NetworkOTA[size];
            case 15:
                return new NetworkOTAState[size];
            case 16:
                return new ResourceInfo[size];
            case 17:
                return new SettingFunction[size];
            case 18:
                return new AccountChangeEvent[size];
            case 19:
                return new AccountChangeEventsRequest[size];
            case 20:
                return new AccountChangeEventsResponse[size];
            case 21:
                return new TokenData[size];
            case 22:
                return new NotificationMsg[size];
            case 23:
                return new ADVInfoResponse[size];
            case 24:
                return new zzz[size];
            case 25:
                return new zzab[size];
            case 26:
                return new zzad[size];
            case 27:
                return new GoogleThirdPartyPaymentExtension[size];
            case 28:
                return new zzag[size];
            // Reached by any kind above 28 or below 0, mirroring the default branch of
            // createFromParcel so both methods agree on the type.
            default:
                return new zzai[size];
        }
    }

    /**
     * Reads from the parcel's current position onward, so every branch must consume exactly the
     * bytes its writer produced; reading one value too few or too many shifts everything the
     * caller reads afterwards.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                VoiceMode mode = new VoiceMode();
                mode.a = -1;
                mode.a = parcel.readInt();
                mode.b = parcel.readInt();
                // d is read before c, so the writer must put them in that order; swapping these
                // two lines would silently swap the two values.
                mode.d = parcel.readInt();
                mode.c = parcel.readInt();
                mode.e = parcel.readInt();
                return mode;
            }
            case 1: {
                return new AppSettingsDialog(parcel);
            }
            case 2: {
                ConnectedBtInfo info = new ConnectedBtInfo();
                info.a = parcel.readInt();
                // Parcel returns null here when the stored count is negative; otherwise each
                // element is built by DeviceBtInfo.CREATOR.
                info.b = parcel.createTypedArrayList(DeviceBtInfo.CREATOR);
                return info;
            }
            case 3: {
                DeviceBtInfo info = new DeviceBtInfo();
                // Any nonzero byte reads as true, so a stored 2 gives true just as 1 does.
                info.a = parcel.readByte() != 0;
                info.b = parcel.readString();
                info.c = parcel.readString();
                return info;
            }
            case 4:
                return new SettingData(parcel);
            case 5: {
                HistoryRecord record = new HistoryRecord();
                record.c = "11:22:33:44:55:66";
                record.a = parcel.readInt();
                record.b = parcel.readString();
                // requireNonNull throws NullPointerException when the parcel holds a null string
                // at this slot, so no record is returned in that case and the value assigned just
                // above never reaches a caller.
                record.c = Objects.requireNonNull(parcel.readString());
                record.d = parcel.readString();
                record.e = parcel.readInt();
                record.f = parcel.readInt();
                record.g = parcel.readInt();
                record.h = parcel.readInt();
                record.i = parcel.readInt();
                record.j = parcel.readInt();
                // Doubles and longs are interleaved from here on; each read consumes a fixed
                // width, so the sequence must match the writer exactly or every later value is
                // misread.
                record.k = parcel.readDouble();
                record.l = parcel.readDouble();
                record.m = parcel.readLong();
                record.n = parcel.readDouble();
                record.o = parcel.readDouble();
                record.p = parcel.readLong();
                record.q = parcel.readLong();
                record.r = parcel.readString();
                return record;
            }
            case 6: {
                // The constructor consumes its own share of the parcel first, so this nested read
                // must come after it; DeviceState's class loader is passed so the nested object's
                // class can be resolved.
                BoundDeviceState state = new BoundDeviceState(parcel);
                state.g = parcel.readParcelable(DeviceState.class.getClassLoader());
                return state;
            }
            case 7: {
                // Same pattern as above: the constructor reads first, and the extra int must
                // follow whatever it consumed.
                BrightnessSetting setting = new BrightnessSetting(parcel);
                setting.g = parcel.readInt();
                return setting;
            }
            case 8: {
                DeviceState state = new DeviceState();
                state.a = parcel.readInt();
                state.b = parcel.readString();
                state.c = parcel.readString();
                state.d = parcel.readInt();
                state.e = parcel.readInt();
                return state;
            }
            case 9: {
                // The three ints below come after the constructor's reads, in this order.
                DialExpandInfo info = new DialExpandInfo(parcel);
                info.g = parcel.readInt();
                info.h = parcel.readInt();
                info.i = parcel.readInt();
                return info;
            }
            case 10: {
                // The constructor consumes its part of the parcel before the single extra int is
                // read.
                FlashlightSetting setting = new FlashlightSetting(parcel);
                setting.g = parcel.readInt();
                return setting;
            }
            case 11: {
                // An int and then a nested Parcelable follow the constructor's reads; the nested
                // read uses ResourceInfo's class loader.
                FunctionResource resource = new FunctionResource(parcel);
                resource.g = parcel.readInt();
                resource.h = parcel.readParcelable(ResourceInfo.class.getClassLoader());
                return resource;
            }
            case 12:
                return new NetworkBase(parcel);
            case 13: {
                NetworkInfo info = new NetworkInfo(parcel);
                info.b = parcel.readInt();
                // Only exactly 1 becomes true; 2 or -1 read as false, unlike the byte-based
                // booleans elsewhere in this method, which accept any nonzero value.
                info.c = parcel.readInt() == 1;
                info.d = parcel.readString();
                info.e = parcel.readInt();
                info.f = parcel.readInt();
                return info;
            }
            case 14: {
                NetworkOTA ota = new NetworkOTA(parcel);
                ota.b = parcel.readInt();
                return ota;
            }
            case 15: {
                NetworkOTAState state = new NetworkOTAState(parcel);
                state.b = parcel.readInt();
                state.c = parcel.readInt();
                return state;
            }
            case 16: {
                ResourceInfo info = new ResourceInfo();
                info.a = parcel.readInt();
                info.b = parcel.readInt();
                // The cast keeps only the low 16 bits, so 70000 becomes 4464 and 40000 becomes
                // -25536.
                info.c = (short) parcel.readInt();
                info.d = parcel.readString();
                return info;
            }
            case 17:
                return new SettingFunction(parcel);
            case 18: {
                // SafeParcel format: each field header holds the field id in its low 16 bits
                int end = w_2.j0(parcel);
                // Each value keeps this default when its id never appears, and a repeated id
                // overwrites the earlier value.
                int version = 0, changeType = 0, eventIndex = 0;
                long eventId = 0L;
                String accountName = null, changeData = null;
                // The loop is bounded by end, the position obtained above, so reading stops at
                // that bound however many fields precede it.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // For example, a header of 0x00080003 casts to 3 and lands in the third case;
                    // the upper 16 bits play no part in the choice.
                    switch ((char) header) {
                        case 1:
                            version = w_2.W(header, parcel);
                            break;
                        case 2:
                            eventId = w_2.Y(header, parcel);
                            break;
                        case 3:
                            accountName = w_2.w(header, parcel);
                            break;
                        case 4:
                            changeType = w_2.W(header, parcel);
                            break;
                        case 5:
                            eventIndex = w_2.W(header, parcel);
                            break;
                        case 6:
                            changeData = w_2.w(header, parcel);
                            break;
                        // Ids other than 1 to 6 go to this branch instead of any named value.
                        default:
                            w_2.c0(header, parcel);
                    }
                }

                w_2.D(end, parcel);
                // Arguments follow field ids 1 to 6 in order.
                return new AccountChangeEvent(version, eventId, accountName, changeType, eventIndex, changeData);
            }
            case 19: {
                int end = w_2.j0(parcel);
                int version = 0;
                String accountName = null;
                Account account = null;
                int eventIndex = 0;
                // Same id-driven loop as the branch above, with four known ids.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            version = w_2.W(header, parcel);
                            break;
                        }
                        case 2: {
                            eventIndex = w_2.W(header, parcel);
                            break;
                        }
                        case 3: {
                            accountName = w_2.w(header, parcel);
                            break;
                        }
                        case 4: {
                            // The account is built with the platform's Account.CREATOR.
                            account = w_2.v(parcel, header, Account.CREATOR);
                            break;
                        }
                        default: {
                            w_2.c0(header, parcel);
                            break;
                        }
                    }
                }
                w_2.D(end, parcel);
                // Arguments follow ids 1 to 4 in order: version, eventIndex, accountName, account.
                return new AccountChangeEventsRequest(version, eventIndex, accountName, account);
            }
            case 20: {
                int end = w_2.j0(parcel);
                int version = 0;
                // Stays null when id 2 is absent; the list elements are built by
                // AccountChangeEvent.CREATOR.
                ArrayList events = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            version = w_2.W(header, parcel);
                            break;
                        }
                        case 2: {
                            events = w_2.A(parcel, header, AccountChangeEvent.CREATOR);
                            break;
                        }
                        default: {
                            w_2.c0(header, parcel);
                            break;
                        }
                    }
                }
                w_2.D(end, parcel);
                // The constructor takes the list before the version, the reverse of their ids, so
                // argument order here differs from read order.
                return new AccountChangeEventsResponse(events, version);
            }
            case 21: {
                int end = w_2.j0(parcel);
                ArrayList grantedScopes = null;
                String token = null;
                String scopeData = null;
                int version = 0;
                // Boxed so that an absent id 3 leaves it null rather than zero.
                Long expirationTime = null;
                boolean isCached = false;
                // Both flags default to false when their ids are absent.
                boolean isSnowballed = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = w_2.W(header, parcel);
                            break;
                        case 2:
                            token = w_2.w(header, parcel);
                            break;
                        case 3:
                            expirationTime = w_2.Z(header, parcel);
                            break;
                        case 4:
                            isCached = w_2.T(header, parcel);
                            break;
                        case 5:
                            isSnowballed = w_2.T(header, parcel);
                            break;
                        case 6:
                            grantedScopes = w_2.y(header, parcel);
                            break;
                        case 7:
                            scopeData = w_2.w(header, parcel);
                            break;
                        default:
                            w_2.c0(header, parcel);
                    }
                }
                w_2.D(end, parcel);
                // Arguments follow ids 1 to 7 in order.
                return new TokenData(version, token, expirationTime, isCached, isSnowballed, grantedScopes, scopeData);
            }
            case 22: {
                NotificationMsg msg = new NotificationMsg();
                // Three strings, a long and two ints, read in the order the writer must have used.
                msg.a = parcel.readString();
                msg.b = parcel.readString();
                msg.c = parcel.readString();
                msg.d = parcel.readLong();
                msg.e = parcel.readInt();
                msg.f = parcel.readInt();
                return msg;
            }
            case 23: {
                ADVInfoResponse response = new ADVInfoResponse(3, (byte) 0);
                response.e = parcel.readInt();
                response.f = parcel.readInt();
                // d is read after e and f, so the writer must put it third.
                response.d = parcel.readInt();
                response.g = parcel.readInt();
                response.h = parcel.readByte() != 0;
                response.i = parcel.readInt();
                response.j = parcel.readByte() != 0;
                response.k = parcel.readInt();
                response.l = parcel.readByte() != 0;
                response.m = parcel.readString();
                response.n = parcel.readInt();
                response.o = parcel.readInt();
                // Each list is null when the parcel stores a negative count; otherwise its
                // elements are built by the nested creators.
                response.p = parcel.createTypedArrayList(ADVInfoResponse.KeySettings.CREATOR);
                response.q = parcel.createTypedArrayList(ADVInfoResponse.LedSettings.CREATOR);
                response.r = parcel.readInt();
                response.s = parcel.readString();
                // Parcel returns null here when the stored length is negative.
                response.t = parcel.createByteArray();
                return response;
            }
            case 24: {
                int end = w_2.j0(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1 is known; any other id goes to the first branch, and if id 1
                    // repeats, the last value wins.
                    if ((char) (header) != 1) {
                        w_2.c0(header, parcel);
                    } else {
                        flag = w_2.T(header, parcel);
                    }
                }
                w_2.D(end, parcel);
                // Passes false when id 1 never appeared.
                return new zzz(flag);
            }
            case 25: {
                int end = w_2.j0(parcel);
                long value = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Same single-id loop, here for a long that defaults to 0.
                    if ((char) (header) != 1) {
                        w_2.c0(header, parcel);
                    } else {
                        value = w_2.Y(header, parcel);
                    }
                }
                w_2.D(end, parcel);
                return new zzab(value);
            }
            case 26: {
                int end = w_2.j0(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Same single-id loop as kind 24, for a boolean.
                    if ((char) (header) != 1) {
                        w_2.c0(header, parcel);
                    } else {
                        flag = w_2.T(header, parcel);
                    }
                }
                w_2.D(end, parcel);
                return new zzad(flag);
            }
            case 27: {
                int end = w_2.j0(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Same single-id boolean loop as kinds 24 and 26.
                    if ((char) (header) != 1) {
                        w_2.c0(header, parcel);
                    } else {
                        flag = w_2.T(header, parcel);
                    }
                }
                w_2.D(end, parcel);
                return new GoogleThirdPartyPaymentExtension(flag);
            }
            case 28: {
                int end = w_2.j0(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Same single-id loop, here for a string that stays null when id 1 is absent.
                    if ((char) (header) != 1) {
                        w_2.c0(header, parcel);
                    } else {
                        value = w_2.w(header, parcel);
                    }
                }
                w_2.D(end, parcel);
                return new zzag(value);
            }
            default: {
                int end = w_2.j0(parcel);
                byte[][] byteArrays = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) (header) != 1) {
                        w_2.c0(header, parcel);
                    } else {
                        // fieldSize is measured from start, the position right after this call,
                        // and the jump below uses it to find the field's end.
                        int fieldSize = w_2.a0(header, parcel);
                        int start = parcel.dataPosition();
                        if (fieldSize == 0) {
                            // an empty field means no arrays
                            byteArrays = null;
                            // continue skips the repositioning below, which changes nothing here
                            // since start plus 0 is start.
                            continue;
                        }
                        // A negative count makes the allocation throw NegativeArraySizeException,
                        // ending the read.
                        int count = parcel.readInt();
                        byteArrays = new byte[count][];
                        for (int index = 0; index < count; ++index) {
                            // Each inner array may be null when its stored length is negative.
                            byteArrays[index] = parcel.createByteArray();
                        }
                        // Moves to start plus fieldSize however many bytes the arrays used, so
                        // with start at 100 and fieldSize 40 the next header is read at 140.
                        parcel.setDataPosition(start + fieldSize);
                    }
                }
                w_2.D(end, parcel);
                // Receives null when id 1 is absent or its field is empty.
                return new zzai(byteArrays);
            }
        }
    }
}
