/*
 * Supplies the second value of ContentfulConfig, decoded on each invoke from stored Base64 text by
 * Base64Strings.decode2, which also strips the shared prefix.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EncryptedTenantName extends Lambda<String> implements Function0<String> {

    public final static app.di2.EncryptedTenantName INSTANCE;

    public EncryptedTenantName() {
        super(0);
    }

    public final java.lang.String invoke() {
        return Base64Strings.decode2("S3d0S3VNelFsMW4xMmNQMkFxZ0g4UW1uaFItTFN6MExZNDg0WVp5WGw5b210dEdtb3k4czV3N3JfZDFFUQ==");
    }

    static {
        INSTANCE = new app.di2.EncryptedTenantName();
    }
}
