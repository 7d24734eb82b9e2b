/*
 * Supplies the second value of MarketingCloudConfig in ConfigDefinition, decoded from stored
 * Base64 text via Base64Strings.decode2 every time invoke is called.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ClientToken extends Lambda<String> implements Function0<String> {

    public static final app.di2.ClientToken INSTANCE;

    public ClientToken() {
        super(0);
    }

    public final java.lang.String invoke() {
        return Base64Strings.decode2("S3d0S3VNelFsMW4xMmNQMkFxNTEzNGU4YjctYTBlMC00YzFhLWI5ZDEtNmQzOGQ3YjlkMjYx");
    }

    static {
        INSTANCE = new app.di2.ClientToken();
    }
}
