/*
 * Rebuilds objects from an Android Parcel for twenty-nine numbered kinds plus a default, choosing
 * the target class by the int given at construction. createFromParcel and newArray switch on that
 * same value, so each kind number stands for one class in both methods. Most kinds read a framed
 * object: readObjectHeader yields an end offset, a loop reads each field's int header, dispatches
 * on its low 16 bits and hands unknown ids to skipField, and then ensureAtEnd runs before the
 * constructor. Kinds 17 to 20, 23 and the default instead read values in a fixed order with plain
 * Parcel calls and no frame, so their order must match the writer's exactly. The only state is the
 * final kind field, which no call changes.
 */
package parcel2;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.internal.firebase_auth_api.zzagq;
import com.google.android.gms.internal.firebase_auth_api.zzags;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.GithubAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.PlayGamesAuthCredential;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.TwitterAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.zzf;
import com.jieli.bluetooth.bean.command.auracast.response.SetResult;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.translation.AudioData;
import com.jieli.bluetooth.bean.translation.CacheBufInfo;
import com.jieli.bluetooth.bean.translation.TranslationMode;
import com.jieli.bluetooth.bean.translation.TranslationResult;

import java.util.ArrayList;
import java.util.Objects;

import safeparcel.ParcelReader;

/**
 * Carries no state besides kind, so one instance per kind can serve any number of calls; kinds 0
 * to 28 each map to one target class, and every other value, negative ones included, builds
 * SetResult in both methods.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int kind;

    /**
     * Stores the selector without checking it; an out-of-range value is not rejected here but
     * sends both methods to their default branch, which reads a plain two-int format.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads one object starting at the parcel's current position and returns it as Object for the
     * caller to cast; the branch taken decides both the class built and how many bytes are
     * consumed, so a kind that does not match the writer leaves the cursor in the wrong place for
     * whatever is read next.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                // readObjectHeader returns the offset where this object's fields end; the loop
                // below keeps reading headers while the cursor is before that offset, so the
                // fields may arrive in any order.
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                Intent intent = null;
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < dataPosition) {
                    // Each field starts with an int header; casting to char keeps its low 16 bits,
                    // which pick the field, while the full header is still passed to each reader
                    // call. For example, a header whose low 16 bits equal 3 goes to the Intent
                    // branch whatever its upper bits hold.
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                // Unknown ids are skipped rather than rejected; skipField has to
                                // move the cursor past the field, otherwise the loop would never
                                // reach the end offset.
                                ParcelReader.skipField(header, parcel);
                            } else {
                                intent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            }
                        } else {
                            field2 = ParcelReader.readInt(header, parcel);
                        }
                    } else {
                        // A repeated id overwrites the earlier value, and an id that never appears
                        // leaves its default of 0 or null in place.
                        field1 = ParcelReader.readInt(header, parcel);
                    }
                }
                // Called with the same end offset once the loop exits and before any object is
                // built, so the constructor only runs after the whole frame has been walked.
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // Arguments follow id order: the ints from ids 1 and 2, then the Intent from id 3,
                // which is null if that id was absent.
                return new zaa(field1, field2, intent);
            }
            case 1: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                ArrayList arrayList = null;
                String field2 = null;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipField(header, parcel);
                        } else {
                            field2 = ParcelReader.createString(header, parcel);
                        }
                    } else {
                        // Field 1 is read as a raw ArrayList; its element type comes from
                        // createArrayList, and the list is handed to zag unchanged.
                        arrayList = ParcelReader.createArrayList(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // With neither id present, zag receives a null list and a null string.
                return new zag(arrayList, field2);
            }
            case 2: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                int field1 = 0;
                zat field2 = null;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipField(header, parcel);
                        } else {
                            // The nested zat is rebuilt through its own CREATOR, so its bytes are
                            // read inside this frame and the outer loop resumes after them.
                            field2 = (zat) ParcelReader.createParcelable(parcel, header, zat.CREATOR);
                        }
                    } else {
                        field1 = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                return new zai(field1, field2);
            }
            case 3: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                int field1 = 0;
                ConnectionResult connectionResult = null;
                zav field3 = null;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipField(header, parcel);
                            } else {
                                field3 = (zav) ParcelReader.createParcelable(parcel, header, zav.CREATOR);
                            }
                        } else {
                            // Both id 2 and id 3 hold nested parcelables read through their own
                            // CREATORs; either stays null when its id is absent.
                            connectionResult = (ConnectionResult) ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                        }
                    } else {
                        field1 = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // zak receives the int from id 1, then the ConnectionResult from id 2, then the
                // zav from id 3.
                return new zak(field1, connectionResult, field3);
            }
            case 4: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    // With only one known id the test is written inline; every other id, 2
                    // included, goes to skipField.
                    if (((char) header) != 1) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field1 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // A frame without id 1 gives the credential a null string.
                return new GithubAuthCredential(field1);
            }
            case 5: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipField(header, parcel);
                        } else {
                            field2 = ParcelReader.createString(header, parcel);
                        }
                    } else {
                        field1 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // Id 1 goes to the first argument and id 2 to the second; both are null when
                // absent, and nothing here checks that at least one is set.
                return new GoogleAuthCredential(field1, field2);
            }
            case 6: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field4 = null;
                String field6 = null;
                boolean field5 = false;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Ids 1, 2, 4, 5 and 6 are handled; id 3 is not among them, so a field written
                    // under 3 is skipped like an unknown one.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    if (fieldId != 6) {
                                        ParcelReader.skipField(header, parcel);
                                    } else {
                                        field6 = ParcelReader.createString(header, parcel);
                                    }
                                } else {
                                    field5 = ParcelReader.readBoolean(header, parcel);
                                }
                            } else {
                                field4 = ParcelReader.createString(header, parcel);
                            }
                        } else {
                            field2 = ParcelReader.createString(header, parcel);
                        }
                    } else {
                        field1 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // Arguments run 1, 2, 4, 6 and then the boolean from id 5, not id order; since
                // four of them are strings, swapping two would still compile and silently move
                // values between slots.
                return new PhoneAuthCredential(field1, field2, field4, field6, field5);
            }
            case 7: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field4 = null;
                // The long from id 3 defaults to 0 when absent.
                long field3 = 0;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(header, parcel);
                                } else {
                                    field4 = ParcelReader.createString(header, parcel);
                                }
                            } else {
                                field3 = ParcelReader.readLong(header, parcel);
                            }
                        } else {
                            field2 = ParcelReader.createString(header, parcel);
                        }
                    } else {
                        field1 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // The long from id 3 is passed first, ahead of the strings from ids 1, 2 and 4, so
                // the argument order differs from the read order.
                return new PhoneMultiFactorInfo(field3, field1, field2, field4);
            }
            case 8: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field1 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // A frame without id 1 gives the credential a null string.
                return new PlayGamesAuthCredential(field1);
            }
            case 9: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                zzagq field4 = null;
                long field3 = 0;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(header, parcel);
                                } else {
                                    // Id 4 holds a nested zzagq rebuilt through its CREATOR; it
                                    // stays null when absent.
                                    field4 = (zzagq) ParcelReader.createParcelable(parcel, header, zzagq.CREATOR);
                                }
                            } else {
                                field3 = ParcelReader.readLong(header, parcel);
                            }
                        } else {
                            field2 = ParcelReader.createString(header, parcel);
                        }
                    } else {
                        field1 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // Arguments here do follow id order: strings from 1 and 2, the long from 3, then
                // the zzagq from 4.
                return new TotpMultiFactorInfo(field1, field2, field3, field4);
            }
            case 10: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipField(header, parcel);
                        } else {
                            field2 = ParcelReader.createString(header, parcel);
                        }
                    } else {
                        field1 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // Id 1 goes to the first argument and id 2 to the second, each null when absent.
                return new TwitterAuthCredential(field1, field2);
            }
            case 11: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                // uri is never read from the parcel; it is derived after the loop from the string
                // of id 3.
                Uri uri = null;
                String field2 = null;
                String field3 = null;
                boolean field4 = false;
                boolean field5 = false;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Known ids start at 2; a field carrying id 1 falls through to skipField and
                    // is lost.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    ParcelReader.skipField(header, parcel);
                                } else {
                                    field5 = ParcelReader.readBoolean(header, parcel);
                                }
                            } else {
                                field4 = ParcelReader.readBoolean(header, parcel);
                            }
                        } else {
                            field3 = ParcelReader.createString(header, parcel);
                        }
                    } else {
                        field2 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // The values are set directly on a new request instead of through a constructor,
                // so e is filled only by the parse step below.
                UserProfileChangeRequest request = new UserProfileChangeRequest();
                request.a = field2;
                request.b_3 = field3;
                request.c = field4;
                request.d = field5;
                // TextUtils.isEmpty is true for null and for an empty string, so only a non-empty
                // id-3 value is parsed; for "a/b" e gets a parsed Uri, while for "" or an absent
                // id 3 it stays null.
                if (!TextUtils.isEmpty(field3)) {
                    uri = Uri.parse(field3);
                }
                request.e = uri;
                return request;
            }
            case 12: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field6 = null;
                String field8 = null;
                String field10 = null;
                boolean field5 = false;
                boolean field7 = false;
                int field9 = 0;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    // Ten ids, 1 through 10, are handled in one switch; the char literals '\b',
                    // '\t' and '\n' are simply 8, 9 and 10.
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.createString(header, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            field4 = ParcelReader.createString(header, parcel);
                            break;
                        case 5:
                            field5 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            field6 = ParcelReader.createString(header, parcel);
                            break;
                        case 7:
                            field7 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case '\b':
                            field8 = ParcelReader.createString(header, parcel);
                            break;
                        case '\t':
                            // Id 9 is the only int; ids 5 and 7 are booleans and all the others
                            // strings, each keeping its default of 0, false or null when absent.
                            field9 = ParcelReader.readInt(header, parcel);
                            break;
                        case '\n':
                            field10 = ParcelReader.createString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // Arguments follow id order 1 through 10, so a new field must be added both to
                // this switch and at the matching position here.
                return new ActionCodeSettings(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10);
            }
            case 13: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                // No value is kept: every header, whatever its id, is passed to skipField until
                // the end offset is reached.
                while (parcel.dataPosition() < dataPosition) {
                    ParcelReader.skipField(parcel.readInt(), parcel);
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // The token comes from its no-argument constructor, so nothing from the parcel
                // reaches it; the loop above only consumes the bytes.
                return new PhoneAuthProvider.ForceResendingToken();
            }
            case 14: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                zzags field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.createString(header, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            // Id 4 holds a nested zzags rebuilt through its CREATOR, while the
                            // other six ids are strings.
                            field4 = (zzags) ParcelReader.createParcelable(parcel, header, zzags.CREATOR);
                            break;
                        case 5:
                            field5 = ParcelReader.createString(header, parcel);
                            break;
                        case 6:
                            field6 = ParcelReader.createString(header, parcel);
                            break;
                        case 7:
                            field7 = ParcelReader.createString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // Arguments follow id order 1 through 7; any absent id gives a null in its slot.
                return new zzf(field1, field2, field3, field4, field5, field6, field7);
            }
            case 15: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                boolean field5 = false;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        ParcelReader.skipField(header, parcel);
                                    } else {
                                        field5 = ParcelReader.readBoolean(header, parcel);
                                    }
                                } else {
                                    field4 = ParcelReader.createString(header, parcel);
                                }
                            } else {
                                field3 = ParcelReader.createString(header, parcel);
                            }
                        } else {
                            field2 = ParcelReader.createString(header, parcel);
                        }
                    } else {
                        field1 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // Arguments follow id order: four strings from ids 1 to 4, then the boolean from
                // id 5, which defaults to false.
                return new EmailAuthCredential(field1, field2, field3, field4, field5);
            }
            case 16: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field1 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // A frame without id 1 gives the credential a null string.
                return new FacebookAuthCredential(field1);
            }
            case 17: {
                // No header or end offset here: values are read in a fixed sequence, so the writer
                // must emit four ints, a byte array and an int in exactly this order or every
                // later read shifts.
                AudioData audioData = new AudioData();
                audioData.a = parcel.readInt();
                audioData.b_3 = parcel.readInt();
                audioData.c = parcel.readInt();
                // The fourth int is narrowed to short, keeping its low 16 bits as a signed value;
                // 70000 becomes 4464 and 40000 becomes -25536.
                audioData.d = (short) parcel.readInt();
                // If createByteArray yields null, requireNonNull throws NullPointerException, so
                // this path never stores null in e.
                audioData.e = Objects.requireNonNull(parcel.createByteArray());
                audioData.f = parcel.readInt();
                return audioData;
            }
            case 18: {
                // Two plain ints, read into a and then b_3; their order must match the writer.
                CacheBufInfo cacheBufInfo = new CacheBufInfo();
                cacheBufInfo.a = parcel.readInt();
                cacheBufInfo.b_3 = parcel.readInt();
                return cacheBufInfo;
            }
            case 19: {
                // Five plain ints, read into a, b_3, c, d and e in that order with no frame to
                // check against.
                TranslationMode translationMode = new TranslationMode();
                translationMode.a = parcel.readInt();
                translationMode.b_3 = parcel.readInt();
                translationMode.c = parcel.readInt();
                translationMode.d = parcel.readInt();
                translationMode.e = parcel.readInt();
                return translationMode;
            }
            case 20: {
                TranslationResult translationResult = new TranslationResult();
                translationResult.a = 0L;
                translationResult.b = "";
                translationResult.c = "zho";
                translationResult.d = "eng";
                translationResult.e = "";
                translationResult.f = 1;
                translationResult.g = 16000;
                translationResult.h = 2;
                // Reads a long, four strings, three ints and a nested AudioData, in that order;
                // each of the strings must be non-null or requireNonNull throws
                // NullPointerException.
                translationResult.a = parcel.readLong();
                translationResult.b = Objects.requireNonNull(parcel.readString());
                translationResult.c = Objects.requireNonNull(parcel.readString());
                translationResult.d = Objects.requireNonNull(parcel.readString());
                translationResult.e = Objects.requireNonNull(parcel.readString());
                translationResult.f = parcel.readInt();
                translationResult.g = parcel.readInt();
                translationResult.h = parcel.readInt();
                // The nested object is read with AudioData's class loader so that class can be
                // resolved when the parcel names it.
                translationResult.i = (AudioData) parcel.readParcelable(AudioData.class.getClassLoader());
                return translationResult;
            }
            case 21: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                // Id 1000 carries an int kept apart from ids 1 to 5; the char cast leaves 1000
                // intact because it fits in 16 bits.
                int field2 = 0;
                int field1000 = 0;
                String field1 = null;
                byte[] bytes = null;
                Bundle bundle = null;
                long field3 = 0;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        // A header whose low 16 bits are 1000 reaches this branch;
                                        // any id from 6 to 999 or above 1000 is skipped.
                                        if (fieldId != 1000) {
                                            ParcelReader.skipField(header, parcel);
                                        } else {
                                            field1000 = ParcelReader.readInt(header, parcel);
                                        }
                                    } else {
                                        bundle = ParcelReader.createBundle(header, parcel);
                                    }
                                } else {
                                    bytes = ParcelReader.createByteArray(header, parcel);
                                }
                            } else {
                                field3 = ParcelReader.readLong(header, parcel);
                            }
                        } else {
                            field2 = ParcelReader.readInt(header, parcel);
                        }
                    } else {
                        field1 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // The constructor takes the id-1000 int first, then ids 1, 2, 3, 4 and 5 in that
                // order.
                return new ProxyRequest(field1000, field1, field2, field3, bytes, bundle);
            }
            case 22: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                byte[] bytes = null;
                Bundle bundle = null;
                PendingIntent pendingIntent = null;
                int field1 = 0;
                int field3 = 0;
                int field1000 = 0;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        // As in the request branch, only id 1000 beyond ids 1 to 5
                                        // is kept.
                                        if (fieldId != 1000) {
                                            ParcelReader.skipField(header, parcel);
                                        } else {
                                            field1000 = ParcelReader.readInt(header, parcel);
                                        }
                                    } else {
                                        bytes = ParcelReader.createByteArray(header, parcel);
                                    }
                                } else {
                                    bundle = ParcelReader.createBundle(header, parcel);
                                }
                            } else {
                                field3 = ParcelReader.readInt(header, parcel);
                            }
                        } else {
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                        }
                    } else {
                        field1 = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // Arguments go id 1000, 1, 2, 3, then the Bundle from id 4 before the bytes from
                // id 5, the reverse of their read order.
                return new ProxyResponse(field1000, field1, pendingIntent, field3, bundle, bytes);
            }
            case 23: {
                // Plain sequential reads again: three strings, three ints, a string, an int and a
                // byte.
                ID3MusicInfo musicInfo = new ID3MusicInfo();
                musicInfo.d = -1;
                musicInfo.h = -1;
                // Unlike the strings in the TranslationResult branch, these are not null-checked,
                // so a null string from the parcel is stored as is.
                musicInfo.a = parcel.readString();
                musicInfo.b = parcel.readString();
                musicInfo.c = parcel.readString();
                musicInfo.d = parcel.readInt();
                musicInfo.e = parcel.readInt();
                musicInfo.f = parcel.readInt();
                musicInfo.g = parcel.readString();
                musicInfo.h = parcel.readInt();
                // The final byte becomes a boolean: 0 gives false and any other value, such as 1
                // or -1, gives true.
                musicInfo.i = parcel.readByte() != 0;
                return musicInfo;
            }
            case 24: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                PendingIntent pendingIntent = null;
                String field4 = null;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(header, parcel);
                                } else {
                                    field4 = ParcelReader.createString(header, parcel);
                                }
                            } else {
                                pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            }
                        } else {
                            field2 = ParcelReader.readInt(header, parcel);
                        }
                    } else {
                        field1 = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // ConnectionResult receives ids 1, 2, 3 and 4 in order; the PendingIntent is null
                // and the ints 0 when those ids are absent.
                return new ConnectionResult(field1, field2, pendingIntent, field4);
            }
            case 25: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                int field2 = 0;
                String field1 = null;
                // Unlike the other longs in this method, this one defaults to -1, so a Feature
                // read without id 3 gets -1 rather than 0.
                long field3 = -1;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipField(header, parcel);
                            } else {
                                field3 = ParcelReader.readLong(header, parcel);
                            }
                        } else {
                            field2 = ParcelReader.readInt(header, parcel);
                        }
                    } else {
                        field1 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                return new Feature(field1, field2, field3);
            }
            case 26: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                IBinder iBinder = null;
                boolean field2 = false;
                boolean field3 = false;
                boolean field5 = false;
                boolean field6 = false;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.createString(header, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 4:
                            // Id 4 is read as a raw IBinder rather than a parcelable, so it is
                            // passed on without being wrapped.
                            iBinder = ParcelReader.readBinder(header, parcel);
                            break;
                        case 5:
                            field5 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            field6 = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // Arguments follow id order 1 through 6, with the binder in the fourth slot and
                // four booleans around it.
                return new zzo(field1, field2, field3, iBinder, field5, field6);
            }
            case 27: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                int field4 = 0;
                boolean field1 = false;
                int field3 = 0;
                String field2 = null;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(header, parcel);
                                } else {
                                    field4 = ParcelReader.readInt(header, parcel);
                                }
                            } else {
                                field3 = ParcelReader.readInt(header, parcel);
                            }
                        } else {
                            field2 = ParcelReader.createString(header, parcel);
                        }
                    } else {
                        // Id 1 is a boolean here, yet it is passed last to zzq, after the string
                        // from id 2 and the ints from ids 3 and 4.
                        field1 = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                return new zzq(field2, field3, field4, field1);
            }
            case 28: {
                int dataPosition = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                IBinder iBinder = null;
                boolean field3 = false;
                boolean field4 = false;
                while (parcel.dataPosition() < dataPosition) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(header, parcel);
                                } else {
                                    field4 = ParcelReader.readBoolean(header, parcel);
                                }
                            } else {
                                field3 = ParcelReader.readBoolean(header, parcel);
                            }
                        } else {
                            // Id 2 is a raw IBinder, null when absent, followed by booleans under
                            // ids 3 and 4.
                            iBinder = ParcelReader.readBinder(header, parcel);
                        }
                    } else {
                        field1 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(dataPosition, parcel);
                // Arguments follow id order: string, binder, then the two booleans.
                return new zzs(field1, iBinder, field3, field4);
            }
            // Every kind outside 0 to 28 lands here and reads two plain ints into a SetResult with
            // no frame, so a wrong kind consumes eight bytes and leaves the cursor misplaced
            // rather than failing.
            default: {
                SetResult setResult = new SetResult();
                setResult.a = parcel.readInt();
                setResult.b = parcel.readInt();
                return setResult;
            }
        }
    }

    /**
     * Returns an array of i null slots typed for the class that kind selects; this mapping must
     * stay the same as in createFromParcel so arrays and their elements agree. A negative i throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (kind) {
            case 0: {
                return new zaa[i];
            }
            case 1: {
                return new zag[i];
            }
            case 2: {
                return new zai[i];
            }
            case 3: {
                return new zak[i];
            }
            case 4: {
                return new GithubAuthCredential[i];
            }
            case 5: {
                return new GoogleAuthCredential[i];
            }
            case 6: {
                return new PhoneAuthCredential[i];
            }
            case 7: {
                return new PhoneMultiFactorInfo[i];
            }
            case 8: {
                return new PlayGamesAuthCredential[i];
            }
            case 9: {
                return new TotpMultiFactorInfo[i];
            }
            case 10: {
                return new TwitterAuthCredential[i];
            }
            case 11: {
                return new UserProfileChangeRequest[i];
            }
            case 12: {
                return new ActionCodeSettings[i];
            }
            case 13: {
                return new PhoneAuthProvider.ForceResendingToken[i];
            }
            case 14: {
                return new zzf[i];
            }
            case 15: {
                return new EmailAuthCredential[i];
            }
            case 16: {
                return new FacebookAuthCredential[i];
            }
            case 17: {
                return new AudioData[i];
            }
            case 18: {
                return new CacheBufInfo[i];
            }
            case 19: {
                return new TranslationMode[i];
            }
            case 20: {
                return new TranslationResult[i];
            }
            case 21: {
                return new ProxyRequest[i];
            }
            case 22: {
                return new ProxyResponse[i];
            }
            case 23: {
                return new ID3MusicInfo[i];
            }
            case 24: {
                return new ConnectionResult[i];
            }
            case 25: {
                return new Feature[i];
            }
            case 26: {
                return new zzo[i];
            }
            case 27: {
                return new zzq[i];
            }
            case 28: {
                return new zzs[i];
            }
            // Every value outside 0 to 28 gives a SetResult array, matching the default branch of
            // createFromParcel.
            default: {
                return new SetResult[i];
            }
        }
    }

}
