/*
 * Supplies the first value handed to TicketsConfig in ConfigDefinition, decoding its stored Base64
 * text through Base64Strings.decode2 afresh on every invoke call.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ApiBaseUrl extends Lambda<String> implements Function0<String> {

    public static final app.di2.ApiBaseUrl INSTANCE;

    public ApiBaseUrl() {
        super(0);
    }

    public final java.lang.String invoke() {
        return Base64Strings.decode2("S3d0S3VNelFsMW4xMmNQMkFxdG5BenVYN3BKYVREa0ZhbG9ud2RYY01RdUtsMlI0dmc=");
    }

    static {
        INSTANCE = new app.di2.ApiBaseUrl();
    }
}
