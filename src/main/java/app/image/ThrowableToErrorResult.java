/*
 * Wraps any Throwable in a NetworkError with false as the second argument. UrlFetchPipeline
 * applies it as the last error handler, after the timeout stage, so errors that reach that point
 * become ordinary results.
 */
package app.image;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import network.NetworkError;
import network.NetworkResult;

public final class ThrowableToErrorResult extends Lambda implements Function1 {
    public static final ThrowableToErrorResult INSTANCE = new ThrowableToErrorResult();

    @Override
    public Object invoke(Object obj) {
        return invoke((Throwable) obj);
    }

    public final NetworkResult invoke(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
        return new NetworkError(th, false);
    }

    public ThrowableToErrorResult() {
        super(1);
    }
}
