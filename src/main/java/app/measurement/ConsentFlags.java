/*
 * Creates measurement flags once, when the class loads, from an EncodingPayload bound to a package
 * URI.
 */
package app.measurement;

import android.net.Uri;
import app.dispatch.EncodingPayload;

/**
 * A runtime Flag class for measurement code.
 */
public final class ConsentFlags implements MessageMarker {
    public static final FlagValue consentFlag;

    static {
        Uri uri = PhenotypeUris.buildUri("com.google.android.gms.measurement");
        EncodingPayload p = new EncodingPayload(uri, "", "", true, true);
        p.createBooleanFlag("measurement.client.consent_state_v1", true);
        p.createBooleanFlag("measurement.client.3p_consent_state_v1", true);
        p.createBooleanFlag("measurement.service.consent_state_v1_W36", true);
        // Of the four flags created here, this long flag is the only one kept in a field,
        // consentFlag, for other classes to read.
        consentFlag = p.createLongFlag("measurement.service.storage_consent_support_version", 203600L);
    }
}
