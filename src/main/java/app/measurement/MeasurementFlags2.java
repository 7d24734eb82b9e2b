/*
 * Builds boolean flags under the measurement package's flag URI when the class loads, each
 * defaulting to true. The event safelist flag is registered on the payload, and the two store
 * flags are kept as public constants.
 */
package app.measurement;

import android.net.Uri;

import app.dispatch.EncodingPayload;

public final class MeasurementFlags2 implements SafelistFlags {
    public static final FlagValue STORE_NULL_SAFELIST;
    public static final FlagValue STORE_SAFELIST;

    static {
        Uri parse = FlagUris.forPackage("com.google.android.gms.measurement");
        EncodingPayload payload = new EncodingPayload(parse, "", "", true, true);
        payload.booleanFlag("measurement.collection.event_safelist", true);
        STORE_NULL_SAFELIST = payload.booleanFlag("measurement.service.store_null_safelist", true);
        STORE_SAFELIST = payload.booleanFlag("measurement.service.store_safelist", true);
    }
}
