/*
 * Lists the calls the measurement service accepts over a binder. MeasurementServiceProxy
 * implements each one by packing the arguments into a Parcel and sending a numbered transaction.
 * Methods that return List give back typed lists read from the reply. Most methods take the same
 * metadata object as their last argument.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;

import java.util.List;

public interface IMeasurementService extends IInterface {
    void resetData(zzo metadata);

    void logEvent(zzbf event, zzo metadata);

    List getUserProperties(Bundle bundle, zzo metadata);

    void setDefaultEventParameters(Bundle params, zzo metadata);

    List getConditionalUserProperties(String packageName, String origin, zzo metadata);

    void initialize(zzo metadata);

    /**
     * The proxy does not send packageName; only a null, name, origin and the flag reach the
     * service.
     */
    List getUserPropertiesByOrigin(String packageName, String name, String origin, boolean includeInternal);

    void resetAnalyticsData(zzo metadata);

    void endSession(zzo metadata);

    void setUserProperty(zzon property, zzo metadata);

    String getAppInstanceId(zzo metadata);

    void setConditionalUserProperty(zzae conditionalProperty, zzo metadata);

    void logInternalEvent(long timestamp, String name, String origin, String params);

    void clearConditionalUserPropertyState(zzo metadata);

    /**
     * The proxy drops its first argument and sends a null in that place.
     */
    List getConditionalUserPropertiesForOrigin(String packageName, String name, String origin);

    void setMinimumSessionDuration(zzo metadata);

    zzaj getAppInstanceInfo(zzo metadata);

    List getUserPropertiesForApp(String packageName, String name, boolean includeInternal, zzo metadata);

    void setMeasurementEnabled(zzo metadata);

    /**
     * Returns the raw byte array read back from the reply for the given event and package.
     */
    byte[] computeEventBytes(zzbf event, String packageName);
}
