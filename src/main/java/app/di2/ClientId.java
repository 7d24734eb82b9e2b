/*
 * Supplies the string assigned to AuthConfig.clientId, decoding its stored Base64 text and
 * stripping the shared prefix through Base64Strings.decode2 on each invoke.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ClientId extends Lambda<String> implements Function0<String> {

    public static final app.di2.ClientId INSTANCE;

    public ClientId() {
        super(0);
    }

    public final java.lang.String invoke() {
        return Base64Strings.decode2("S3d0S3VNelFsMW4xMmNQMkFxZWE2YjkwNzktYTBiZi00Y2QxLWJjNTAtZDdjNzYyNjFiN2Nh");
    }

    static {
        INSTANCE = new app.di2.ClientId();
    }
}
