/*
 * Supplies the first value of RoverConfig, decoding its stored Base64 text and stripping the
 * shared prefix through Base64Strings.decode2 on each call.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProjectId extends Lambda<String> implements Function0<String> {

    public static final app.di2.ProjectId INSTANCE;

    public ProjectId() {
        super(0);
    }

    public final java.lang.String invoke() {
        return Base64Strings.decode2("S3d0S3VNelFsMW4xMmNQMkFxNzU1YWMwNDQ2ZDZjODczOTNlODZjMDMyZDQxN2U1YzMwYmMwMjU4Yg==");
    }

    static {
        INSTANCE = new app.di2.ProjectId();
    }
}
