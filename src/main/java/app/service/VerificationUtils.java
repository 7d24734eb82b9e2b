/*
 * Holds one shared ErrorState constant, built at class load from a tag.
 */
package app.service;

import app.errors.ErrorState;

public abstract class VerificationUtils {
    public static final ErrorState VERIFICATION_TAG;

    static {
        VERIFICATION_TAG = new ErrorState("PhoneskyVerificationUtils", 11, (byte) 0);
    }
}
