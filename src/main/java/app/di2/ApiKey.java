/*
 * Supplies the string ConfigDefinition assigns to AuthConfig.apiKey; invoke decodes the stored
 * Base64 text and strips the shared prefix via Base64Strings.decode2.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ApiKey extends Lambda<String> implements Function0<String> {

    public static final app.di2.ApiKey INSTANCE;

    public ApiKey() {
        super(0);
    }

    public final java.lang.String invoke() {
        // Nothing caches the result, so the decoding repeats on each call; the JDK decoder throws
        // IllegalArgumentException on text that is not valid Base64.
        return Base64Strings.decode2("S3d0S3VNelFsMW4xMmNQMkFxZmVmOTU1NGI1NWYzNGRmODVlYTQ5ZjQwYjY1Y2E3ZDVjZGMzMDg2ZTE4ZjJhYTVlODEyNTY1MzBiODg5ZjcwODVmNzhhOGM3ZTY5NmU2OTZhNTE0NmFhMDY1MjRmNzNkMDk2ZmI0ODQ5ZWY0NzExNWMyMjFhZWFiNjVjOGYwZTgzZThkMDRjZWMwMzZiYTk2YTkxNDkxZDhhYWU0ZDEwN2Y5YzczODkzYjQ1OWJjMWVhM2M5NzU1ODc3YmI3MjBhMmYyN2VjNGI0YWM2ODU3NjIzYjRmYTQ2Zjc1YzNmNTJkYWVkMjBiOGViMWE1OTgzMDgwNjIxNTQxMmE1NGI0Zg==");
    }

    static {
        INSTANCE = new app.di2.ApiKey();
    }
}
