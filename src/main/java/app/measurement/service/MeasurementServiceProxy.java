/*
 * Client-side binder stub for the measurement service. Each method takes a Parcel from
 * obtainParcel, writes its arguments in a fixed order and sends it under a numeric transaction
 * code through the RemoteProxy base. Calls without a result use transactNoReply. Calls with a
 * result use transactForReply, read the value from the reply and then recycle it. The remote side
 * reads the values in the order they were written, so the argument order and codes here must match
 * that side exactly.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.measurement.ParcelHelper;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;

import java.util.ArrayList;
import java.util.List;

import ipc.RemoteProxy;

public final class MeasurementServiceProxy extends RemoteProxy implements IMeasurementService {
    @Override
    public final List getUserProperties(Bundle bundle, zzo metadata) {
        // Here metadata is written before bundle, the reverse of setDefaultEventParameters, so the
        // order cannot be copied from one method to another.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, metadata);
        ParcelHelper.writeParcelable(parcel, bundle);
        Parcel reply = transactForReply(24, parcel);
        // createTypedArrayList builds each element with the given CREATOR and returns null if the
        // reply holds a null-list marker.
        ArrayList result = reply.createTypedArrayList(zzno.CREATOR);
        // The reply is recycled only after the list is built, because a recycled Parcel may be
        // reused and its contents lost.
        reply.recycle();
        return result;
    }

    @Override
    public final void setDefaultEventParameters(Bundle params, zzo metadata) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, params);
        ParcelHelper.writeParcelable(parcel, metadata);
        transactNoReply(19, parcel);
    }

    public MeasurementServiceProxy(IBinder binder) {
        // The descriptor string names the remote interface this proxy talks to.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 2);
    }

    @Override
    public final void resetData(zzo metadata) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, metadata);
        transactNoReply(6, parcel);
    }

    @Override
    public final void logEvent(zzbf event, zzo metadata) {
        Parcel parcel = obtainParcel();
        // The payload goes first and metadata last, the same pattern as setUserProperty and
        // setConditionalUserProperty.
        ParcelHelper.writeParcelable(parcel, event);
        ParcelHelper.writeParcelable(parcel, metadata);
        transactNoReply(1, parcel);
    }

    @Override
    public final List getConditionalUserProperties(String packageName, String origin, zzo metadata) {
        Parcel parcel = obtainParcel();
        parcel.writeString(packageName);
        parcel.writeString(origin);
        ParcelHelper.writeParcelable(parcel, metadata);
        Parcel reply = transactForReply(16, parcel);
        ArrayList result = reply.createTypedArrayList(zzae.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void initialize(zzo metadata) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, metadata);
        transactNoReply(4, parcel);
    }

    @Override
    public final List getUserPropertiesByOrigin(String packageName, String name, String origin, boolean includeInternal) {
        Parcel parcel = obtainParcel();
        // the first argument is always sent as null
        parcel.writeString(null);
        parcel.writeString(name);
        parcel.writeString(origin);
        ClassLoader cl = ParcelHelper.classLoader;
        // The boolean goes over the wire as an int: 1 for true, 0 for false.
        parcel.writeInt(includeInternal ? 1 : 0);
        // Unlike getUserPropertiesForApp, no metadata is added, so the service receives three
        // strings and the flag.
        Parcel reply = transactForReply(15, parcel);
        ArrayList result = reply.createTypedArrayList(zzon.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void resetAnalyticsData(zzo metadata) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, metadata);
        transactNoReply(18, parcel);
    }

    @Override
    public final void endSession(zzo metadata) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, metadata);
        transactNoReply(20, parcel);
    }

    @Override
    public final void setUserProperty(zzon property, zzo metadata) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, property);
        ParcelHelper.writeParcelable(parcel, metadata);
        transactNoReply(2, parcel);
    }

    @Override
    public final String getAppInstanceId(zzo metadata) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, metadata);
        Parcel reply = transactForReply(11, parcel);
        // readString returns null if the remote side wrote a null string.
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final void setConditionalUserProperty(zzae conditionalProperty, zzo metadata) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, conditionalProperty);
        ParcelHelper.writeParcelable(parcel, metadata);
        transactNoReply(12, parcel);
    }

    @Override
    public final void logInternalEvent(long timestamp, String name, String origin, String params) {
        Parcel parcel = obtainParcel();
        // The long goes first, then the three strings in parameter order. params is sent as a
        // plain string, not as a Bundle.
        parcel.writeLong(timestamp);
        parcel.writeString(name);
        parcel.writeString(origin);
        parcel.writeString(params);
        transactNoReply(10, parcel);
    }

    @Override
    public final void clearConditionalUserPropertyState(zzo metadata) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, metadata);
        transactNoReply(27, parcel);
    }

    @Override
    public final List getConditionalUserPropertiesForOrigin(String name, String origin, String packageName) {
        Parcel parcel = obtainParcel();
        // the first argument is always sent as null
        parcel.writeString(null);
        parcel.writeString(origin);
        parcel.writeString(packageName);
        Parcel reply = transactForReply(17, parcel);
        ArrayList result = reply.createTypedArrayList(zzae.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void setMinimumSessionDuration(zzo metadata) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, metadata);
        transactNoReply(25, parcel);
    }

    @Override
    public final zzaj getAppInstanceInfo(zzo metadata) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, metadata);
        Parcel reply = transactForReply(21, parcel);
        // The reply holds one Parcelable, read with its CREATOR, not a list.
        zzaj appInfo = (zzaj) ParcelHelper.readParcelable(reply, zzaj.CREATOR);
        reply.recycle();
        return appInfo;
    }

    @Override
    public final List getUserPropertiesForApp(String packageName, String appId, boolean includeInternal, zzo metadata) {
        Parcel parcel = obtainParcel();
        parcel.writeString(packageName);
        parcel.writeString(appId);
        ClassLoader cl = ParcelHelper.classLoader;
        parcel.writeInt(includeInternal ? 1 : 0);
        // Metadata comes after the flag, so the wire order is packageName, appId, flag, metadata.
        ParcelHelper.writeParcelable(parcel, metadata);
        Parcel reply = transactForReply(14, parcel);
        ArrayList result = reply.createTypedArrayList(zzon.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void setMeasurementEnabled(zzo metadata) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, metadata);
        transactNoReply(26, parcel);
    }

    @Override
    public final byte[] computeEventBytes(zzbf event, String packageName) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, event);
        parcel.writeString(packageName);
        Parcel reply = transactForReply(9, parcel);
        // createByteArray reads a length-prefixed array and gives null when the length is
        // negative.
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }
}
