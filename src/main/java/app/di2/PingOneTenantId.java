/*
 * Supplies a fixed literal string, with no decoding, as the first value of ContentfulConfig built
 * by ConfigDefinition.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PingOneTenantId extends Lambda<String> implements Function0<String> {

    public static final app.di2.PingOneTenantId INSTANCE;

    public PingOneTenantId() {
        super(0);
    }

    public final java.lang.String invoke() {
        return "YOUR_TENANT_ID";
    }

    static {
        INSTANCE = new app.di2.PingOneTenantId();
    }
}
