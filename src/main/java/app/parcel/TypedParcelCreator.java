/*
 * Rebuilds one kind of object from a Parcel, chosen by the int passed to the constructor:
 * createFromParcel has thirty branches (cases 0 to 28 plus a default), and newArray has matching
 * branches that allocate typed arrays. Most branches read in one of two styles. In the tagged
 * style, w_2.j0 gives an end position, a loop reads tagged fields until that position, unknown ids
 * go to w_2.c0, and w_2.D is called last. In the fixed style, plain Parcel reads happen in a set
 * order with no tags. Apart from type, no state is shared, and every call reads from the parcel's
 * current position.
 */
package app.parcel;

import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.jieli.jl_lansanix.model.FatFile;
import com.jieli.jl_lansanix.model.FatWriteOp;
import com.jieli.jl_lansanix.model.PackFileInfo;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.PathData;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_rcsp.model.device.AuditionParam;
import com.jieli.jl_rcsp.model.device.DeviceConfiguration;
import com.jieli.jl_rcsp.model.device.ID3MusicInfo;
import com.jieli.jl_rcsp.model.device.VoiceData;
import com.spotify.sdk.android.auth.AuthorizationRequest;
import com.spotify.sdk.android.auth.AuthorizationResponse;

import java.util.ArrayList;

import kotlin.reflect.w_2;

/**
 * Parcelable.Creator shared by several parcelable types; {@code type} selects which one is read.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Fixed for the life of the creator and read by both createFromParcel and newArray, so the two
     * methods always pick the same branch number. Any value outside 0 to 28, including negatives,
     * falls through to the default branch in each method.
     */
    public final int type;

    /**
     * The int is stored unchecked; a value not listed in either switch still works and selects the
     * default branch in both methods.
     */
    public TypedParcelCreator(int i) {
        this.type = i;
    }

    /**
     * The creator does not rewind the parcel. It reads from wherever the parcel currently sits,
     * and leaves the position after what it consumed.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each branch builds and returns its object directly, so the switch needs no break
        // statements. Appending a new kind means adding a case here and the same number in
        // newArray.
        switch (this.type) {
            case 0:
                // The loop below treats this value as an absolute end position, and keeps reading
                // while dataPosition is below it.
                int readHeader = w_2.j0(parcel);
                int i = 0;
                boolean z = false;
                int i2 = 0;
                String str = null;
                // Fields absent from the parcel keep their starting values (0, false or null). The
                // loop places no limit on order or repeats: a field id seen twice simply
                // overwrites the earlier value.
                while (parcel.dataPosition() < readHeader) {
                    int readInt = parcel.readInt();
                    // Casting the tag to char keeps only its low 16 bits, and those bits are the
                    // field id. For example, a tag of 0x00080003 selects id 3, whatever the upper
                    // half holds.
                    switch ((char) readInt) {
                        case 1:
                            z = w_2.T(readInt, parcel);
                            break;
                        case 2:
                            str = w_2.w(readInt, parcel);
                            break;
                        case 3:
                            i = w_2.W(readInt, parcel);
                            break;
                        case 4:
                            i2 = w_2.W(readInt, parcel);
                            break;
                        default:
                            // An unrecognised field id is handed to w_2.c0 with its tag rather
                            // than failing. This keeps the loop moving, so parcels carrying extra
                            // ids still decode.
                            w_2.c0(readInt, parcel);
                            break;
                    }
                }
                // Called with the same end position only after the loop has stopped. Reading any
                // field after this call would break the tagged layout.
                w_2.D(readHeader, parcel);
                // The constructor takes its arguments in a different order from the field ids. Id
                // 2 goes first, ids 3 and 4 next, and id 1 last.
                return new zzq(str, i, i2, z);
            case 1:
                int readHeader2 = w_2.j0(parcel);
                String str2 = null;
                boolean z2 = false;
                boolean z3 = false;
                IBinder iBinder = null;
                while (parcel.dataPosition() < readHeader2) {
                    int readInt2 = parcel.readInt();
                    switch ((char) readInt2) {
                        case 1:
                            str2 = w_2.w(readInt2, parcel);
                            break;
                        case 2:
                            iBinder = w_2.V(readInt2, parcel);
                            break;
                        case 3:
                            z2 = w_2.T(readInt2, parcel);
                            break;
                        case 4:
                            z3 = w_2.T(readInt2, parcel);
                            break;
                        default:
                            w_2.c0(readInt2, parcel);
                            break;
                    }
                }
                w_2.D(readHeader2, parcel);
                // Here the arguments follow field id order: the string, then the binder, then the
                // two flags.
                return new zzs(str2, iBinder, z2, z3);
            case 2:
                // This is a fixed-order branch with no tags or end position. The ten reads must
                // match the writer's order and widths exactly; swapping two reads would misalign
                // every later field.
                FatFile fatFile = new FatFile();
                fatFile.a = parcel.readLong();
                fatFile.b = parcel.readString();
                fatFile.c = parcel.readByte() != 0;
                fatFile.d = parcel.readString();
                fatFile.e = parcel.readString();
                fatFile.h = parcel.readInt();
                // Only an exact 1 counts as true. For example, a stored 2 gives false here,
                // whereas field c above turns any nonzero byte into true.
                fatFile.f = parcel.readInt() == 1;
                fatFile.g = parcel.readInt() == 1;
                // Narrowing a full int to short keeps its low 16 bits. For example, 70000 becomes
                // 70000 − 65536 = 4464, and 40000 wraps to −25536.
                fatFile.i = (short) parcel.readInt();
                fatFile.j = parcel.readByte();
                return fatFile;
            case 3:
                FatWriteOp fatWriteOp = new FatWriteOp();
                fatWriteOp.a = parcel.readInt();
                fatWriteOp.b = parcel.readInt();
                // Parcel.createByteArray reads a length followed by that many bytes, and gives
                // null when the stored length is −1.
                fatWriteOp.c = parcel.createByteArray();
                return fatWriteOp;
            case 4:
                // This is a fixed-order branch: one string, then two ints, read back in exactly
                // this sequence.
                PackFileInfo packFileInfo = new PackFileInfo();
                packFileInfo.a = parcel.readString();
                packFileInfo.b = parcel.readInt();
                packFileInfo.c = parcel.readInt();
                return packFileInfo;
            case 5:
                int readHeader3 = w_2.j0(parcel);
                int i4 = 0;
                ParcelFileDescriptor parcelFileDescriptor = null;
                int i5 = 0;
                while (parcel.dataPosition() < readHeader3) {
                    int readInt3 = parcel.readInt();
                    char c = (char) readInt3;
                    if (c == 1) {
                        i4 = w_2.W(readInt3, parcel);
                    } else if (c == 2) {
                        // Field 2 is read through ParcelFileDescriptor.CREATOR; if the parcel
                        // lacks that id, the descriptor passed on stays null.
                        parcelFileDescriptor = (ParcelFileDescriptor) w_2.v(parcel, readInt3, ParcelFileDescriptor.CREATOR);
                    } else if (c != 3) {
                        w_2.c0(readInt3, parcel);
                    } else {
                        i5 = w_2.W(readInt3, parcel);
                    }
                }
                w_2.D(readHeader3, parcel);
                return new BitmapTeleporter(i4, parcelFileDescriptor, i5);
            case 6:
                int readHeader4 = w_2.j0(parcel);
                int i6 = 0;
                String[] strArr = null;
                CursorWindow[] cursorWindowArr = null;
                Bundle bundle = null;
                int i7 = 0;
                // Field id 1000 is handled by the final else because every smaller id is tested
                // first. Any id other than 1 to 4 or 1000 is passed to c0.
                while (parcel.dataPosition() < readHeader4) {
                    int readInt4 = parcel.readInt();
                    char c2 = (char) readInt4;
                    if (c2 == 1) {
                        strArr = w_2.x(readInt4, parcel);
                    } else if (c2 == 2) {
                        cursorWindowArr = (CursorWindow[]) w_2.z(parcel, readInt4, CursorWindow.CREATOR);
                    } else if (c2 == 3) {
                        i7 = w_2.W(readInt4, parcel);
                    } else if (c2 == 4) {
                        bundle = w_2.s(readInt4, parcel);
                    } else if (c2 != 1000) {
                        w_2.c0(readInt4, parcel);
                    } else {
                        i6 = w_2.W(readInt4, parcel);
                    }
                }
                w_2.D(readHeader4, parcel);
                // The values read in the loop are passed to the constructor in id order 1000, 1,
                // 2, 3, 4. The two lookup tables below are then built from the object's own fields
                // b and d.
                DataHolder dataHolder = new DataHolder(i6, strArr, cursorWindowArr, i7, bundle);
                // Map each column name to its index
                dataHolder.c = new Bundle();
                // Bundle.putInt replaces an existing key, so if the array holds a name twice, the
                // later index wins. For example, names {"a","b","a"} end up as a→2 and b→1. An
                // empty array leaves the Bundle empty.
                int i8 = 0;
                while (true) {
                    String[] strArr2 = dataHolder.b;
                    if (i8 >= strArr2.length) {
                        break;
                    }
                    dataHolder.c.putInt(strArr2[i8], i8);
                    i8++;
                }
                // Record the starting row offset of each cursor window
                CursorWindow[] cursorWindowArr2 = dataHolder.d;
                // One slot per window, so an empty window array gives an empty table.
                dataHolder.g = new int[cursorWindowArr2.length];
                int i9 = 0;
                for (int i10 = 0; i10 < cursorWindowArr2.length; i10++) {
                    dataHolder.g[i10] = i9;
                    // The two terms involving i9 cancel, leaving i9 = startPosition + numRows for
                    // the window just visited. For example, windows (start 0, 10 rows) and (start
                    // 10, 5 rows) give g = {0, 10}, ending at i9 = 15. If the second window
                    // instead started at 8, i9 would end at 13.
                    i9 += cursorWindowArr2[i10].getNumRows() - (i9 - cursorWindowArr2[i10].getStartPosition());
                }
                return dataHolder;
            case 7:
                FileStruct fileStruct = new FileStruct();
                // These defaults are written before the reads, but each one is overwritten
                // unconditionally by the parcel reads that follow.
                fileStruct.c = 0;
                fileStruct.d = 1;
                fileStruct.e = "";
                fileStruct.a = parcel.readByte() != 0;
                fileStruct.b = parcel.readByte() != 0;
                fileStruct.c = parcel.readInt();
                // As with FatFile, the int is narrowed to short here, so only its low 16 bits
                // survive.
                fileStruct.d = (short) parcel.readInt();
                fileStruct.e = parcel.readString();
                fileStruct.f = parcel.readByte();
                return fileStruct;
            case 8:
                // PathData reads itself through its own Parcel constructor, so its field order is
                // kept inside that class, not here.
                return new PathData(parcel);
            case 9:
                SDCardBean sDCardBean = new SDCardBean();
                // The −1 is replaced by the readInt four reads later. It only remains if that read
                // throws first.
                sDCardBean.d = -1;
                sDCardBean.a = parcel.readInt();
                sDCardBean.b = parcel.readInt();
                sDCardBean.c = parcel.readString();
                sDCardBean.d = parcel.readInt();
                sDCardBean.e = parcel.readByte() != 0;
                // The nested device is decoded with BluetoothDevice's class loader and can come
                // back null if a null was written.
                sDCardBean.f = (BluetoothDevice) parcel.readParcelable(BluetoothDevice.class.getClassLoader());
                return sDCardBean;
            case 10:
                // Cases 10 and 11 hand the whole parcel to the class's own Parcel constructor, the
                // same pattern used for PathData.
                return new AuthorizationRequest(parcel);
            case 11:
                return new AuthorizationResponse(parcel);
            case 12:
                int readHeader5 = w_2.j0(parcel);
                boolean z4 = false;
                int i11 = 0;
                while (parcel.dataPosition() < readHeader5) {
                    int readInt5 = parcel.readInt();
                    char c3 = (char) readInt5;
                    if (c3 == 1) {
                        z4 = w_2.T(readInt5, parcel);
                    } else if (c3 != 2) {
                        w_2.c0(readInt5, parcel);
                    } else {
                        i11 = w_2.W(readInt5, parcel);
                    }
                }
                w_2.D(readHeader5, parcel);
                // The fields are passed in id order: the flag from id 1, then the int from id 2.
                return new ModuleAvailabilityResponse(z4, i11);
            case 13:
                int readHeader6 = w_2.j0(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < readHeader6) {
                    int readInt6 = parcel.readInt();
                    char c4 = (char) readInt6;
                    if (c4 != 1) {
                        w_2.c0(readInt6, parcel);
                    } else {
                        // Id 1 is the only field this kind knows. Everything else goes to c0, and
                        // a parcel without id 1 yields a response whose PendingIntent is null.
                        pendingIntent = (PendingIntent) w_2.v(parcel, readInt6, PendingIntent.CREATOR);
                    }
                }
                w_2.D(readHeader6, parcel);
                return new ModuleInstallIntentResponse(pendingIntent);
            case 14:
                int readHeader7 = w_2.j0(parcel);
                int i12 = 0;
                boolean z5 = false;
                while (parcel.dataPosition() < readHeader7) {
                    int readInt7 = parcel.readInt();
                    char c5 = (char) readInt7;
                    if (c5 == 1) {
                        i12 = w_2.W(readInt7, parcel);
                    } else if (c5 != 2) {
                        w_2.c0(readInt7, parcel);
                    } else {
                        z5 = w_2.T(readInt7, parcel);
                    }
                }
                w_2.D(readHeader7, parcel);
                // The fields are passed in id order: the int from id 1, then the flag from id 2.
                return new ModuleInstallResponse(i12, z5);
            case 15:
                int readHeader8 = w_2.j0(parcel);
                int i13 = 0;
                int i14 = 0;
                int i15 = 0;
                Long l = null;
                Long l2 = null;
                while (parcel.dataPosition() < readHeader8) {
                    int readInt8 = parcel.readInt();
                    char c6 = (char) readInt8;
                    if (c6 == 1) {
                        i13 = w_2.W(readInt8, parcel);
                    } else if (c6 == 2) {
                        i14 = w_2.W(readInt8, parcel);
                    } else if (c6 == 3) {
                        // Ids 3 and 4 are held in boxed Long variables, which start as null rather
                        // than 0. An absent id therefore reaches the constructor as null.
                        l = w_2.Z(readInt8, parcel);
                    } else if (c6 == 4) {
                        l2 = w_2.Z(readInt8, parcel);
                    } else if (c6 != 5) {
                        w_2.c0(readInt8, parcel);
                    } else {
                        i15 = w_2.W(readInt8, parcel);
                    }
                }
                w_2.D(readHeader8, parcel);
                return new ModuleInstallStatusUpdate(i13, i14, l, l2, i15);
            case 16:
                int readHeader9 = w_2.j0(parcel);
                ArrayList arrayList = null;
                String str3 = null;
                boolean z6 = false;
                String str4 = null;
                while (parcel.dataPosition() < readHeader9) {
                    int readInt9 = parcel.readInt();
                    char c7 = (char) readInt9;
                    if (c7 == 1) {
                        // Id 1 is decoded as a list of Feature objects through Feature.CREATOR.
                        arrayList = w_2.A(parcel, readInt9, Feature.CREATOR);
                    } else if (c7 == 2) {
                        z6 = w_2.T(readInt9, parcel);
                    } else if (c7 == 3) {
                        str4 = w_2.w(readInt9, parcel);
                    } else if (c7 != 4) {
                        w_2.c0(readInt9, parcel);
                    } else {
                        str3 = w_2.w(readInt9, parcel);
                    }
                }
                w_2.D(readHeader9, parcel);
                // Despite the variable names, the arguments follow id order: the list from id 1,
                // the flag from id 2, the string from id 3, and the string from id 4.
                return new ApiFeatureRequest(arrayList, z6, str4, str3);
            case 17:
                int readHeader10 = w_2.j0(parcel);
                int i16 = 0;
                String str5 = null;
                int i17 = 0;
                while (parcel.dataPosition() < readHeader10) {
                    int readInt10 = parcel.readInt();
                    char c8 = (char) readInt10;
                    if (c8 == 1) {
                        i16 = w_2.W(readInt10, parcel);
                    } else if (c8 == 2) {
                        str5 = w_2.w(readInt10, parcel);
                    } else if (c8 != 3) {
                        w_2.c0(readInt10, parcel);
                    } else {
                        i17 = w_2.W(readInt10, parcel);
                    }
                }
                w_2.D(readHeader10, parcel);
                // The fields are passed in id order 1, 2, 3.
                return new FavaDiagnosticsEntity(i16, str5, i17);
            case 18:
                int readHeader11 = w_2.j0(parcel);
                StringToIntConverter stringToIntConverter = null;
                int i18 = 0;
                while (parcel.dataPosition() < readHeader11) {
                    int readInt11 = parcel.readInt();
                    char c9 = (char) readInt11;
                    if (c9 == 1) {
                        i18 = w_2.W(readInt11, parcel);
                    } else if (c9 != 2) {
                        w_2.c0(readInt11, parcel);
                    } else {
                        // The nested object is decoded through StringToIntConverter.CREATOR. That
                        // class's own branch here is case 19, reached when that creator's type is
                        // 19.
                        stringToIntConverter = (StringToIntConverter) w_2.v(parcel, readInt11, StringToIntConverter.CREATOR);
                    }
                }
                w_2.D(readHeader11, parcel);
                // The int from id 1 goes first, then the nested converter from id 2, which stays
                // null if absent.
                return new zaa(i18, stringToIntConverter);
            case 19:
                int readHeader12 = w_2.j0(parcel);
                ArrayList arrayList2 = null;
                int i19 = 0;
                while (parcel.dataPosition() < readHeader12) {
                    int readInt12 = parcel.readInt();
                    char c10 = (char) readInt12;
                    if (c10 == 1) {
                        i19 = w_2.W(readInt12, parcel);
                    } else if (c10 != 2) {
                        w_2.c0(readInt12, parcel);
                    } else {
                        // The list elements are built through zac.CREATOR, whose layout matches
                        // case 20 in this switch.
                        arrayList2 = w_2.A(parcel, readInt12, zac.CREATOR);
                    }
                }
                w_2.D(readHeader12, parcel);
                // The list is passed before the int, which is the reverse of their id order.
                return new StringToIntConverter(arrayList2, i19);
            case 20:
                int readHeader13 = w_2.j0(parcel);
                int i20 = 0;
                String str6 = null;
                int i21 = 0;
                while (parcel.dataPosition() < readHeader13) {
                    int readInt13 = parcel.readInt();
                    char c11 = (char) readInt13;
                    if (c11 == 1) {
                        i20 = w_2.W(readInt13, parcel);
                    } else if (c11 == 2) {
                        str6 = w_2.w(readInt13, parcel);
                    } else if (c11 != 3) {
                        w_2.c0(readInt13, parcel);
                    } else {
                        i21 = w_2.W(readInt13, parcel);
                    }
                }
                w_2.D(readHeader13, parcel);
                // The fields are passed in id order 1, 2, 3.
                return new zac(i20, str6, i21);
            case 21:
                int readHeader14 = w_2.j0(parcel);
                String str7 = null;
                int i22 = 0;
                FastJsonResponse$Field fastJsonResponse$Field = null;
                while (parcel.dataPosition() < readHeader14) {
                    int readInt14 = parcel.readInt();
                    char c12 = (char) readInt14;
                    if (c12 == 1) {
                        i22 = w_2.W(readInt14, parcel);
                    } else if (c12 == 2) {
                        str7 = w_2.w(readInt14, parcel);
                    } else if (c12 != 3) {
                        w_2.c0(readInt14, parcel);
                    } else {
                        fastJsonResponse$Field = (FastJsonResponse$Field) w_2.v(parcel, readInt14, FastJsonResponse$Field.CREATOR);
                    }
                }
                w_2.D(readHeader14, parcel);
                // The constructor takes the nested field from id 3 first, then the string from id
                // 2, and the int from id 1 last.
                return new zam(fastJsonResponse$Field, str7, i22);
            case 22:
                int readHeader15 = w_2.j0(parcel);
                ArrayList arrayList3 = null;
                int i23 = 0;
                String str8 = null;
                while (parcel.dataPosition() < readHeader15) {
                    int readInt15 = parcel.readInt();
                    char c13 = (char) readInt15;
                    if (c13 == 1) {
                        i23 = w_2.W(readInt15, parcel);
                    } else if (c13 == 2) {
                        // The elements come from zal.CREATOR, whose branch here is case 23; case
                        // 23 in turn builds lists through zam.CREATOR.
                        arrayList3 = w_2.A(parcel, readInt15, zal.CREATOR);
                    } else if (c13 != 3) {
                        w_2.c0(readInt15, parcel);
                    } else {
                        str8 = w_2.w(readInt15, parcel);
                    }
                }
                w_2.D(readHeader15, parcel);
                // The fields are passed in id order 1, 3, 2: the int, then the string, then the
                // list.
                return new zan(i23, str8, arrayList3);
            case 23:
                int readHeader16 = w_2.j0(parcel);
                String str9 = null;
                int i24 = 0;
                ArrayList arrayList4 = null;
                while (parcel.dataPosition() < readHeader16) {
                    int readInt16 = parcel.readInt();
                    char c14 = (char) readInt16;
                    if (c14 == 1) {
                        i24 = w_2.W(readInt16, parcel);
                    } else if (c14 == 2) {
                        str9 = w_2.w(readInt16, parcel);
                    } else if (c14 != 3) {
                        w_2.c0(readInt16, parcel);
                    } else {
                        // The elements come from zam.CREATOR, which matches the case 21 layout.
                        arrayList4 = w_2.A(parcel, readInt16, zam.CREATOR);
                    }
                }
                w_2.D(readHeader16, parcel);
                // The fields are passed in id order 1, 2, 3.
                return new zal(i24, str9, arrayList4);
            case 24:
                int readHeader17 = w_2.j0(parcel);
                int i25 = 0;
                Parcel parcel2 = null;
                zan zanVar = null;
                while (parcel.dataPosition() < readHeader17) {
                    int readInt17 = parcel.readInt();
                    char c15 = (char) readInt17;
                    if (c15 == 1) {
                        i25 = w_2.W(readInt17, parcel);
                    } else if (c15 != 2) {
                        if (c15 != 3) {
                            w_2.c0(readInt17, parcel);
                        } else {
                            zanVar = (zan) w_2.v(parcel, readInt17, zan.CREATOR);
                        }
                    } else {
                        // Copy the embedded parcel bytes into a new Parcel
                        int readSizeField = w_2.a0(readInt17, parcel);
                        // The position is noted before copying, because appendFrom needs the start
                        // offset of the embedded bytes. The value from a0 is then used as the byte
                        // count.
                        int dataPosition = parcel.dataPosition();
                        // A size of 0 means nothing was embedded. parcel2 stays null, and the
                        // position is left where it is, since there are no bytes to skip.
                        if (readSizeField == 0) {
                            parcel2 = null;
                        } else {
                            // The copied bytes go into a fresh Parcel from Parcel.obtain, which is
                            // then handed to SafeParcelResponse.
                            parcel2 = Parcel.obtain();
                            parcel2.appendFrom(parcel, dataPosition, readSizeField);
                            // Skipping past the copied bytes is required. Without it, the loop
                            // would read the embedded payload as if it were more tags. For
                            // example, a 40-byte payload at position 120 moves the position to
                            // 160.
                            parcel.setDataPosition(dataPosition + readSizeField);
                        }
                    }
                }
                w_2.D(readHeader17, parcel);
                // The int from id 1, the copied parcel from id 2 and the nested object from id 3
                // are passed in id order.
                return new SafeParcelResponse(i25, parcel2, zanVar);
            case 25:
                int readHeader18 = w_2.j0(parcel);
                int i26 = 0;
                int i27 = 0;
                int i28 = 0;
                int i29 = 0;
                boolean z7 = false;
                String str10 = null;
                ArrayList arrayList5 = null;
                String str11 = null;
                String str12 = null;
                String str13 = null;
                String str14 = null;
                long j = 0;
                long j2 = 0;
                long j3 = 0;
                float f = 0.0f;
                while (parcel.dataPosition() < readHeader18) {
                    int readInt18 = parcel.readInt();
                    // Ids 3, 7 and 9 have no case here, so they go to c0 like any other unknown
                    // id.
                    switch ((char) readInt18) {
                        case 1:
                            i26 = w_2.W(readInt18, parcel);
                            break;
                        case 2:
                            j = w_2.Y(readInt18, parcel);
                            break;
                        case 4:
                            str10 = w_2.w(readInt18, parcel);
                            break;
                        case 5:
                            i27 = w_2.W(readInt18, parcel);
                            break;
                        case 6:
                            arrayList5 = w_2.y(readInt18, parcel);
                            break;
                        case 8:
                            j2 = w_2.Y(readInt18, parcel);
                            break;
                        case 10:
                            str12 = w_2.w(readInt18, parcel);
                            break;
                        case 11:
                            i28 = w_2.W(readInt18, parcel);
                            break;
                        case 12:
                            str11 = w_2.w(readInt18, parcel);
                            break;
                        case 13:
                            str13 = w_2.w(readInt18, parcel);
                            break;
                        case 14:
                            i29 = w_2.W(readInt18, parcel);
                            break;
                        case 15:
                            // The float is read with a direct readFloat immediately after calling
                            // w_2.l0 with the tag and 4. No other field in this branch uses l0.
                            w_2.l0(parcel, readInt18, 4);
                            f = parcel.readFloat();
                            break;
                        case 16:
                            j3 = w_2.Y(readInt18, parcel);
                            break;
                        case 17:
                            str14 = w_2.w(readInt18, parcel);
                            break;
                        case 18:
                            z7 = w_2.T(readInt18, parcel);
                            break;
                        default:
                            w_2.c0(readInt18, parcel);
                            break;
                    }
                }
                w_2.D(readHeader18, parcel);
                // The constructor order differs from the id order. The third argument is i28 from
                // id 11 and the fourth is str10 from id 4, so a change to either side needs the
                // mapping checked field by field.
                return new WakeLockEvent(i26, j, i28, str10, i27, arrayList5, str11, j2, i29, str12, str13, f, j3, str14, z7);
            case 26:
                // This is a fixed-order branch: three bytes, an int, then a string, read in
                // exactly this order.
                AuditionParam auditionParam = new AuditionParam();
                auditionParam.a = parcel.readByte();
                auditionParam.b = parcel.readByte();
                auditionParam.c = parcel.readByte();
                auditionParam.d = parcel.readInt();
                auditionParam.e = parcel.readString();
                return auditionParam;
            case 27:
                // This branch has the same layout as FatWriteOp (two ints and then a byte array),
                // but it builds a different class.
                DeviceConfiguration deviceConfiguration = new DeviceConfiguration();
                deviceConfiguration.a = parcel.readInt();
                deviceConfiguration.b = parcel.readInt();
                deviceConfiguration.c = parcel.createByteArray();
                return deviceConfiguration;
            case 28:
                ID3MusicInfo iD3MusicInfo = new ID3MusicInfo();
                // The −1 values for d and h are replaced by the readInt calls below. They only
                // remain if a read throws first.
                iD3MusicInfo.d = -1;
                iD3MusicInfo.h = -1;
                iD3MusicInfo.a = parcel.readString();
                iD3MusicInfo.b = parcel.readString();
                iD3MusicInfo.c = parcel.readString();
                iD3MusicInfo.d = parcel.readInt();
                iD3MusicInfo.e = parcel.readInt();
                iD3MusicInfo.f = parcel.readInt();
                iD3MusicInfo.g = parcel.readString();
                iD3MusicInfo.h = parcel.readInt();
                // The final byte is true for any nonzero value.
                iD3MusicInfo.i = parcel.readByte() != 0;
                return iD3MusicInfo;
            default:
                // This default also catches any type that is not 0 to 28, so a mistyped creator
                // number quietly decodes VoiceData instead of failing.
                VoiceData voiceData = new VoiceData();
                // The starting values 16000, 2 and 1 are overwritten by the three readInt calls
                // that follow, so the parcel's values are the ones returned.
                voiceData.c = 16000;
                voiceData.d = 2;
                voiceData.e = 1;
                voiceData.a = parcel.readInt();
                voiceData.b = parcel.createByteArray();
                voiceData.c = parcel.readInt();
                voiceData.d = parcel.readInt();
                voiceData.e = parcel.readInt();
                return voiceData;
        }
    }

    /**
     * Uses the same numbering as createFromParcel, so each creator returns arrays of the class its
     * own branch builds. For example, type 6 gives DataHolder[]. The length is passed straight to
     * array creation, so a negative value throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        // This switch must stay in step with createFromParcel: a case added to one and not the
        // other would produce arrays of the wrong element class.
        switch (this.type) {
            case 0:
                return new zzq[i];
            case 1:
                return new zzs[i];
            case 2:
                return new FatFile[i];
            case 3:
                return new FatWriteOp[i];
            case 4:
                return new PackFileInfo[i];
            case 5:
                return new BitmapTeleporter[i];
            case 6:
                return new DataHolder[i];
            case 7:
                return new FileStruct[i];
            case 8:
                return new PathData[i];
            case 9:
                return new SDCardBean[i];
            case 10:
                return new AuthorizationRequest[i];
            case 11:
                return new AuthorizationResponse[i];
            case 12:
                return new ModuleAvailabilityResponse[i];
            case 13:
                return new ModuleInstallIntentResponse[i];
            case 14:
                return new ModuleInstallResponse[i];
            case 15:
                return new ModuleInstallStatusUpdate[i];
            case 16:
                return new ApiFeatureRequest[i];
            case 17:
                return new FavaDiagnosticsEntity[i];
            case 18:
                return new zaa[i];
            case 19:
                return new StringToIntConverter[i];
            case 20:
                return new zac[i];
            case 21:
                return new zam[i];
            case 22:
                return new zan[i];
            case 23:
                return new zal[i];
            case 24:
                return new SafeParcelResponse[i];
            case 25:
                return new WakeLockEvent[i];
            case 26:
                return new AuditionParam[i];
            case 27:
                return new DeviceConfiguration[i];
            case 28:
                return new ID3MusicInfo[i];
            default:
                // Like the default in createFromParcel, this covers every type outside 0 to 28.
                return new VoiceData[i];
        }
    }
}
