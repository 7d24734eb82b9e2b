/*
 * Supplies a fixed HTTPS URL string, returned as written with no decoding, as the third value of
 * MarketingCloudConfig built in ConfigDefinition.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MarketingCloudUrl extends Lambda<String> implements Function0<String> {

    public static final app.di2.MarketingCloudUrl INSTANCE;

    public MarketingCloudUrl() {
        super(0);
    }

    public final java.lang.String invoke() {
        return "https://YOUR_TENANT_SUBDOMAIN.device.marketingcloudapis.com/";
    }

    static {
        INSTANCE = new app.di2.MarketingCloudUrl();
    }
}
