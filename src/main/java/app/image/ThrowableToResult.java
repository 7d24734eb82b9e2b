/*
 * Wraps a Throwable in a NetworkError with false as the second argument; UrlFetchPipeline uses it
 * as the first error handler, before the switch to the main scheduler.
 */
package app.image;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import network.NetworkError;
import network.NetworkResult;

public final class ThrowableToResult extends Lambda implements Function1 {
    public static final ThrowableToResult INSTANCE = new ThrowableToResult();

    @Override
    public Object invoke(Object obj) {
        return invoke((Throwable) obj);
    }

    public final NetworkResult invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        return new NetworkError(error, false);
    }

    public ThrowableToResult() {
        super(1);
    }
}
