/*
 * Rebuilds objects from an Android Parcel for one of thirty result types, chosen by an integer
 * slot, as one shared Parcelable.Creator. Each CardItem is fixed to one slot when it is
 * constructed, and both createFromParcel and newArray switch on that slot, so slot n must build
 * and allocate the same type in both. Most slots decode the SafeParcel layout: an object header
 * gives the end position, and each field carries an id, so known ids are read and other ids are
 * skipped. A few slots read raw Parcel values or pass the parcel to the target type's own
 * constructor. Binder fields are turned into listener or callback proxies only after the field
 * loop ends.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import androidx.databinding.ObservableByte;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableShort;
import androidx.media3.extractor.metadata.flac.PictureFrame;
import androidx.media3.extractor.metadata.icy.IcyHeaders;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzd;
import com.google.android.gms.internal.nearby.zznc;
import com.google.android.gms.internal.nearby.zznh;
import com.google.android.gms.internal.nearby.zznt;
import com.google.android.gms.internal.nearby.zznz;
import com.google.android.gms.internal.nearby.zzof;
import com.google.android.gms.internal.nearby.zzon;
import com.google.android.gms.internal.nearby.zzpm;
import com.google.android.gms.internal.nearby.zzpq;
import com.google.android.gms.internal.nearby.zzpu;
import com.google.android.gms.internal.nearby.zzpy;
import com.google.android.gms.internal.nearby.zzqa;
import com.google.android.gms.internal.nearby.zzqi;
import com.google.android.gms.internal.nearby.zzqq;
import com.google.android.gms.internal.nearby.zzrv;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepSegmentEvent;
import com.google.android.gms.location.zzac;
import com.google.android.gms.location.zzaj;

import java.util.ArrayList;

/**
 * Holds no per-call state, so every call depends only on its parcel argument and the final slot
 * number.
 */
public final class CardItem implements Parcelable.Creator {
    // Selects which parcelable type this creator builds
    public final int classId;
    /**
     * The slot is not range-checked, so an out-of-range value is accepted and quietly selects the
     * default type.
     */
    public CardItem(int classId) {
        this.classId = classId;
    }

    /**
     * Reads one object starting at the parcel's current position and leaves the position at that
     * object's end, so the caller can keep reading values after it. Each branch starts every field
     * at a local default, so a field missing from the parcel keeps that default. When an id
     * repeats, the last occurrence wins because each read overwrites the local.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // These slot numbers must match the case labels in newArray.
        switch (this.classId) {
            case 0: {
                // validateObjectHeader reads the object header and returns the absolute parcel
                // position where this object's payload ends; the loop below reads fields until the
                // read position reaches it.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    // The header int carries both the field id and the payload size, and the
                    // readers below use that size to know how far to advance.
                    int header = SafeParcelReader.readHeader(parcel);
                    // The id is computed and then discarded, so every field of this object is
                    // skipped whatever its id, and the object returned carries no parsed data.
                    SafeParcelReader.getFieldId(header);
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
                // ensureAtEnd throws a parse exception unless the read position is exactly at end,
                // which catches a field whose length disagrees with the object header.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zznc();
            }
            // Field 3 goes to the first string, field 6 to the second and field 1000 to an int.
            // For example, a parcel carrying only fields 6 and 1000 yields a null first string and
            // a version taken from field 1000.
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String second = null;
                String first = null;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 3) {
                        if (fieldId != 6) {
                            if (fieldId != 1000) {
                                // Ids other than 3, 6 and 1000 are skipped rather than rejected,
                                // so a writer that adds fields does not break this reader.
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                version = SafeParcelReader.readInt(parcel, header);
                            }
                        } else {
                            second = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        first = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the field-1000 int first, then the field-3 string, then
                // the field-6 string, which differs from the order the locals are declared.
                return new zznh(version, first, second);
            }
            // Reads a single int from field 1; if the field is absent, 0 is passed.
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        value = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zznt(value);
            }
            // Field 1 is a raw binder and field 2 is a nested object decoded through zzqq.CREATOR;
            // either may be absent and stay null.
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                zzqq payload = null;
                ResultListenerProxy listener = null;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            payload = (zzqq) SafeParcelReader.createParcelable(parcel, header, zzqq.CREATOR);
                        }
                    } else {
                        binder = SafeParcelReader.readIBinder(parcel, header);
                    }
                }
                // Binders are wrapped only after ensureAtEnd, so a malformed parcel throws before
                // any proxy is created.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // A missing binder field leaves the listener null rather than failing.
                if (binder != null) {
                    // queryLocalInterface returns a local implementation when the binder lives in
                    // this process and declares that descriptor. The instanceof test reuses that
                    // object only if it is already a ResultListenerProxy; every other outcome,
                    // including a null return for a remote binder, gets a new proxy that wraps the
                    // raw binder.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.nearby.uwb.internal.IResultListener");
                    listener = localInterface instanceof ResultListenerProxy ? (ResultListenerProxy) localInterface : new ResultListenerProxy(binder);
                }
                // The object is built with its no-argument constructor and then filled field by
                // field, so its values exist only after these assignments.
                zznz result = new zznz();
                result.d = listener;
                result.e = payload;
                return result;
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        binder = SafeParcelReader.readIBinder(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Uses the same wrapping pattern as slot 3 but looks up a different descriptor,
                // and the proxy constructor receives that descriptor string and the constant 3 as
                // written.
                ComplexChannelResultListenerProxy listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.nearby.uwb.internal.IUwbComplexChannelResultListener");
                    listener = localInterface instanceof ComplexChannelResultListenerProxy ? (ComplexChannelResultListenerProxy) localInterface : new ComplexChannelResultListenerProxy(binder, "com.google.android.gms.nearby.uwb.internal.IUwbComplexChannelResultListener", 3);
                }
                zzof result = new zzof();
                result.d = listener;
                return result;
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        binder = SafeParcelReader.readIBinder(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Follows the slot 4 pattern with its own descriptor and proxy type, and the
                // listener stays null when field 1 is absent.
                RangingCapabilitiesResultListenerProxy listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.nearby.uwb.internal.IRangingCapabilitiesResultListener");
                    listener = localInterface instanceof RangingCapabilitiesResultListenerProxy ? (RangingCapabilitiesResultListenerProxy) localInterface : new RangingCapabilitiesResultListenerProxy(binder, "com.google.android.gms.nearby.uwb.internal.IRangingCapabilitiesResultListener", 3);
                }
                zzon result = new zzon();
                result.d = listener;
                return result;
            }
            // Holds one nested zzrv from field 1, decoded through zzrv.CREATOR; an absent field
            // leaves it null.
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                zzrv inner = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        inner = (zzrv) SafeParcelReader.createParcelable(parcel, header, zzrv.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                zzpm result = new zzpm();
                result.d = inner;
                return result;
            }
            // Field 1 is a nested zzrv and field 2 an int that defaults to 0; each is assigned
            // after construction.
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                zzrv inner = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            value = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        inner = (zzrv) SafeParcelReader.createParcelable(parcel, header, zzrv.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                zzpq result = new zzpq();
                result.d = inner;
                result.e = value;
                return result;
            }
            // Field 1 is read as an int and field 2 as a float, and both default to zero when
            // absent.
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                float amount = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            amount = SafeParcelReader.readFloat(parcel, header);
                        }
                    } else {
                        value = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                zzpu result = new zzpu();
                result.d = value;
                result.e = amount;
                return result;
            }
            // Fields 1 to 3 are nested zzpu values, each decoded through zzpu.CREATOR. Field 4 is
            // a long, and field 5 is an int whose default is -128 rather than 0, so a parcel
            // without field 5 passes -128 to the constructor.
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long time = 0;
                int value = -128;
                zzpu first = null;
                zzpu second = null;
                zzpu third = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        SafeParcelReader.skipUnknownField(parcel, header);
                                    } else {
                                        value = SafeParcelReader.readInt(parcel, header);
                                    }
                                } else {
                                    time = SafeParcelReader.readLong(parcel, header);
                                }
                            } else {
                                third = (zzpu) SafeParcelReader.createParcelable(parcel, header, zzpu.CREATOR);
                            }
                        } else {
                            second = (zzpu) SafeParcelReader.createParcelable(parcel, header, zzpu.CREATOR);
                        }
                    } else {
                        first = (zzpu) SafeParcelReader.createParcelable(parcel, header, zzpu.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments are fields 1, 2 and 3 in order, then the field-4 long, then the
                // field-5 int.
                return new zzqa(first, second, third, time, value);
            }
            // Fields 1 and 3 are both binders but become different proxy types, so the id decides
            // which descriptor each one is matched against; swapping them would wrap each under
            // the wrong interface.
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                IBinder listenerBinder = null;
                zzpy params = null;
                IBinder callbackBinder = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                callbackBinder = SafeParcelReader.readIBinder(parcel, header);
                            }
                        } else {
                            params = (zzpy) SafeParcelReader.createParcelable(parcel, header, zzpy.CREATOR);
                        }
                    } else {
                        listenerBinder = SafeParcelReader.readIBinder(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                RangingSessionCallbackProxy callback = null;
                ResultListenerProxy listener;
                // Each binder is wrapped on its own, so either result may be null while the other
                // is set.
                if (listenerBinder == null) {
                    listener = null;
                } else {
                    IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.nearby.uwb.internal.IResultListener");
                    listener = localInterface instanceof ResultListenerProxy ? (ResultListenerProxy) localInterface : new ResultListenerProxy(listenerBinder);
                }
                if (callbackBinder != null) {
                    IInterface localInterface = callbackBinder.queryLocalInterface("com.google.android.gms.nearby.uwb.internal.IRangingSessionCallback");
                    callback = localInterface instanceof RangingSessionCallbackProxy ? (RangingSessionCallbackProxy) localInterface : new RangingSessionCallbackProxy(callbackBinder, "com.google.android.gms.nearby.uwb.internal.IRangingSessionCallback", 3);
                }
                zzqi result = new zzqi();
                result.d = listener;
                result.e = params;
                result.f = callback;
                return result;
            }
            // Field 1 is a byte array that stays null when absent, and field 2 is an int that
            // defaults to 0.
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] bytes = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            value = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        bytes = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                zzqq result = new zzqq();
                result.d = bytes;
                result.e = value;
                return result;
            }
            // Holds a single nested zzqq from field 1, decoded through zzqq.CREATOR and null when
            // absent.
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                zzqq inner = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        inner = (zzqq) SafeParcelReader.createParcelable(parcel, header, zzqq.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                zzrv result = new zzrv();
                result.d = inner;
                return result;
            }
            // Slots 13 to 18 do not use the SafeParcel header. They read raw values in the exact
            // order they were written, with no end marker or field ids, so any mismatch with the
            // writer shifts every later read from the parcel.
            case 13:
                return new ObservableByte(parcel.readByte());
            case 14:
                return new ObservableDouble(parcel.readDouble());
            case 15:
                return new ObservableInt(parcel.readInt());
            // The short is read as a full int and narrowed by the cast, which keeps only the low
            // 16 bits; for example, a stored 70000 becomes 4464 (70000 − 65536).
            case 16:
                return new ObservableShort((short) parcel.readInt());
            case 17:
                // These two slots pass the parcel to the type's own constructor, which decides how
                // many values it consumes.
                return new PictureFrame(parcel);
            case 18:
                return new IcyHeaders(parcel);
            // Field 1 is a Status and field 2 a LocationSettingsStates, each decoded through its
            // own creator, and either may be null when absent.
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Status status = null;
                LocationSettingsStates locationSettingsStates = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            locationSettingsStates = (LocationSettingsStates) SafeParcelReader.createParcelable(parcel, header, LocationSettingsStates.CREATOR);
                        }
                    } else {
                        status = (Status) SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LocationSettingsResult(status, locationSettingsStates);
            }
            // The ints default to 1 and the longs to -1 instead of 0, so a parcel with none of
            // fields 1 to 4 produces the constructor arguments (1, 1, -1, -1).
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstValue = 1;
                int secondValue = 1;
                long firstTime = -1;
                long secondTime = -1;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        firstValue = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        secondValue = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        firstTime = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondTime = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzac(firstValue, secondValue, firstTime, secondTime);
            }
            // Field ids do not follow constructor order: the field-3 int goes first, fields 4 and
            // 5 follow, and the longs from fields 1 and 2 come last. With field 1 = 100, field 2 =
            // 200 and field 3 = 1, the call becomes SleepSegmentEvent(1, 0, 0, 100, 200).
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int status = 0;
                int nonDataMinutes = 0;
                int missingMinutes = 0;
                long endTime = 0;
                long startTime = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        startTime = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId == 2) {
                        endTime = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId == 3) {
                        status = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 4) {
                        missingMinutes = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        nonDataMinutes = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SleepSegmentEvent(status, missingMinutes, nonDataMinutes, startTime, endTime);
            }
            // Reads four ints from fields 1 to 4 and passes them in id order, each defaulting to
            // 0.
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int third = 0;
                int first = 0;
                int second = 0;
                int fourth = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        first = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        second = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        third = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        fourth = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzaj(first, second, third, fourth);
            }
            // Field 1 is a typed list of DetectedActivity, fields 2 and 3 are longs, field 4 is an
            // int and field 5 is a Bundle.
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                ArrayList activities = null;
                int detectorInfo = 0;
                long time = 0;
                long elapsedTime = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        activities = SafeParcelReader.createTypedList(parcel, header, DetectedActivity.CREATOR);
                    } else if (fieldId == 2) {
                        time = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId == 3) {
                        elapsedTime = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId == 4) {
                        detectorInfo = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                ActivityRecognitionResult activityRecognitionResult = new ActivityRecognitionResult();
                // timesOptional is never set to true, so the second check passes only when both
                // times are above zero. For example, time = 5 with elapsedTime = 0 throws, while
                // time = 5 with elapsedTime = 7 passes.
                boolean timesOptional = false;
                // checkArgument throws IllegalArgumentException with the given message when its
                // condition is false. A missing or empty activity list therefore fails here, after
                // the whole object has already been read from the parcel.
                Preconditions.checkArgument(activities != null && activities.size() > 0, "Must have at least 1 detected activity");
                Preconditions.checkArgument((time > 0 && elapsedTime > 0) ? true : timesOptional, "Must set times");
                activityRecognitionResult.d = activities;
                activityRecognitionResult.e = time;
                activityRecognitionResult.f = elapsedTime;
                activityRecognitionResult.g = detectorInfo;
                activityRecognitionResult.h = bundle;
                return activityRecognitionResult;
            }
            // Reads two ints and one long, all defaulting to 0, and passes them in field-id order.
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int activityType = 0;
                int transitionType = 0;
                long elapsedTime = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        activityType = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        transitionType = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        elapsedTime = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ActivityTransitionEvent(activityType, transitionType, elapsedTime);
            }
            // Field 1 is a typed list of events decoded through ActivityTransitionEvent.CREATOR
            // and field 2 is a Bundle; both stay null if absent and are passed as they are.
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                ArrayList events = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            bundle = SafeParcelReader.createBundle(parcel, header);
                        }
                    } else {
                        events = SafeParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ActivityTransitionResult(events, bundle);
            }
            // Uses the no-argument constructor and assigns the two ints afterwards, the field-1
            // value first and the field-2 value second.
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int type = 0;
                int confidence = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            confidence = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        type = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                DetectedActivity detectedActivity = new DetectedActivity();
                detectedActivity.d = type;
                detectedActivity.e = confidence;
                return detectedActivity;
            }
            // maxAge defaults to Long.MAX_VALUE, while every other field defaults to zero, false
            // or null.
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long maxAge = Long.MAX_VALUE;
                int granularity = 0;
                zzd impersonation = null;
                String moduleId = null;
                boolean bypass = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        maxAge = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId == 2) {
                        granularity = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        bypass = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 4) {
                        moduleId = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        impersonation = (zzd) SafeParcelReader.createParcelable(parcel, header, zzd.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor arguments follow field ids 1 to 5 in order.
                return new LastLocationRequest(maxAge, granularity, bypass, moduleId, impersonation);
            }
            // Locals start at the defaults used when a field is missing. Ids run from 1 to 17, but
            // id 4 has no field and is skipped like any unknown id.
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long intervalMillis = 3600000;
                long minIntervalMillis = 600000;
                int priority = 102;
                long expireMillis = Long.MAX_VALUE;
                long maxWaitMillis = 0;
                long durationMillis = Long.MAX_VALUE;
                int maxUpdates = Integer.MAX_VALUE;
                float minDistance = 0.0f;
                boolean waitForAccurate = false;
                int granularity = 0;
                int throttle = 0;
                boolean bypass = false;
                long maxAgeMillis = -1;
                String moduleId = null;
                // Unlike the other object fields, the work source starts as a new empty
                // WorkSource, so the constructor gets a non-null value when field 16 is absent.
                WorkSource workSource = new WorkSource();
                zzd impersonation = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            priority = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            intervalMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            minIntervalMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        // Id 4 shares the skip branch, so a value stored under it is discarded.
                        case 4:
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        case 5:
                            expireMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            maxUpdates = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            minDistance = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case 8:
                            maxWaitMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            waitForAccurate = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            durationMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 11:
                            maxAgeMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            granularity = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 13:
                            throttle = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 14:
                            moduleId = SafeParcelReader.createString(parcel, header);
                            break;
                        case 15:
                            bypass = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 16:
                            workSource = (WorkSource) SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        case 17:
                            impersonation = (zzd) SafeParcelReader.createParcelable(parcel, header, zzd.CREATOR);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The argument order differs from field-id order: maxWaitMillis from field 8 comes
                // before expireMillis from field 5, and priority from field 1 comes first. Any
                // change here must follow the constructor's parameter order, not the ids.
                return new LocationRequest(priority, intervalMillis, minIntervalMillis, maxWaitMillis, expireMillis, durationMillis, maxUpdates, minDistance, waitForAccurate, maxAgeMillis, granularity, throttle, moduleId, bypass, workSource, impersonation);
            }
            // Every slot outside 0 to 28 lands here, including negative ones.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean alwaysShow = false;
                boolean needBle = false;
                ArrayList requests = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        // Field 1 is a typed list of LocationRequest, with each element decoded
                        // through LocationRequest.CREATOR and so through that type's own defaults.
                        // Fields 2 and 3 are booleans that default to false.
                        requests = SafeParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
                    } else if (fieldId == 2) {
                        alwaysShow = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        needBle = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LocationSettingsRequest(requests, alwaysShow, needBle);
            }
        }
    }

    /**
     * Allocates an array of the type that slot classId builds, with every element null. The labels
     * must stay aligned with createFromParcel, or arrays would get an element type that differs
     * from the objects created. A negative size throws NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.classId) {
            case 0:
                return new zznc[size];
            case 1:
                return new zznh[size];
            case 2:
                return new zznt[size];
            case 3:
                return new zznz[size];
            case 4:
                return new zzof[size];
            case 5:
                return new zzon[size];
            case 6:
                return new zzpm[size];
            case 7:
                return new zzpq[size];
            case 8:
                return new zzpu[size];
            case 9:
                return new zzqa[size];
            case 10:
                return new zzqi[size];
            case 11:
                return new zzqq[size];
            case 12:
                return new zzrv[size];
            case 13:
                return new ObservableByte[size];
            case 14:
                return new ObservableDouble[size];
            case 15:
                return new ObservableInt[size];
            case 16:
                return new ObservableShort[size];
            case 17:
                return new PictureFrame[size];
            case 18:
                return new IcyHeaders[size];
            case 19:
                return new LocationSettingsResult[size];
            case 20:
                return new zzac[size];
            case 21:
                return new SleepSegmentEvent[size];
            case 22:
                return new zzaj[size];
            case 23:
                return new ActivityRecognitionResult[size];
            case 24:
                return new ActivityTransitionEvent[size];
            case 25:
                return new ActivityTransitionResult[size];
            case 26:
                return new DetectedActivity[size];
            case 27:
                return new LastLocationRequest[size];
            case 28:
                return new LocationRequest[size];
            // As in createFromParcel, every slot that is not listed falls through to this type.
            default:
                return new LocationSettingsRequest[size];
        }
    }
}
