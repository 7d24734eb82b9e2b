/*
 * Rebuilds objects of many unrelated types from an Android Parcel, one target type per creator
 * instance, chosen by the integer passed to the constructor. Most kinds use the SafeParcel layout:
 * validateObjectHeader gives the offset where the object ends, a loop reads each field header,
 * sends it by id to a typed reader, and skips ids it does not know. After the loop, ensureAtEnd
 * checks that the object was consumed exactly before the result is built. The remaining kinds read
 * raw values in a fixed order or pass the parcel to the target type's own constructor. newArray
 * branches on the same kind so that array element types match what createFromParcel returns.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import androidx.media3.common.Metadata;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.nearby.zznh;
import com.google.android.gms.nearby.connection.AppIdentifier;
import com.google.android.gms.nearby.connection.ConnectionOptions;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.Strategy;
import com.google.android.gms.nearby.connection.zzw;
import com.google.android.gms.nearby.exposurenotification.DiagnosisKeysDataMapping;
import com.google.android.gms.nearby.exposurenotification.ExposureInformation;
import com.google.android.gms.nearby.exposurenotification.ExposureWindow;
import com.google.android.gms.nearby.exposurenotification.ScanInstance;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.internal.ClientAppContext;
import com.google.android.gms.nearby.messages.internal.Update;
import com.google.android.gms.nearby.messages.internal.zza;
import com.google.android.gms.nearby.messages.internal.zzac;
import com.google.android.gms.nearby.messages.internal.zzae;
import com.google.android.gms.nearby.messages.internal.zzcb;
import com.google.android.gms.nearby.messages.internal.zzce;
import com.google.android.gms.nearby.messages.internal.zze;
import com.google.android.gms.nearby.messages.internal.zzj;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.internal.ParcelableSparseIntArray;

import io.branch.referral.util.LinkProperties;
import io.rover.sdk.experiences.classic.navigation.NavigationViewModel$BackStackFrame;
import io.rover.sdk.experiences.classic.navigation.NavigationViewModel$State;

import java.util.ArrayList;

import parcelutil.ParcelableListReader;

/**
 * Each instance serves one target type, picked by kind. Both interface methods switch on the same
 * values, so a given kind always pairs one reader with arrays of the matching element type.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the target type. Values 0 to 25 map to the explicit cases, and every other value,
     * including negative ones, falls to the default branch and yields Metadata.
     */
    public final int kind;

    /**
     * Stores the kind without checking its range, so an out-of-range value is not rejected here;
     * it silently selects Metadata in both methods.
     */
    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads one object starting at the parcel's current position and leaves the position just
     * after it, so a caller can read a sequence of objects by calling this repeatedly. The kind
     * decides both the wire layout expected and the type returned.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // Kind 0 reads one raw long with no field header, so the writer must have written
                // exactly that long at this position.
                return new DateValidatorPointForward(parcel.readLong());
            // Kind 1 builds the selector empty and then fills its single field from the parcel.
            case 1: {
                SingleDateSelector singleDateSelector = new SingleDateSelector();
                // readValue reads a type-tagged value, so a null written by the sender comes back
                // as null and d stays null. The Long class loader is passed for resolving the
                // value's class.
                singleDateSelector.d = (Long) parcel.readValue(Long.class.getClassLoader());
                return singleDateSelector;
            }
            case 2: {
                // validateObjectHeader reads the SafeParcel object header and returns the parcel
                // offset at which this object's fields end. Every SafeParcel case below starts the
                // same way.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                int field1 = 0;
                int field2 = 0;
                // Fields may arrive in any order and in any subset, and each is routed by its id.
                // An id seen twice keeps the value read last, because each read overwrites the
                // local.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        // Unknown ids are skipped by the size recorded in their header, so a
                        // parcel carrying extra fields still parses.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                // ensureAtEnd throws if the reads stopped anywhere other than end. This catches a
                // header whose declared size disagrees with the bytes actually consumed.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Fields that never appeared keep their defaults: 0 for both ints and null for the
                // bundle.
                return new GoogleSignInOptionsExtensionParcelable(field1, field2, bundle);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String str = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Any id other than 1 is skipped, so only the string field is kept.
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        str = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // A parcel with no field 1 yields an AppIdentifier built with a null string.
                return new AppIdentifier(str);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Defaults matter because an absent field keeps its initial value. Booleans 2 to
                // 8, 11 and 12 start true; 1 and 10 start false; ints start at 0 and arrays and
                // the strategy at null.
                boolean field1 = false;
                byte[] field9 = null;
                byte[] field17 = null;
                int[] field16 = null;
                int[] field15 = null;
                Strategy strategy = null;
                boolean field2 = true;
                boolean field3 = true;
                boolean field4 = true;
                boolean field5 = true;
                boolean field6 = true;
                boolean field7 = true;
                boolean field8 = true;
                boolean field11 = true;
                boolean field12 = true;
                boolean field10 = false;
                int field13 = 0;
                int field14 = 0;
                int field19 = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Ids 1 to 19 each have a branch. Id 18 is the only nested object; the rest
                    // are booleans, ints, byte arrays or int arrays.
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            field1 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 8:
                            field8 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            field9 = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        case 10:
                            field10 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            field11 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 12:
                            field12 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 13:
                            field13 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 14:
                            field14 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 15:
                            field15 = SafeParcelReader.createIntArray(parcel, header);
                            break;
                        case 16:
                            field16 = SafeParcelReader.createIntArray(parcel, header);
                            break;
                        case 17:
                            field17 = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        case 18:
                            // Field 18 is a nested object decoded through Strategy.CREATOR. A
                            // zero-sized field comes back as null, as does an absent one.
                            strategy = SafeParcelReader.createParcelable(parcel, header, Strategy.CREATOR);
                            break;
                        case 19:
                            field19 = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Checked before anything is built, so a malformed parcel throws without
                // constructing ConnectionOptions.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Example: a parcel holding only field 1 set to true gives d true; e to k, n and o
                // true; m false; p, q and v 0; and l, r, s, t and u null.
                ConnectionOptions connectionOptions = new ConnectionOptions();
                connectionOptions.d = field1;
                connectionOptions.e = field2;
                connectionOptions.f = field3;
                connectionOptions.g = field4;
                connectionOptions.h = field5;
                connectionOptions.i = field6;
                connectionOptions.j = field7;
                connectionOptions.k = field8;
                connectionOptions.l = field9;
                connectionOptions.m = field10;
                connectionOptions.n = field11;
                connectionOptions.o = field12;
                connectionOptions.p = field13;
                connectionOptions.q = field14;
                connectionOptions.r = field15;
                connectionOptions.s = field16;
                connectionOptions.t = field17;
                connectionOptions.u = strategy;
                connectionOptions.v = field19;
                return connectionOptions;
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Same scheme as kind 4 but with different defaults. Fields 3, 4, 8, 9 and 10
                // start true; 2, 5 and 11 start false; numbers start at 0 and objects at null.
                boolean field2 = false;
                boolean field5 = false;
                boolean field11 = false;
                int field12 = 0;
                int field13 = 0;
                boolean field3 = true;
                boolean field4 = true;
                boolean field8 = true;
                boolean field9 = true;
                boolean field10 = true;
                long field15 = 0;
                Strategy strategy = null;
                ParcelUuid parcelUuid = null;
                byte[] field14 = null;
                int[] field16 = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            strategy = SafeParcelReader.createParcelable(parcel, header, Strategy.CREATOR);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            // Field 6 is a nested ParcelUuid, decoded through the platform's
                            // ParcelUuid.CREATOR.
                            parcelUuid = SafeParcelReader.createParcelable(parcel, header, ParcelUuid.CREATOR);
                            break;
                        case 8:
                            field8 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            field9 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            field10 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            field11 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 12:
                            field12 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 13:
                            field13 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 14:
                            field14 = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        case 15:
                            field15 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 16:
                            field16 = SafeParcelReader.createIntArray(parcel, header);
                            break;
                        case 17:
                            // Field 17 is consumed but its value is not used.
                            SafeParcelReader.readBoolean(parcel, header);
                            break;
                        // Any id without a branch is skipped by size here, including 7 and any id
                        // above 17.
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                DiscoveryOptions discoveryOptions = new DiscoveryOptions();
                // s is set to true whatever the parcel holds, since no field id feeds it. No other
                // field depends on it, so its place among these assignments has no effect.
                discoveryOptions.s = true;
                discoveryOptions.d = strategy;
                discoveryOptions.e = field2;
                discoveryOptions.f = field3;
                discoveryOptions.g = field4;
                discoveryOptions.h = field5;
                discoveryOptions.i = parcelUuid;
                discoveryOptions.j = field8;
                discoveryOptions.k = field9;
                discoveryOptions.l = field10;
                discoveryOptions.m = field11;
                discoveryOptions.n = field12;
                discoveryOptions.o = field13;
                discoveryOptions.p = field14;
                discoveryOptions.q = field15;
                discoveryOptions.r = field16;
                return discoveryOptions;
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field3 = 0;
                int field4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    // Only ids 3 and 4 are read. Lower ids such as 1 and 2 have no branch and are
                    // skipped.
                    if (fieldId == 3) {
                        field3 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field4 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Example: a parcel carrying field 3 = 1 and no field 4 yields new Strategy(1, 0).
                return new Strategy(field3, field4);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] field1 = null;
                int field2 = 0;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.createByteArray(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // zzw is built with its no-argument constructor and then filled field by field,
                // with d, e and f taking ids 1, 2 and 3.
                zzw options = new zzw();
                options.d = field1;
                options.e = field2;
                options.f = field3;
                return options;
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList<Integer> arrayList = null;
                int field2 = 0;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        // createIntegerList yields a list of boxed ints. If field 1 is absent, the
                        // null list is passed to the constructor unchanged.
                        arrayList = SafeParcelReader.createIntegerList(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new DiagnosisKeysDataMapping(arrayList, field2, field3);
            }
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                int field5 = 0;
                int[] field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            field1 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.createIntArray(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field ids 1 to 6 in order. The int array stays null if field 6
                // was absent.
                return new ExposureInformation(field1, field2, field3, field4, field5, field6);
            }
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field1 = 0;
                int field3 = 0;
                int field4 = 0;
                int field5 = 0;
                int field7 = 0;
                // Holds the list from field 2, each element decoded through ScanInstance.CREATOR.
                // It stays null when field 2 is absent.
                ArrayList scanInstances = null;
                String field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            field1 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            scanInstances = SafeParcelReader.createTypedList(parcel, header, ScanInstance.CREATOR);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor arguments follow ids 1 to 7 in order, with the list in the second
                // slot.
                return new ExposureWindow(field1, scanInstances, field3, field4, field5, field6, field7);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1, 2 and 3. An absent field passes 0.
                return new ScanInstance(field1, field2, field3);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Field 5 is a long, the only 64-bit value in this layout.
                long field5 = 0;
                byte[] field1 = null;
                String field2 = null;
                String field3 = null;
                zznh[] field4 = null;
                int field1000 = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.createByteArray(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 4) {
                        // createTypedArray decodes a zznh array element by element through
                        // zznh.CREATOR.
                        field4 = SafeParcelReader.createTypedArray(parcel, header, zznh.CREATOR);
                    } else if (fieldId == 5) {
                        field5 = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId != 1000) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field1000 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Argument order differs from id order: the id 1000 int comes first, then fields
                // 1, 3, 2, 4 and 5. Fields 2 and 3 therefore sit in swapped positions relative to
                // their ids.
                return new Message(field1000, field1, field3, field2, field4, field5);
            }
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean field4 = false;
                int field1000 = 0;
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field5 = 0;
                int field6 = 0;
                int field7 = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    // The id 1000 test comes first here. Each test checks a distinct id, so the
                    // order of the tests does not change which branch a header takes.
                    if (fieldId == 1000) {
                        field1000 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 5) {
                        field5 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 6) {
                        field6 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 7) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field7 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Fully qualified because this Strategy shares its simple name with the imported
                // nearby.connection Strategy. The boolean from field 4 is passed last, after the
                // ints from ids 1000, 1, 2, 3, 5, 6 and 7.
                return new com.google.android.gms.nearby.messages.Strategy(field1000, field1, field2, field3, field5, field6, field7, field4);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                int field1000 = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 1000) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field1000 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments are the id 1000 int first, then the strings from fields 1 and 2,
                // either of which may be null.
                return new zzac(field1000, field1, field2);
            }
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1, 2 and 3.
                return new zza(field1, field2, field3);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean field4 = false;
                int field1 = 0;
                IBinder field2 = null;
                IBinder field3 = null;
                String field5 = null;
                ClientAppContext clientAppContext = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // readIBinder reads a binder reference. Fields 2 and 3 each hold one
                            // and are passed to the constructor in that order.
                            field2 = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            clientAppContext = SafeParcelReader.createParcelable(parcel, header, ClientAppContext.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 6, with the nested ClientAppContext last.
                return new zzcb(field1, field2, field3, field4, field5, clientAppContext);
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean field6 = false;
                int field1 = 0;
                IBinder field3 = null;
                String field4 = null;
                String field5 = null;
                ClientAppContext clientAppContext = null;
                zzae field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // Field 2 is a nested zzae object, read through its CREATOR; it stays
                            // null if absent.
                            field2 = SafeParcelReader.createParcelable(parcel, header, zzae.CREATOR);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            clientAppContext = SafeParcelReader.createParcelable(parcel, header, ClientAppContext.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 7, with the nested zzae second and the
                // ClientAppContext last.
                return new zzce(field1, field2, field3, field4, field5, field6, clientAppContext);
            }
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                zznh field6 = null;
                byte[] field7 = null;
                zze field4 = null;
                zza field5 = null;
                // Fields 3 to 6 are nested objects, each decoded through its own CREATOR; any one
                // that is missing is passed to Update as null.
                Message message = null;
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            message = SafeParcelReader.createParcelable(parcel, header, Message.CREATOR);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                            break;
                        case 5:
                            field5 = SafeParcelReader.createParcelable(parcel, header, zza.CREATOR);
                            break;
                        case 6:
                            field6 = SafeParcelReader.createParcelable(parcel, header, zznh.CREATOR);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 7 in order.
                return new Update(field1, field2, message, field4, field5, field6, field7);
            }
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                double field3 = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = SafeParcelReader.readDouble(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The double from field 3 goes first, then the ints from fields 1 and 2.
                return new zze(field3, field1, field2);
            }
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                ClientAppContext clientAppContext = null;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // Field 2 nests a ClientAppContext between the two ints, and the
                        // constructor takes all three in id order.
                        clientAppContext = SafeParcelReader.createParcelable(parcel, header, ClientAppContext.CREATOR);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzj(field1, clientAppContext, field3);
            }
            case 21: {
                // Kind 21 uses a plain, header-less layout: an int count, then an int array of
                // keys, then an int array of values, each array carrying its own length.
                int size = parcel.readInt();
                ParcelableSparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(size);
                int[] keys = new int[size];
                int[] values = new int[size];
                // Parcel.readIntArray throws if the stored length differs from the array passed
                // in, so both arrays must have been written with exactly size elements.
                parcel.readIntArray(keys);
                parcel.readIntArray(values);
                // Pairs are put in parcel order, so a key repeated later overwrites the earlier
                // value. Example: size 2, keys [5, 9] and values [1, 2] give put(5, 1) then put(9,
                // 2).
                for (int index = 0; index < size; index++) {
                    parcelableSparseIntArray.put(keys[index], values[index]);
                }
                return parcelableSparseIntArray;
            }
            case 22:
                // LinkProperties reads itself through its own constructor, so the layout is
                // whatever that constructor expects.
                return new LinkProperties(parcel);
            case 23: {
                // Kind 23 reads a raw count and then that many BackStackFrame items into a list
                // sized to the count.
                int size = parcel.readInt();
                ArrayList frames = new ArrayList(size);
                int index = 0;
                // readItem receives the current index and returns the next one, and the loop stops
                // only when that return equals size exactly. A size of 0 reads nothing and gives
                // an empty list.
                while (index != size) {
                    index = ParcelableListReader.readItem(NavigationViewModel$BackStackFrame.CREATOR, parcel, frames, index, 1);
                }
                // The state is built from the frames in the order they were read.
                return new NavigationViewModel$State(frames);
            }
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList<String> stringList = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        // createStringList reads field 1 as a list of strings; it stays null if
                        // absent.
                        stringList = SafeParcelReader.createStringList(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the string from field 2 first and the list from field 1
                // second, the reverse of their ids.
                return new zag(field2, stringList);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                zav field3 = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // ConnectionResult arrives as field 2 and the zav object as field 3. Both
                        // are nested objects and stay null if absent.
                        connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order 1, 2, 3.
                return new zak(field1, connectionResult, field3);
            }
            // Every kind outside 0 to 25 lands here. Metadata reads itself through its own
            // constructor.
            default:
                return new Metadata(parcel);
        }
    }

    /**
     * Allocates an array of the element type that createFromParcel returns for the same kind;
     * Parcel calls this when reading typed arrays through this creator. A negative size throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new DateValidatorPointForward[size];
            case 1:
                return new SingleDateSelector[size];
            case 2:
                return new GoogleSignInOptionsExtensionParcelable[size];
            case 3:
                return new AppIdentifier[size];
            case 4:
                return new ConnectionOptions[size];
            case 5:
                return new DiscoveryOptions[size];
            case 6:
                return new Strategy[size];
            case 7:
                return new zzw[size];
            case 8:
                return new DiagnosisKeysDataMapping[size];
            case 9:
                return new ExposureInformation[size];
            case 10:
                return new ExposureWindow[size];
            case 11:
                return new ScanInstance[size];
            case 12:
                return new Message[size];
            case 13:
                // Fully qualified for the same name clash as in createFromParcel.
                return new com.google.android.gms.nearby.messages.Strategy[size];
            case 14:
                return new zzac[size];
            case 15:
                return new zza[size];
            case 16:
                return new zzcb[size];
            case 17:
                return new zzce[size];
            case 18:
                return new Update[size];
            case 19:
                return new zze[size];
            case 20:
                return new zzj[size];
            case 21:
                return new ParcelableSparseIntArray[size];
            case 22:
                return new LinkProperties[size];
            case 23:
                return new NavigationViewModel$State[size];
            case 24:
                return new zag[size];
            case 25:
                return new zak[size];
            // Falls back to Metadata for the same out-of-range kinds as createFromParcel, which
            // keeps the two methods in step.
            default:
                return new Metadata[size];
        }
    }
}
