/*
 * Supplies a fixed HTTPS URL string, returned as written, that ConfigDefinition assigns to
 * AuthConfig.issuerUrl.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class IssuerUrl extends Lambda<String> implements Function0<String> {

    public static final app.di2.IssuerUrl INSTANCE;

    public IssuerUrl() {
        super(0);
    }

    public final java.lang.String invoke() {
        return "https://account.arenaco.example/as/";
    }

    static {
        INSTANCE = new app.di2.IssuerUrl();
    }
}
