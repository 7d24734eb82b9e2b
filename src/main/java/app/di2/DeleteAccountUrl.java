/*
 * Supplies a fixed HTTPS URL string, returned as written without decoding, that ConfigDefinition
 * assigns to AuthConfig.deleteAccountUrl.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DeleteAccountUrl extends Lambda<String> implements Function0<String> {

    public static final app.di2.DeleteAccountUrl INSTANCE;

    public DeleteAccountUrl() {
        super(0);
    }

    public final java.lang.String invoke() {
        return "https://orchestrate-api.pingone.ca/v1/company/YOUR_COMPANY_ID/policy/YOUR_POLICY_ID/start";
    }

    static {
        INSTANCE = new app.di2.DeleteAccountUrl();
    }
}
