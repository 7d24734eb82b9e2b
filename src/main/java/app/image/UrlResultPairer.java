/*
 * Pairs each NetworkResult with the URL it was fetched for, giving ImageResultHandler the Pair it
 * destructures; a null result fails the not-null check.
 */
package app.image;

import java.net.URL;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import network.NetworkResult;

public final class UrlResultPairer extends Lambda implements Function1 {
    final URL url;

    public final Pair invoke(NetworkResult result) {
        Intrinsics.checkNotNullParameter(result, "it");
        return new Pair(this.url, result);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((NetworkResult) obj);
    }

    public UrlResultPairer(URL url) {
        super(1);
        this.url = url;
    }
}
