/*
 * Rebuilds many unrelated parcelable types from an android.os.Parcel through one
 * Parcelable.Creator, whose fixed type value picks the branch in both createFromParcel and
 * newArray. Most branches read the SafeParcel layout: validateObjectHeader returns the end offset,
 * and a loop reads each field header and dispatches on its field id. Unknown ids are skipped, and
 * ensureAtEnd checks that reading stopped at the end offset before the object is built. Types 13
 * to 19 instead read raw values or hand the parcel to the target class's own constructor. Any type
 * outside 0 to 28 falls through to LocationResult in both methods, so the two switches must keep
 * the same numbering.
 */
package app.uwb.parcel;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.os.WorkSource;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableChar;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableLong;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.flac.VorbisComment;
import androidx.media3.extractor.metadata.icy.IcyInfo;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzd;
import com.google.android.gms.internal.location.zzdh;
import com.google.android.gms.internal.nearby.zzna;
import com.google.android.gms.internal.nearby.zzne;
import com.google.android.gms.internal.nearby.zznj;
import com.google.android.gms.internal.nearby.zznt;
import com.google.android.gms.internal.nearby.zznv;
import com.google.android.gms.internal.nearby.zzob;
import com.google.android.gms.internal.nearby.zzoj;
import com.google.android.gms.internal.nearby.zzpk;
import com.google.android.gms.internal.nearby.zzpo;
import com.google.android.gms.internal.nearby.zzps;
import com.google.android.gms.internal.nearby.zzpy;
import com.google.android.gms.internal.nearby.zzqa;
import com.google.android.gms.internal.nearby.zzqe;
import com.google.android.gms.internal.nearby.zzqm;
import com.google.android.gms.internal.nearby.zzqq;
import com.google.android.gms.internal.nearby.zzqv;
import com.google.android.gms.internal.nearby.zzrv;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepClassifyEvent;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzac;
import com.google.android.gms.location.zzaj;
import com.google.android.gms.location.zzb;

import java.util.ArrayList;
import java.util.List;

// One creator shared by many parcelable classes; the type value selects which class is built.
public final class ParcelCreator implements Parcelable.Creator {
   /**
    * Set once at construction and never changed, so one instance always builds the same class.
    * Values 0 to 28 select a specific class, and every other value, negatives included, selects
    * LocationResult.
    */
   public final int type;

   /**
    * Accepts any int without checking it; an unlisted id is not rejected but goes to the default
    * branch of both methods.
    */
   public ParcelCreator(int id) {
      this.type = id;
   }

   /**
    * Reads one object starting at the parcel's current position and leaves the position just after
    * it, so an enclosing reader can continue with the next value. Fields missing from the payload
    * keep the default set before each loop. A field id seen twice keeps its last value, because
    * each read overwrites the local.
    */
   @Override
   public final Object createFromParcel(Parcel in) {
      switch(this.type) {
         case 0: {
            // Every field of this payload is skipped, so the bytes are walked only to keep the
            // parcel position correct, and zzna is built with no arguments; an empty payload gives
            // the same result.
            int end = SafeParcelReader.validateObjectHeader(in);

            while (in.dataPosition() < end) {
               // The header packs the field id together with the field's size information; the id
               // picks the case and the size lets a field be skipped without knowing its type.
               int header = SafeParcelReader.readHeader(in);
               // The id is computed and discarded, since every field is skipped the same way
               // whatever its id.
               SafeParcelReader.getFieldId(header);
               SafeParcelReader.skipUnknownField(in, header);
            }

            // Fails the read if the loop stopped anywhere but exactly at end, which catches a
            // field whose size ran past the object's bounds.
            SafeParcelReader.ensureAtEnd(in, end);
            return new zzna();
         }
         case 1: {
            // Field ids 2 and 3 have no case in this branch and are skipped like any unknown id;
            // absent uuids and byte arrays stay null and absent ints stay 0.
            int end = SafeParcelReader.validateObjectHeader(in);
            ParcelUuid field4 = null;
            ParcelUuid field5 = null;
            ParcelUuid field6 = null;
            byte[] field7 = null;
            byte[] field8 = null;
            byte[] field10 = null;
            byte[] field11 = null;
            int field1 = 0;
            int field9 = 0;

            // Loops until the read position reaches end; each case must consume its whole field,
            // otherwise the next header would be read from the middle of a value.
            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.readInt(in, header);
                     break;
                  case 4:
                     // createParcelable reads the nested ParcelUuid through ParcelUuid.CREATOR,
                     // consuming its bytes before the loop continues.
                     field4 = SafeParcelReader.createParcelable(in, header, ParcelUuid.CREATOR);
                     break;
                  case 5:
                     field5 = SafeParcelReader.createParcelable(in, header, ParcelUuid.CREATOR);
                     break;
                  case 6:
                     field6 = SafeParcelReader.createParcelable(in, header, ParcelUuid.CREATOR);
                     break;
                  case 7:
                     field7 = SafeParcelReader.createByteArray(in, header);
                     break;
                  case 8:
                     field8 = SafeParcelReader.createByteArray(in, header);
                     break;
                  case 9:
                     field9 = SafeParcelReader.readInt(in, header);
                     break;
                  case 10:
                     field10 = SafeParcelReader.createByteArray(in, header);
                     break;
                  case 11:
                     field11 = SafeParcelReader.createByteArray(in, header);
                     break;
                  default:
                     // Unknown ids are skipped by size, which lets a payload carry fields this
                     // reader has no case for.
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            // Arguments follow field-id order; reordering them would swap values silently wherever
            // types coincide, as with the four byte arrays.
            return new zzne(field1, field4, field5, field6, field7, field8, field9, field10, field11);
         }
         case 2: {
            // Field 1000 is read beside fields 1 to 3 and defaults to 0 when absent, like field 1.
            int end = SafeParcelReader.validateObjectHeader(in);
            int field1000 = 0;
            boolean field3 = false;
            byte[] field2 = null;
            int field1 = 0;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.readInt(in, header);
                     break;
                  case 2:
                     field2 = SafeParcelReader.createByteArray(in, header);
                     break;
                  case 3:
                     field3 = SafeParcelReader.readBoolean(in, header);
                     break;
                  case 1000:
                     field1000 = SafeParcelReader.readInt(in, header);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            // The constructor takes the byte array first and field 1000 before field 1, so
            // argument order does not follow field ids; keep it matched to the zznj constructor.
            return new zznj(field2, field1000, field1, field3);
         }
         case 3: {
            // Longs and ints default to 0, strings and arrays to null; field 9 is a list whose
            // elements are each built with zznt.CREATOR.
            int end = SafeParcelReader.validateObjectHeader(in);
            String field2 = null;
            String field4 = null;
            String field6 = null;
            byte[] field7 = null;
            byte[] field8 = null;
            ArrayList field9 = null;
            byte[] field11 = null;
            int field3 = 0;
            int field10 = 0;
            long field1 = 0L;
            long field5 = 0L;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.readLong(in, header);
                     break;
                  case 2:
                     field2 = SafeParcelReader.createString(in, header);
                     break;
                  case 3:
                     field3 = SafeParcelReader.readInt(in, header);
                     break;
                  case 4:
                     field4 = SafeParcelReader.createString(in, header);
                     break;
                  case 5:
                     field5 = SafeParcelReader.readLong(in, header);
                     break;
                  case 6:
                     field6 = SafeParcelReader.createString(in, header);
                     break;
                  case 7:
                     field7 = SafeParcelReader.createByteArray(in, header);
                     break;
                  case 8:
                     field8 = SafeParcelReader.createByteArray(in, header);
                     break;
                  case 9:
                     field9 = SafeParcelReader.createTypedList(in, header, zznt.CREATOR);
                     break;
                  case 10:
                     field10 = SafeParcelReader.readInt(in, header);
                     break;
                  case 11:
                     field11 = SafeParcelReader.createByteArray(in, header);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            // All eleven values pass in field-id order, with the longs, strings, ints and arrays
            // interleaved exactly as the ids run.
            return new zznv(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11);
         }
         // Same skip-everything walk as type 0, but the result is a zzob.
         case 4: {
            int end = SafeParcelReader.validateObjectHeader(in);

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               SafeParcelReader.getFieldId(header);
               SafeParcelReader.skipUnknownField(in, header);
            }

            SafeParcelReader.ensureAtEnd(in, end);
            return new zzob();
         }
         case 5: {
            // Only field 1 is read, as a raw IBinder, and other ids are skipped; if field 1
            // appears more than once, the last binder wins.
            int end = SafeParcelReader.validateObjectHeader(in);
            UwbAddressResultListenerProxy listener = null;
            IBinder binder = null;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               if (SafeParcelReader.getFieldId(header) != 1) {
                  SafeParcelReader.skipUnknownField(in, header);
               } else {
                  binder = SafeParcelReader.readIBinder(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            // A missing binder leaves the listener null, and a zzoj is still returned with d set
            // to null.
            if (binder != null) {
               // queryLocalInterface returns the object registered under this descriptor only when
               // the binder lives in this process; for a remote binder it returns null, which
               // fails the instanceof test and leads to a new proxy.
               IInterface local = binder.queryLocalInterface("com.google.android.gms.nearby.uwb.internal.IUwbAddressResultListener");
               if (local instanceof UwbAddressResultListenerProxy) {
                  listener = (UwbAddressResultListenerProxy)local;
               } else {
                  // Wraps the binder in a new proxy under the same descriptor used for the lookup;
                  // keep the two strings identical when editing.
                  listener = new UwbAddressResultListenerProxy(binder, "com.google.android.gms.nearby.uwb.internal.IUwbAddressResultListener", 3);
               }
            }

            // The object is built with its no-argument constructor, and the listener is stored
            // afterwards through d.
            zzoj result = new zzoj();
            result.d = listener;
            return result;
         }
         case 6: {
            // Same binder-unwrapping pattern as type 5, but with the boolean-result listener
            // descriptor and a zzpk result.
            int end = SafeParcelReader.validateObjectHeader(in);
            BooleanResultListenerProxy listener = null;
            IBinder binder = null;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               if (SafeParcelReader.getFieldId(header) != 1) {
                  SafeParcelReader.skipUnknownField(in, header);
               } else {
                  binder = SafeParcelReader.readIBinder(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            if (binder != null) {
               IInterface local = binder.queryLocalInterface("com.google.android.gms.nearby.uwb.internal.IBooleanResultListener");
               if (local instanceof BooleanResultListenerProxy) {
                  listener = (BooleanResultListenerProxy)local;
               } else {
                  listener = new BooleanResultListenerProxy(binder, "com.google.android.gms.nearby.uwb.internal.IBooleanResultListener", 3);
               }
            }

            // As in type 5, an absent binder still yields a zzpk whose d is null.
            zzpk result = new zzpk();
            result.d = listener;
            return result;
         }
         case 7: {
            // Reads two nested safe-parcelables, each through its own CREATOR, which consumes the
            // nested object's bytes before this loop continues.
            int end = SafeParcelReader.validateObjectHeader(in);
            zzrv field1 = null;
            zzqa field2 = null;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.createParcelable(in, header, zzrv.CREATOR);
                     break;
                  case 2:
                     field2 = SafeParcelReader.createParcelable(in, header, zzqa.CREATOR);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            // Both fields stay null when absent, and the result receives them through d and e
            // after construction.
            zzpo result = new zzpo();
            result.d = field1;
            result.e = field2;
            return result;
         }
         case 8: {
            // Reads three booleans, two ints, two int arrays and one float; every absent field
            // keeps its zero, false or null default, so an empty payload gives an all-default
            // zzps.
            int end = SafeParcelReader.validateObjectHeader(in);
            float field8 = 0.0F;
            int[] field6 = null;
            boolean field1 = false;
            boolean field2 = false;
            boolean field3 = false;
            int field4 = 0;
            int field5 = 0;
            int[] field7 = null;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.readBoolean(in, header);
                     break;
                  case 2:
                     field2 = SafeParcelReader.readBoolean(in, header);
                     break;
                  case 3:
                     field3 = SafeParcelReader.readBoolean(in, header);
                     break;
                  case 4:
                     field4 = SafeParcelReader.readInt(in, header);
                     break;
                  case 5:
                     field5 = SafeParcelReader.readInt(in, header);
                     break;
                  case 6:
                     field6 = SafeParcelReader.createIntArray(in, header);
                     break;
                  case 7:
                     field7 = SafeParcelReader.createIntArray(in, header);
                     break;
                  case 8:
                     field8 = SafeParcelReader.readFloat(in, header);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            // Field ids 1 to 8 map in order onto d through k; keep that mapping when adding a
            // field.
            zzps result = new zzps();
            result.d = field1;
            result.e = field2;
            result.f = field3;
            result.g = field4;
            result.h = field5;
            result.i = field6;
            result.j = field7;
            result.k = field8;
            return result;
         }
         case 9: {
            // Field 4 is a nested zzqv and field 6 an array of zzrv, so this branch hands off to
            // other creators mid-read; fields 1, 2, 5 and 7 are ints defaulting to 0.
            int end = SafeParcelReader.validateObjectHeader(in);
            byte[] field3 = null;
            zzrv[] field6 = null;
            byte[] field8 = null;
            int field1 = 0;
            int field2 = 0;
            int field5 = 0;
            int field7 = 0;
            zzqv field4 = null;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.readInt(in, header);
                     break;
                  case 2:
                     field2 = SafeParcelReader.readInt(in, header);
                     break;
                  case 3:
                     field3 = SafeParcelReader.createByteArray(in, header);
                     break;
                  case 4:
                     field4 = SafeParcelReader.createParcelable(in, header, zzqv.CREATOR);
                     break;
                  case 5:
                     field5 = SafeParcelReader.readInt(in, header);
                     break;
                  case 6:
                     // createTypedArray builds a zzrv[] directly through zzrv.CREATOR, unlike the
                     // typed lists used by types 3, 22, 25 and 27.
                     field6 = SafeParcelReader.createTypedArray(in, header, zzrv.CREATOR);
                     break;
                  case 7:
                     field7 = SafeParcelReader.readInt(in, header);
                     break;
                  case 8:
                     field8 = SafeParcelReader.createByteArray(in, header);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            // As in type 8, ids 1 to 8 go in order to d through k, so a payload missing field 4
            // leaves g null while the other fields are set.
            zzpy result = new zzpy();
            result.d = field1;
            result.e = field2;
            result.f = field3;
            result.g = field4;
            result.h = field5;
            result.i = field6;
            result.j = field7;
            result.k = field8;
            return result;
         }
         case 10: {
            // Combines the binder pattern with a nested parcelable: field 1 is the listener binder
            // and field 2 a zzqq, and either stays null when absent.
            int end = SafeParcelReader.validateObjectHeader(in);
            ResultListenerProxy listener = null;
            IBinder binder = null;
            zzqq field2 = null;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     binder = SafeParcelReader.readIBinder(in, header);
                     break;
                  case 2:
                     field2 = SafeParcelReader.createParcelable(in, header, zzqq.CREATOR);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            if (binder != null) {
               // Uses the result-listener descriptor shared with type 11: a local object of the
               // right class is reused, and anything else, including null from a remote binder, is
               // wrapped.
               IInterface local = binder.queryLocalInterface("com.google.android.gms.nearby.uwb.internal.IResultListener");
               if (local instanceof ResultListenerProxy) {
                  listener = (ResultListenerProxy)local;
               } else {
                  // This proxy is built from the binder alone, unlike the proxies of types 5 and
                  // 6, which also take a descriptor and an int.
                  listener = new ResultListenerProxy(binder);
               }
            }

            zzqe result = new zzqe();
            result.d = listener;
            result.e = field2;
            return result;
         }
         case 11: {
            // Same as type 10 without field 2; the listener, or null, ends up in d of a new zzqm.
            int end = SafeParcelReader.validateObjectHeader(in);
            ResultListenerProxy listener = null;
            IBinder binder = null;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               if (SafeParcelReader.getFieldId(header) != 1) {
                  SafeParcelReader.skipUnknownField(in, header);
               } else {
                  binder = SafeParcelReader.readIBinder(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            if (binder != null) {
               IInterface local = binder.queryLocalInterface("com.google.android.gms.nearby.uwb.internal.IResultListener");
               if (local instanceof ResultListenerProxy) {
                  listener = (ResultListenerProxy)local;
               } else {
                  listener = new ResultListenerProxy(binder);
               }
            }

            zzqm result = new zzqm();
            result.d = listener;
            return result;
         }
         case 12: {
            // Three ints in field-id order, each 0 when absent, stored in d, e and f.
            int end = SafeParcelReader.validateObjectHeader(in);
            int field1 = 0;
            int field2 = 0;
            int field3 = 0;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.readInt(in, header);
                     break;
                  case 2:
                     field2 = SafeParcelReader.readInt(in, header);
                     break;
                  case 3:
                     field3 = SafeParcelReader.readInt(in, header);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            zzqv result = new zzqv();
            result.d = field1;
            result.e = field2;
            result.f = field3;
            return result;
         }
         case 13: {
            // Raw Parcel read with no safe-parcel header: the value is a plain int and only
            // exactly 1 counts as true, so 0, 2 or -1 all give false.
            boolean value = in.readInt() == 1;
            return new ObservableBoolean(value);
         }
         case 14:
            // The int is narrowed to its low 16 bits, so both 65 and 0x10041 give 'A'.
            return new ObservableChar((char)in.readInt());
         case 15:
            // Float and long are read as single raw values with no header, so the writer must have
            // put exactly one such value at this position or every later read shifts.
            return new ObservableFloat(in.readFloat());
         case 16:
            return new ObservableLong(in.readLong());
         case 17:
            // Types 17 to 19 hand the parcel to the class's own constructor, which decides what
            // and how much to read.
            return new EventMessage(in);
         case 18:
            return new VorbisComment(in);
         case 19:
            return new IcyInfo(in);
         case 20: {
            // Six booleans, each false unless present, passed to LocationSettingsStates in
            // field-id order.
            int end = SafeParcelReader.validateObjectHeader(in);
            boolean field1 = false;
            boolean field2 = false;
            boolean field3 = false;
            boolean field4 = false;
            boolean field5 = false;
            boolean field6 = false;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.readBoolean(in, header);
                     break;
                  case 2:
                     field2 = SafeParcelReader.readBoolean(in, header);
                     break;
                  case 3:
                     field3 = SafeParcelReader.readBoolean(in, header);
                     break;
                  case 4:
                     field4 = SafeParcelReader.readBoolean(in, header);
                     break;
                  case 5:
                     field5 = SafeParcelReader.readBoolean(in, header);
                     break;
                  case 6:
                     field6 = SafeParcelReader.readBoolean(in, header);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            return new LocationSettingsStates(field1, field2, field3, field4, field5, field6);
         }
         case 21: {
            // Field 8 is the only boolean among nine fields, and every absent int stays 0.
            int end = SafeParcelReader.validateObjectHeader(in);
            int field1 = 0;
            int field2 = 0;
            int field3 = 0;
            int field4 = 0;
            int field5 = 0;
            int field6 = 0;
            int field7 = 0;
            int field9 = 0;
            boolean field8 = false;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.readInt(in, header);
                     break;
                  case 2:
                     field2 = SafeParcelReader.readInt(in, header);
                     break;
                  case 3:
                     field3 = SafeParcelReader.readInt(in, header);
                     break;
                  case 4:
                     field4 = SafeParcelReader.readInt(in, header);
                     break;
                  case 5:
                     field5 = SafeParcelReader.readInt(in, header);
                     break;
                  case 6:
                     field6 = SafeParcelReader.readInt(in, header);
                     break;
                  case 7:
                     field7 = SafeParcelReader.readInt(in, header);
                     break;
                  case 8:
                     field8 = SafeParcelReader.readBoolean(in, header);
                     break;
                  case 9:
                     field9 = SafeParcelReader.readInt(in, header);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            // The last two arguments are field 9 and then field 8; swapping those two would not
            // compile because one is an int and one a boolean, but reordering the ints would pass
            // silently.
            return new SleepClassifyEvent(field1, field2, field3, field4, field5, field6, field7, field9, field8);
         }
         case 22: {
            // Field 1 is a list built with zzaj.CREATOR and field 2 an int; the constructor takes
            // the int first.
            int end = SafeParcelReader.validateObjectHeader(in);
            ArrayList field1 = null;
            int field2 = 0;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.createTypedList(in, header, zzaj.CREATOR);
                     break;
                  case 2:
                     field2 = SafeParcelReader.readInt(in, header);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            return new SleepSegmentRequest(field2, field1);
         }
         case 23: {
            // Nine mixed fields: two longs, two booleans, a WorkSource, three strings and an int
            // array. Absent ones stay 0, false or null, and the zzb constructor receives them in
            // field-id order.
            int end = SafeParcelReader.validateObjectHeader(in);
            long field1 = 0L;
            long field8 = 0L;
            boolean field2 = false;
            boolean field6 = false;
            WorkSource field3 = null;
            String field4 = null;
            int[] field5 = null;
            String field7 = null;
            String field9 = null;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.readLong(in, header);
                     break;
                  case 2:
                     field2 = SafeParcelReader.readBoolean(in, header);
                     break;
                  case 3:
                     field3 = SafeParcelReader.createParcelable(in, header, WorkSource.CREATOR);
                     break;
                  case 4:
                     field4 = SafeParcelReader.createString(in, header);
                     break;
                  case 5:
                     field5 = SafeParcelReader.createIntArray(in, header);
                     break;
                  case 6:
                     field6 = SafeParcelReader.readBoolean(in, header);
                     break;
                  case 7:
                     field7 = SafeParcelReader.createString(in, header);
                     break;
                  case 8:
                     field8 = SafeParcelReader.readLong(in, header);
                     break;
                  case 9:
                     field9 = SafeParcelReader.createString(in, header);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            return new zzb(field1, field2, field3, field4, field5, field6, field7, field8, field9);
         }
         case 24: {
            // Two ints passed to ActivityTransition in field order, both 0 when absent.
            int end = SafeParcelReader.validateObjectHeader(in);
            int field1 = 0;
            int field2 = 0;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.readInt(in, header);
                     break;
                  case 2:
                     field2 = SafeParcelReader.readInt(in, header);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            return new ActivityTransition(field1, field2);
         }
         case 25: {
            // Two typed lists alternate with two strings; field 1 uses ActivityTransition.CREATOR
            // and field 3 ClientIdentity.CREATOR, and all four stay null when absent.
            int end = SafeParcelReader.validateObjectHeader(in);
            ArrayList field1 = null;
            String field2 = null;
            ArrayList field3 = null;
            String field4 = null;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.createTypedList(in, header, ActivityTransition.CREATOR);
                     break;
                  case 2:
                     field2 = SafeParcelReader.createString(in, header);
                     break;
                  case 3:
                     field3 = SafeParcelReader.createTypedList(in, header, ClientIdentity.CREATOR);
                     break;
                  case 4:
                     field4 = SafeParcelReader.createString(in, header);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            return new ActivityTransitionRequest(field1, field2, field3, field4);
         }
         case 26: {
            // Unlike most branches, absent fields here do not all fall back to zero or null: the
            // WorkSource starts as a new empty one, fields 1 and 4 start at Long.MAX_VALUE and
            // field 3 at 102.
            int end = SafeParcelReader.validateObjectHeader(in);
            WorkSource field6 = new WorkSource();
            long field1 = Long.MAX_VALUE;
            long field4 = Long.MAX_VALUE;
            int field2 = 0;
            boolean field5 = false;
            int field7 = 0;
            int field3 = 102;
            String field8 = null;
            zzd field9 = null;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.readLong(in, header);
                     break;
                  case 2:
                     field2 = SafeParcelReader.readInt(in, header);
                     break;
                  case 3:
                     field3 = SafeParcelReader.readInt(in, header);
                     break;
                  case 4:
                     field4 = SafeParcelReader.readLong(in, header);
                     break;
                  case 5:
                     field5 = SafeParcelReader.readBoolean(in, header);
                     break;
                  case 6:
                     field6 = SafeParcelReader.createParcelable(in, header, WorkSource.CREATOR);
                     break;
                  case 7:
                     field7 = SafeParcelReader.readInt(in, header);
                     break;
                  case 8:
                     field8 = SafeParcelReader.createString(in, header);
                     break;
                  case 9:
                     field9 = SafeParcelReader.createParcelable(in, header, zzd.CREATOR);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            // Constructor order is fields 1 to 5, then 7, 8, 6 and 9, so the WorkSource comes
            // after the string; keep this order when changing the call.
            return new CurrentLocationRequest(field1, field2, field3, field4, field5, field7, field8, field6, field9);
         }
         case 27: {
            // Field 3 starts non-null, so a payload without it still passes a string; field 1's
            // list of zzdh and field 4 stay null when absent.
            int end = SafeParcelReader.validateObjectHeader(in);
            String field3 = "";
            ArrayList field1 = null;
            int field2 = 0;
            String field4 = null;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.createTypedList(in, header, zzdh.CREATOR);
                     break;
                  case 2:
                     field2 = SafeParcelReader.readInt(in, header);
                     break;
                  case 3:
                     field3 = SafeParcelReader.createString(in, header);
                     break;
                  case 4:
                     field4 = SafeParcelReader.createString(in, header);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            return new GeofencingRequest(field1, field2, field3, field4);
         }
         case 28: {
            // Defaults when absent are 1000 for field 4, 1 for fields 1 and 2, 0 for field 3 and
            // null for the zzac array.
            int end = SafeParcelReader.validateObjectHeader(in);
            int field4 = 1000;
            int field1 = 1;
            int field2 = 1;
            long field3 = 0L;
            zzac[] field5 = null;

            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               switch(SafeParcelReader.getFieldId(header)) {
                  case 1:
                     field1 = SafeParcelReader.readInt(in, header);
                     break;
                  case 2:
                     field2 = SafeParcelReader.readInt(in, header);
                     break;
                  case 3:
                     field3 = SafeParcelReader.readLong(in, header);
                     break;
                  case 4:
                     field4 = SafeParcelReader.readInt(in, header);
                     break;
                  case 5:
                     field5 = SafeParcelReader.createTypedArray(in, header, zzac.CREATOR);
                     break;
                  case 6:
                     // Read to advance past the field; the value is not used.
                     SafeParcelReader.readBoolean(in, header);
                     break;
                  default:
                     SafeParcelReader.skipUnknownField(in, header);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            // Field 4 is passed first, ahead of fields 1 to 3 and the array, and field 6 is not
            // passed at all.
            return new LocationAvailability(field4, field1, field2, field3, field5);
         }
         default: {
            // Reached for every type outside 0 to 28, negatives included.
            int end = SafeParcelReader.validateObjectHeader(in);
            // locations starts as LocationResult.e and is replaced only when field 1 is present,
            // so an empty payload passes LocationResult.e to the constructor.
            List locations = LocationResult.e;
            while (in.dataPosition() < end) {
               int header = SafeParcelReader.readHeader(in);
               if (SafeParcelReader.getFieldId(header) != 1) {
                  SafeParcelReader.skipUnknownField(in, header);
               } else {
                  // Each element is built with Location.CREATOR, and a repeated field 1 replaces
                  // the earlier list rather than extending it.
                  locations = SafeParcelReader.createTypedList(in, header, Location.CREATOR);
               }
            }

            SafeParcelReader.ensureAtEnd(in, end);
            return new LocationResult(locations);
         }
      }
   }

   /**
    * Returns an array of size slots, all null, typed to the same class createFromParcel builds for
    * this type; if the two switches fell out of step, storing a built object into the mismatched
    * array would throw ArrayStoreException.
    */
   @Override
   public final Object[] newArray(int size) {
      switch(this.type) {
         case 0:
            return new zzna[size];
         case 1:
            return new zzne[size];
         case 2:
            return new zznj[size];
         case 3:
            return new zznv[size];
         case 4:
            return new zzob[size];
         case 5:
            return new zzoj[size];
         case 6:
            return new zzpk[size];
         case 7:
            return new zzpo[size];
         case 8:
            return new zzps[size];
         case 9:
            return new zzpy[size];
         case 10:
            return new zzqe[size];
         case 11:
            return new zzqm[size];
         case 12:
            return new zzqv[size];
         case 13:
            return new ObservableBoolean[size];
         case 14:
            return new ObservableChar[size];
         case 15:
            return new ObservableFloat[size];
         case 16:
            return new ObservableLong[size];
         case 17:
            return new EventMessage[size];
         case 18:
            return new VorbisComment[size];
         case 19:
            return new IcyInfo[size];
         case 20:
            return new LocationSettingsStates[size];
         case 21:
            return new SleepClassifyEvent[size];
         case 22:
            return new SleepSegmentRequest[size];
         case 23:
            return new zzb[size];
         case 24:
            return new ActivityTransition[size];
         case 25:
            return new ActivityTransitionRequest[size];
         case 26:
            return new CurrentLocationRequest[size];
         case 27:
            return new GeofencingRequest[size];
         case 28:
            return new LocationAvailability[size];
         default:
            // Like the default in createFromParcel, every unlisted type gets a LocationResult
            // array.
            return new LocationResult[size];
      }
   }
}
