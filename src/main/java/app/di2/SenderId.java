/*
 * Supplies a fixed literal string, undecoded, as the fourth value of MarketingCloudConfig
 * assembled in ConfigDefinition.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SenderId extends Lambda<String> implements Function0<String> {

    public static final app.di2.SenderId INSTANCE;

    public SenderId() {
        super(0);
    }

    public final java.lang.String invoke() {
        return "YOUR_SENDER_ID";
    }

    static {
        INSTANCE = new app.di2.SenderId();
    }
}
