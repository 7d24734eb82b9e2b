/*
 * Declares one boolean flag, on by default, read from a content URI built for the measurement
 * package.
 */
package app.measurement;

import android.net.Uri;

import app.dispatch.FlagBuilder;

public final class MeasurementFlags implements FlagSource {
    public static final FlagValue logEventAndBundleV2;

    static {
        Uri uri = PhenotypeUris.buildUri("com.google.android.gms.measurement");
        // The URI comes from PhenotypeUris, so the flag shares its cached URI with other callers
        // that use the same authority.
        logEventAndBundleV2 = new FlagBuilder(uri, "", "", true, true)
                .flag("measurement.collection.log_event_and_bundle_v2", true);
    }
}
