/*
 * Registers four boolean flags against one URI built for the measurement package when the class
 * loads. Only the session stitching token flag is kept as a public handle; the other three are
 * registered and not stored.
 */
package app.measurement;

import flags.FlagRegistrarFactory;

public final class MeasurementFlags3 implements FlagSource {
    public static final FlagValue sessionStitchingFlag;

    static {
        FlagRegistrarFactory flagRegistrarFactory = new FlagRegistrarFactory(PhenotypeUris.buildUri("com.google.android.gms.measurement"), "", "", true, true);
        flagRegistrarFactory.addBooleanFlag("measurement.collection.enable_session_stitching_token.client.dev", true);
        flagRegistrarFactory.addBooleanFlag("measurement.collection.enable_session_stitching_token.first_open_fix", true);
        // The only flag here whose default is false.
        sessionStitchingFlag = flagRegistrarFactory.addBooleanFlag("measurement.session_stitching_token_enabled", false);
        flagRegistrarFactory.addBooleanFlag("measurement.link_sst_to_sid", true);
    }

}
