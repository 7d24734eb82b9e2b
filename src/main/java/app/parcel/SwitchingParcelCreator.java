/*
 * Rebuilds objects from Android Parcels for one of thirty types, picked by the integer kind fixed
 * at construction. createFromParcel and newArray both switch on that kind, so one instance serves
 * as the Parcelable.Creator for one type. Kinds 0 to 28 each map to a fixed type, and every other
 * value falls to the zzo branch. Some kinds hand the whole Parcel to the type's own Parcel
 * constructor or to Intent.CREATOR. The rest walk a SafeParcelReader field stream, keep a local
 * default for each absent field, and then build the object from the locals.
 */
package app.parcel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.media3.extractor.metadata.id3.ApicFrame;
import androidx.media3.extractor.metadata.id3.ChapterFrame;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.PrivFrame;
import androidx.media3.extractor.metadata.id3.UrlLinkFrame;
import androidx.media3.extractor.metadata.mp4.MdtaMetadataEntry;
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry;
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.FeatureLayerOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewSource;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;

import java.util.ArrayList;

import checks.NullChecks;
import convert.ByteConversions;
import mapdelegates.DelegateProxy;
import mapdelegates.TileProviderDelegate;
import mapdelegates.TileProviderStub;
import mapicons.ImageDescriptor;
import wrappers.ObjectWrappers;
import wrappers.WrappedObject;

/**
 * Implements the raw Parcelable.Creator, so both methods return Object and Object[] and the caller
 * casts to the type that matches kind.
 */
public final class SwitchingParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. It is final, so an instance never
     * switches type after construction.
     */
    public final int kind;

    /**
     * Accepts any int without checking it; a value outside 0 to 28 does not fail here but routes
     * both methods to their zzo default branch.
     */
    public SwitchingParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads one object starting at the parcel's current data position. The SafeParcel branches
     * finish with ensureAtEnd, so they leave the position at the end of the object they consumed,
     * and a caller reading several objects from one parcel stays aligned.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each case either returns directly or returns from its own block, so no case falls
        // through into the next.
        switch (this.kind) {
            case 0:
                // Kind 0 is the only branch that checks the parcel argument explicitly before
                // reading from it.
                NullChecks.checkNotNull(parcel, "parcel");
                // The layout is the result code int, then a presence int, then an Intent only when
                // the presence int is non-zero. Java evaluates arguments left to right, so the
                // result code is read before the flag. Example: ints -1, 0 give ActivityResult(-1,
                // null), and ints -1, 1 followed by Intent data give an ActivityResult holding
                // that Intent.
                return new ActivityResult(parcel.readInt(), parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel));
            // Kinds 1 to 6, 8 to 11 and 24 pass the parcel straight to the type's Parcel
            // constructor, which reads its own fields; this class adds no header or end check for
            // them.
            case 1:
                return new ApicFrame(parcel);
            case 2:
                return new ChapterFrame(parcel);
            case 3:
                return new CommentFrame(parcel);
            case 4:
                return new InternalFrame(parcel);
            case 5:
                return new PrivFrame(parcel);
            case 6:
                return new UrlLinkFrame(parcel);
            // Street view panorama options come from field ids 2 to 11, with byte fields 6 to 10
            // turned into Boolean values by ByteConversions.toBoolean after parsing.
            case 7: {
                // validateObjectHeader reads the object's header and returns the end offset of its
                // payload. Every loop in this method stops at that offset, and ensureAtEnd checks
                // it afterwards.
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                StreetViewPanoramaCamera camera = null;
                String panoramaId = null;
                LatLng position = null;
                Integer radius = null;
                StreetViewSource source = null;
                // The byte locals start at 0, and that 0 is what ByteConversions.toBoolean
                // receives when the matching field id never appears in the stream.
                byte userNavigation = 0;
                byte zoomGestures = 0;
                byte panningGestures = 0;
                byte streetNames = 0;
                byte viewLifecycle = 0;
                // Fields may arrive in any order. Each reader consumes exactly its own field, and
                // a repeated field id simply overwrites the earlier value, so the last one wins.
                while (parcel.dataPosition() < validateObjectHeader) {
                    // The header int packs the field id and the field's size. getFieldId extracts
                    // the id for dispatch, and the same header goes to the reader so it can read
                    // or skip the right number of bytes.
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(readHeader)) {
                        case 2:
                            camera = SafeParcelReader.createParcelable(parcel, readHeader, StreetViewPanoramaCamera.CREATOR);
                            break;
                        case 3:
                            panoramaId = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 4:
                            position = SafeParcelReader.createParcelable(parcel, readHeader, LatLng.CREATOR);
                            break;
                        case 5:
                            radius = SafeParcelReader.readIntegerObject(parcel, readHeader);
                            break;
                        case 6:
                            userNavigation = SafeParcelReader.readByte(parcel, readHeader);
                            break;
                        case 7:
                            zoomGestures = SafeParcelReader.readByte(parcel, readHeader);
                            break;
                        case 8:
                            panningGestures = SafeParcelReader.readByte(parcel, readHeader);
                            break;
                        case 9:
                            streetNames = SafeParcelReader.readByte(parcel, readHeader);
                            break;
                        case 10:
                            viewLifecycle = SafeParcelReader.readByte(parcel, readHeader);
                            break;
                        case 11:
                            source = SafeParcelReader.createParcelable(parcel, readHeader, StreetViewSource.CREATOR);
                            break;
                        // Skipping by the size in the header lets a stream that carries extra
                        // field ids still parse, without shifting the reads of the known fields.
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                // Throws a parse exception if the reads did not end exactly at the offset from
                // validateObjectHeader, so a size mismatch in any field surfaces here and not as a
                // corrupt later read.
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                StreetViewPanoramaOptions streetViewPanoramaOptions = new StreetViewPanoramaOptions();
                // The TRUE presets and the StreetViewSource.e preset are all replaced by the
                // assignments that follow, so the returned object's values come from the parsed
                // locals and not from these presets.
                Boolean bool = Boolean.TRUE;
                streetViewPanoramaOptions.h = bool;
                streetViewPanoramaOptions.i = bool;
                streetViewPanoramaOptions.j = bool;
                streetViewPanoramaOptions.k = bool;
                streetViewPanoramaOptions.m = StreetViewSource.e;
                streetViewPanoramaOptions.d = camera;
                streetViewPanoramaOptions.f = position;
                streetViewPanoramaOptions.g = radius;
                streetViewPanoramaOptions.e = panoramaId;
                // Each of h to l receives the Boolean produced from its parsed byte; l is the only
                // one of the five without a preset above.
                streetViewPanoramaOptions.h = ByteConversions.toBoolean(userNavigation);
                streetViewPanoramaOptions.i = ByteConversions.toBoolean(zoomGestures);
                streetViewPanoramaOptions.j = ByteConversions.toBoolean(panningGestures);
                streetViewPanoramaOptions.k = ByteConversions.toBoolean(streetNames);
                streetViewPanoramaOptions.l = ByteConversions.toBoolean(viewLifecycle);
                streetViewPanoramaOptions.m = source;
                return streetViewPanoramaOptions;
            }
            // Kinds 8 to 11 read themselves through their media3 Parcel constructors.
            case 8:
                return new MdtaMetadataEntry(parcel);
            case 9:
                return new SmtaMetadataEntry(parcel);
            case 10:
                return new SpliceInsertCommand(parcel);
            case 11:
                return new SpliceScheduleCommand(parcel);
            // Camera position uses field 2 for the LatLng target, 3 for zoom, 4 for tilt and 5 for
            // bearing; any other id is skipped.
            case 12: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                LatLng target = null;
                float tilt = 0.0f;
                float zoom = 0.0f;
                float bearing = 0.0f;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(readHeader);
                    // The nested ifs act as a switch on field ids 2 to 5. Only an id outside that
                    // range reaches skipUnknownField.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                                } else {
                                    bearing = SafeParcelReader.readFloat(parcel, readHeader);
                                }
                            } else {
                                tilt = SafeParcelReader.readFloat(parcel, readHeader);
                            }
                        } else {
                            zoom = SafeParcelReader.readFloat(parcel, readHeader);
                        }
                    } else {
                        target = SafeParcelReader.createParcelable(parcel, readHeader, LatLng.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // The arguments follow the constructor's order, not the order the locals are
                // declared in. Example: a stream with field 3 = 10.0 and field 5 = 90.0 but no
                // field 4 gives CameraPosition(target, 10.0, 0.0, 90.0).
                return new CameraPosition(target, zoom, tilt, bearing);
            }
            // Street view source carries a single int, field 2, which stays 0 when absent.
            case 13: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                int type = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    // Only field id 2 is read; every other id, including a repeated unknown one,
                    // is skipped by size.
                    if (SafeParcelReader.getFieldId(readHeader) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        type = SafeParcelReader.readInt(parcel, readHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new StreetViewSource(type);
            }
            // Style span pairs an optional StrokeStyle from field 2 with a double from field 3
            // that defaults to 0.0.
            case 14: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                StrokeStyle strokeStyle = null;
                double segments = 0.0d;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(readHeader);
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                        } else {
                            segments = SafeParcelReader.readDouble(parcel, readHeader);
                        }
                    } else {
                        strokeStyle = SafeParcelReader.createParcelable(parcel, readHeader, StrokeStyle.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // When field 2 is absent, strokeStyle is still null at this call.
                return new StyleSpan(strokeStyle, segments);
            }
            // Tile overlay options take field 2 as a raw IBinder, 3 and 5 as booleans, and 4 and 6
            // as floats. The binder is turned into a delegate only after the whole stream has been
            // read.
            case 15: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                IBinder tileProviderBinder = null;
                float transparency = 0.0f;
                float zIndex = 0.0f;
                boolean visible = false;
                // fadeIn starts true and visible starts false. Because the locals are copied over
                // the presets below, these starting values are what the returned object carries
                // when fields 5 and 3 are absent.
                boolean fadeIn = true;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(readHeader);
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    if (fieldId != 6) {
                                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                                    } else {
                                        transparency = SafeParcelReader.readFloat(parcel, readHeader);
                                    }
                                } else {
                                    fadeIn = SafeParcelReader.readBoolean(parcel, readHeader);
                                }
                            } else {
                                zIndex = SafeParcelReader.readFloat(parcel, readHeader);
                            }
                        } else {
                            visible = SafeParcelReader.readBoolean(parcel, readHeader);
                        }
                    } else {
                        // The binder is stored raw here. Resolving it waits until ensureAtEnd has
                        // confirmed the stream.
                        tileProviderBinder = SafeParcelReader.readIBinder(parcel, readHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // The presets for e, g and h are overwritten by the local values a few lines
                // below, so they never reach the caller.
                TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
                tileOverlayOptions.e = true;
                tileOverlayOptions.g = true;
                tileOverlayOptions.h = 0.0f;
                // Read only for its side effect of loading the stub class.
                int tileStubMarker = TileProviderStub.initMarker;
                // With no field 2 in the stream, d is left null and no binder query is made.
                if (tileProviderBinder == null) {
                    tileOverlayOptions.d = null;
                } else {
                    // queryLocalInterface returns a local IInterface only when the binder's
                    // implementation lives in this process under that descriptor; otherwise it
                    // returns null.
                    IInterface localInterface = tileProviderBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                    // A local object that already implements TileProviderDelegate is used as is.
                    // Anything else, including null, leads to a DelegateProxy built around the
                    // binder with the same descriptor string.
                    tileOverlayOptions.d = localInterface instanceof TileProviderDelegate ? (TileProviderDelegate) localInterface : new DelegateProxy(tileProviderBinder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate", 1);
                }
                tileOverlayOptions.e = visible;
                tileOverlayOptions.f = zIndex;
                tileOverlayOptions.g = fadeIn;
                tileOverlayOptions.h = transparency;
                return tileOverlayOptions;
            }
            // Cap reads an int type from field 2, an optional bitmap binder from field 3 and an
            // optional Float from field 4.
            case 16: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                int capType = 0;
                IBinder bitmapBinder = null;
                // refWidth is a boxed Float read with readFloatObject, so an absent field 4 leaves
                // it null instead of 0.0.
                Float refWidth = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(readHeader);
                    if (fieldId != 2) {
                        // The branches map field 2 to capType, 3 to bitmapBinder and 4 to
                        // refWidth; every other id is skipped.
                        if (fieldId == 3) {
                            bitmapBinder = SafeParcelReader.readIBinder(parcel, readHeader);
                        } else if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                        } else {
                            refWidth = SafeParcelReader.readFloatObject(parcel, readHeader);
                        }
                    } else {
                        capType = SafeParcelReader.readInt(parcel, readHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // The bitmap is wrapped in an ImageDescriptor only when a binder arrived. Example:
                // a stream holding only field 2 = 3 gives Cap(3, null, null).
                return new Cap(capType, bitmapBinder == null ? null : new ImageDescriptor(ObjectWrappers.fromBinder(bitmapBinder)), refWidth);
            }
            // Feature layer options read two strings, field ids 1 and 2.
            case 17: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField1 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(readHeader);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                        } else {
                            stringField2 = SafeParcelReader.createString(parcel, readHeader);
                        }
                    } else {
                        stringField1 = SafeParcelReader.createString(parcel, readHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // Field 1 goes to the first constructor argument and field 2 to the second,
                // although the locals are declared in the reverse order.
                return new FeatureLayerOptions(stringField1, stringField2);
            }
            // Ground overlay options read field ids 2 to 13: a raw image binder, a LatLng
            // location, LatLngBounds, two booleans and seven floats.
            case 18: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                IBinder imageBinder = null;
                LatLng location = null;
                LatLngBounds bounds = null;
                boolean visible = false;
                boolean clickable = false;
                float width = 0.0f;
                float height = 0.0f;
                float bearing = 0.0f;
                float zIndex = 0.0f;
                float transparency = 0.0f;
                float anchorU = 0.0f;
                float anchorV = 0.0f;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(readHeader)) {
                        case 2:
                            imageBinder = SafeParcelReader.readIBinder(parcel, readHeader);
                            break;
                        case 3:
                            location = SafeParcelReader.createParcelable(parcel, readHeader, LatLng.CREATOR);
                            break;
                        case 4:
                            width = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        case 5:
                            height = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        case 6:
                            bounds = SafeParcelReader.createParcelable(parcel, readHeader, LatLngBounds.CREATOR);
                            break;
                        case 7:
                            bearing = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        case 8:
                            zIndex = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        case 9:
                            visible = SafeParcelReader.readBoolean(parcel, readHeader);
                            break;
                        case 10:
                            transparency = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        case 11:
                            anchorU = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        case 12:
                            anchorV = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        case 13:
                            clickable = SafeParcelReader.readBoolean(parcel, readHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // Every preset written to k, l, m, n and o is replaced by the assignments that
                // follow, so the returned values come from the stream or from the locals' starting
                // values.
                GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();
                groundOverlayOptions.k = true;
                groundOverlayOptions.l = 0.0f;
                groundOverlayOptions.m = 0.5f;
                groundOverlayOptions.n = 0.5f;
                groundOverlayOptions.o = false;
                // The image binder from field 2 passes through ObjectWrappers.fromBinder and is
                // then held in an ImageDescriptor.
                groundOverlayOptions.d = new ImageDescriptor(ObjectWrappers.fromBinder(imageBinder));
                groundOverlayOptions.e = location;
                groundOverlayOptions.f = width;
                groundOverlayOptions.g = height;
                groundOverlayOptions.h = bounds;
                groundOverlayOptions.i = bearing;
                groundOverlayOptions.j = zIndex;
                groundOverlayOptions.k = visible;
                groundOverlayOptions.l = transparency;
                groundOverlayOptions.m = anchorU;
                groundOverlayOptions.n = anchorV;
                groundOverlayOptions.o = clickable;
                return groundOverlayOptions;
            }
            // LatLng reads field 2 as latitude and field 3 as longitude, both doubles that default
            // to 0.0.
            case 19: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                double longitude = 0.0d;
                double latitude = 0.0d;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(readHeader);
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                        } else {
                            longitude = SafeParcelReader.readDouble(parcel, readHeader);
                        }
                    } else {
                        latitude = SafeParcelReader.readDouble(parcel, readHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // The constructor takes latitude first. Example: field 2 = 10.0 and field 3 = 20.0
                // give LatLng(10.0, 20.0), whatever order the two fields arrived in.
                return new LatLng(latitude, longitude);
            }
            // Marker options handle field ids 2 to 15 and 17 to 21. Id 16 has no case, so it is
            // skipped like any unknown field.
            case 20: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                LatLng position = null;
                String title = null;
                String snippet = null;
                IBinder iconBinder = null;
                IBinder viewBinder = null;
                String stringField20 = null;
                // The locals start at 0.5 for infoWindowAnchorU and 1.0 for alpha, with the other
                // floats at 0. Example: a stream holding only field 2 yields n = 0.5, p = 1.0, and
                // h = i = 0.0.
                float infoWindowAnchorU = 0.5f;
                float alpha = 1.0f;
                float rotation = 0.0f;
                float infoWindowAnchorV = 0.0f;
                float zIndex = 0.0f;
                float anchorU = 0.0f;
                float anchorV = 0.0f;
                float floatField21 = 0.0f;
                boolean draggable = false;
                boolean visible = false;
                boolean flat = false;
                int intField17 = 0;
                int intField19 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(readHeader)) {
                        case 2:
                            position = SafeParcelReader.createParcelable(parcel, readHeader, LatLng.CREATOR);
                            break;
                        case 3:
                            title = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 4:
                            snippet = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 5:
                            iconBinder = SafeParcelReader.readIBinder(parcel, readHeader);
                            break;
                        case 6:
                            anchorU = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        case 7:
                            anchorV = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        case 8:
                            draggable = SafeParcelReader.readBoolean(parcel, readHeader);
                            break;
                        case 9:
                            visible = SafeParcelReader.readBoolean(parcel, readHeader);
                            break;
                        case 10:
                            flat = SafeParcelReader.readBoolean(parcel, readHeader);
                            break;
                        case 11:
                            rotation = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        case 12:
                            infoWindowAnchorU = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        case 13:
                            infoWindowAnchorV = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        case 14:
                            alpha = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        case 15:
                            zIndex = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        // The ints from fields 17 and 19 and the string and float from fields 20
                        // and 21 are stored without any conversion.
                        case 17:
                            intField17 = SafeParcelReader.readInt(parcel, readHeader);
                            break;
                        case 18:
                            viewBinder = SafeParcelReader.readIBinder(parcel, readHeader);
                            break;
                        case 19:
                            intField19 = SafeParcelReader.readInt(parcel, readHeader);
                            break;
                        case 20:
                            stringField20 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 21:
                            floatField21 = SafeParcelReader.readFloat(parcel, readHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // The presets written to h to r all give way to the assignments that follow, so
                // only the locals decide the returned values.
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.h = 0.5f;
                markerOptions.i = 1.0f;
                markerOptions.k = true;
                markerOptions.l = false;
                markerOptions.m = 0.0f;
                markerOptions.n = 0.5f;
                markerOptions.o = 0.0f;
                markerOptions.p = 1.0f;
                markerOptions.r = 0;
                markerOptions.d = position;
                markerOptions.e = title;
                markerOptions.f = snippet;
                // An ImageDescriptor is created only when field 5 supplied a binder; otherwise g
                // is null.
                markerOptions.g = iconBinder == null ? null : new ImageDescriptor(ObjectWrappers.fromBinder(iconBinder));
                markerOptions.h = anchorU;
                markerOptions.i = anchorV;
                markerOptions.j = draggable;
                markerOptions.k = visible;
                markerOptions.l = flat;
                markerOptions.m = rotation;
                markerOptions.n = infoWindowAnchorU;
                markerOptions.o = infoWindowAnchorV;
                markerOptions.p = alpha;
                markerOptions.q = zIndex;
                // t takes field 19 and r takes field 17. r overrides its preset of 0 here.
                markerOptions.t = intField19;
                markerOptions.r = intField17;
                // The field 18 binder becomes a WrappedObject, which is then unwrapped and cast to
                // View.
                WrappedObject wrappedView = ObjectWrappers.fromBinder(viewBinder);
                // When fromBinder yields null, s is set to null without calling unwrap.
                markerOptions.s = wrappedView == null ? null : (View) ObjectWrappers.unwrap(wrappedView);
                markerOptions.u = stringField20;
                markerOptions.v = floatField21;
                return markerOptions;
            }
            // Point of interest reads a LatLng from field 2 and two strings from fields 3 and 4,
            // all null when absent.
            case 21: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                LatLng latLng = null;
                String placeId = null;
                String name = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(readHeader);
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                SafeParcelReader.skipUnknownField(parcel, readHeader);
                            } else {
                                name = SafeParcelReader.createString(parcel, readHeader);
                            }
                        } else {
                            placeId = SafeParcelReader.createString(parcel, readHeader);
                        }
                    } else {
                        latLng = SafeParcelReader.createParcelable(parcel, readHeader, LatLng.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // The constructor arguments follow the field ids: LatLng, then the field 3 string,
                // then the field 4 string.
                return new PointOfInterest(latLng, placeId, name);
            }
            // Stamp style reads one binder, field 2.
            case 22: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                IBinder stampBinder = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(readHeader) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        stampBinder = SafeParcelReader.readIBinder(parcel, readHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // The binder is handed over raw, unlike the Cap and marker branches, which wrap
                // theirs in an ImageDescriptor.
                return new StampStyle(stampBinder);
            }
            // Street view panorama link reads a string from field 2 and a float bearing from field
            // 3.
            case 23: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                String panoId = null;
                float bearing = 0.0f;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(readHeader);
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                        } else {
                            bearing = SafeParcelReader.readFloat(parcel, readHeader);
                        }
                    } else {
                        panoId = SafeParcelReader.createString(parcel, readHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new StreetViewPanoramaLink(panoId, bearing);
            }
            // Kind 24 reads itself through VorbisComment's Parcel constructor.
            case 24:
                return new VorbisComment(parcel);
            // Google sign-in account reads field ids 1 to 12. Field 1 is an int version code and
            // is read like any other field.
            case 25: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedId = null;
                // The list stays null when field 10 is absent, so the constructor receives null
                // rather than an empty list.
                ArrayList grantedScopes = null;
                String givenName = null;
                String familyName = null;
                long expiration = 0;
                int versionCode = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(readHeader)) {
                        case 1:
                            versionCode = SafeParcelReader.readInt(parcel, readHeader);
                            break;
                        case 2:
                            id = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 3:
                            idToken = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 4:
                            email = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 5:
                            displayName = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 6:
                            photoUrl = SafeParcelReader.createParcelable(parcel, readHeader, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 8:
                            expiration = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 9:
                            obfuscatedId = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 10:
                            // createTypedList builds the list by running Scope.CREATOR over each
                            // element stored in field 10.
                            grantedScopes = SafeParcelReader.createTypedList(parcel, readHeader, Scope.CREATOR);
                            break;
                        case 11:
                            givenName = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 12:
                            familyName = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // The arguments follow field ids 1 to 12 in order. Absent strings and the Uri pass
                // as null, and absent numbers pass as 0.
                return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expiration, obfuscatedId, grantedScopes, givenName, familyName);
            }
            // Kind 26 reads field ids 2 to 12: strings, longs, a boolean, one zzon parcelable and
            // three zzbf parcelables.
            case 26: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                boolean flagField6 = false;
                String stringField2 = null;
                String stringField3 = null;
                zzon parcelableField4 = null;
                String stringField7 = null;
                zzbf parcelableField8 = null;
                zzbf parcelableField10 = null;
                zzbf parcelableField12 = null;
                long longField5 = 0;
                long longField9 = 0;
                long longField11 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(readHeader)) {
                        case 2:
                            stringField2 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 3:
                            stringField3 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 4:
                            parcelableField4 = SafeParcelReader.createParcelable(parcel, readHeader, zzon.CREATOR);
                            break;
                        case 5:
                            longField5 = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 6:
                            flagField6 = SafeParcelReader.readBoolean(parcel, readHeader);
                            break;
                        case 7:
                            stringField7 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 8:
                            parcelableField8 = SafeParcelReader.createParcelable(parcel, readHeader, zzbf.CREATOR);
                            break;
                        case 9:
                            longField9 = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 10:
                            parcelableField10 = SafeParcelReader.createParcelable(parcel, readHeader, zzbf.CREATOR);
                            break;
                        case 11:
                            longField11 = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 12:
                            parcelableField12 = SafeParcelReader.createParcelable(parcel, readHeader, zzbf.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // The arguments follow ascending field id, 2 through 12, one argument per id.
                return new zzae(stringField2, stringField3, parcelableField4, longField5, flagField6, stringField7, parcelableField8, longField9, parcelableField10, longField11, parcelableField12);
            }
            // Kind 27 reads a single Bundle, field 2, which stays null when absent.
            case 27: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(readHeader) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        // createBundle reads a Bundle stored as field 2.
                        bundle = SafeParcelReader.createBundle(parcel, readHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new zzbe(bundle);
            }
            // Kind 28 reads a string from field 1, a long from field 2 and an int from field 3.
            case 28: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                String stringField1 = null;
                long longField2 = 0;
                int intField3 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(readHeader);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                SafeParcelReader.skipUnknownField(parcel, readHeader);
                            } else {
                                intField3 = SafeParcelReader.readInt(parcel, readHeader);
                            }
                        } else {
                            longField2 = SafeParcelReader.readLong(parcel, readHeader);
                        }
                    } else {
                        stringField1 = SafeParcelReader.createString(parcel, readHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // The constructor takes field 3 first, then field 1, then field 2. Example: a
                // stream with 1 = "a", 2 = 5 and 3 = 7 builds zzno(7, "a", 5).
                return new zzno(intField3, stringField1, longField2);
            }
            // This branch handles every kind not matched above, negative values and values above
            // 28 included.
            default: {
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                // The starting value equals Integer.MIN_VALUE widened to long, and it is what the
                // constructor receives when field 11 is absent.
                long longField11 = -2147483648L;
                // These four strings start as empty strings, not null. The other string locals
                // start null, so absence shows differently depending on the field.
                String stringField25 = "";
                String stringField26 = "";
                String stringField31 = "";
                String stringField36 = "";
                // intField30 starts at 100, and flagField9 and flagField16 start true. Every other
                // int, long and boolean starts at 0 or false.
                int intField30 = 100;
                long longField6 = 0L;
                long longField7 = 0L;
                long longField13 = 0L;
                long longField14 = 0L;
                long longField22 = 0L;
                long longField29 = 0L;
                long longField34 = 0L;
                boolean flagField9 = true;
                boolean flagField16 = true;
                boolean flagField10 = false;
                int intField15 = 0;
                boolean flagField18 = false;
                boolean flagField28 = false;
                int intField32 = 0;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                String stringField12 = null;
                String stringField19 = null;
                // flagField21 is a boxed Boolean read with readBooleanObject, so an absent field
                // 21 stays null instead of false.
                Boolean flagField21 = null;
                ArrayList<String> stringListField23 = null;
                String stringField24 = null;
                String stringField27 = null;
                String stringField35 = null;
                // Ids 1, 17, 20 and 33 have no case here, so they are skipped by size, as are any
                // ids above 36.
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(readHeader)) {
                        case 2:
                            stringField2 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 3:
                            stringField3 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 4:
                            stringField4 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 5:
                            stringField5 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 6:
                            longField6 = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 7:
                            longField7 = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 8:
                            stringField8 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 9:
                            flagField9 = SafeParcelReader.readBoolean(parcel, readHeader);
                            break;
                        case 10:
                            flagField10 = SafeParcelReader.readBoolean(parcel, readHeader);
                            break;
                        case 11:
                            longField11 = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 12:
                            stringField12 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 13:
                            longField13 = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 14:
                            longField14 = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 15:
                            intField15 = SafeParcelReader.readInt(parcel, readHeader);
                            break;
                        case 16:
                            flagField16 = SafeParcelReader.readBoolean(parcel, readHeader);
                            break;
                        case 18:
                            flagField18 = SafeParcelReader.readBoolean(parcel, readHeader);
                            break;
                        case 19:
                            stringField19 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 21:
                            flagField21 = SafeParcelReader.readBooleanObject(parcel, readHeader);
                            break;
                        case 22:
                            longField22 = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 23:
                            stringListField23 = SafeParcelReader.createStringList(parcel, readHeader);
                            break;
                        case 24:
                            stringField24 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 25:
                            stringField25 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 26:
                            stringField26 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 27:
                            stringField27 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 28:
                            flagField28 = SafeParcelReader.readBoolean(parcel, readHeader);
                            break;
                        case 29:
                            longField29 = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 30:
                            intField30 = SafeParcelReader.readInt(parcel, readHeader);
                            break;
                        case 31:
                            stringField31 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 32:
                            intField32 = SafeParcelReader.readInt(parcel, readHeader);
                            break;
                        case 34:
                            longField34 = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 35:
                            stringField35 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 36:
                            stringField36 = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // The arguments follow ascending field id, from 2 to 36, leaving out the ids that
                // have no case.
                return new zzo(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, flagField9, flagField10, longField11, stringField12, longField13, longField14, intField15, flagField16, flagField18, stringField19, flagField21, longField22, stringListField23, stringField24, stringField25, stringField26, stringField27, flagField28, longField29, intField30, stringField31, intField32, longField34, stringField35, stringField36);
            }
        }
    }

    /**
     * Builds an empty array of the type createFromParcel returns for this kind. Parcel calls it
     * when reading a typed array, before filling the array with createFromParcel.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // This switch mirrors the one in createFromParcel. A kind handled in only one of them
        // would produce objects of one type and arrays of another.
        switch (this.kind) {
            case 0:
                return new ActivityResult[size];
            case 1:
                return new ApicFrame[size];
            case 2:
                return new ChapterFrame[size];
            case 3:
                return new CommentFrame[size];
            case 4:
                return new InternalFrame[size];
            case 5:
                return new PrivFrame[size];
            case 6:
                return new UrlLinkFrame[size];
            case 7:
                return new StreetViewPanoramaOptions[size];
            case 8:
                return new MdtaMetadataEntry[size];
            case 9:
                return new SmtaMetadataEntry[size];
            case 10:
                return new SpliceInsertCommand[size];
            case 11:
                return new SpliceScheduleCommand[size];
            case 12:
                return new CameraPosition[size];
            case 13:
                return new StreetViewSource[size];
            case 14:
                return new StyleSpan[size];
            case 15:
                return new TileOverlayOptions[size];
            case 16:
                return new Cap[size];
            case 17:
                return new FeatureLayerOptions[size];
            case 18:
                return new GroundOverlayOptions[size];
            case 19:
                return new LatLng[size];
            case 20:
                return new MarkerOptions[size];
            case 21:
                return new PointOfInterest[size];
            case 22:
                return new StampStyle[size];
            case 23:
                return new StreetViewPanoramaLink[size];
            case 24:
                return new VorbisComment[size];
            case 25:
                return new GoogleSignInAccount[size];
            case 26:
                return new zzae[size];
            case 27:
                return new zzbe[size];
            case 28:
                return new zzno[size];
            // Unmatched kinds get zzo arrays, which matches the default branch of
            // createFromParcel.
            default:
                return new zzo[size];
        }
    }
}
