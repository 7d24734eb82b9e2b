/*
 * Supplies one stored configuration string on demand, decoded through Base64Strings.decode2 each
 * time invoke runs; ConfigDefinition passes the shared INSTANCE into MarketingCloudConfig.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AccessKey extends Lambda<String> implements Function0<String> {

    public static final app.di2.AccessKey INSTANCE;

    public AccessKey() {
        super(0);
    }

    public final java.lang.String invoke() {
        return Base64Strings.decode2("S3d0S3VNelFsMW4xMmNQMkFxc2h1T1FYRnNpcHFkeDMwalFpbXlQbVhD");
    }

    static {
        INSTANCE = new app.di2.AccessKey();
    }
}
