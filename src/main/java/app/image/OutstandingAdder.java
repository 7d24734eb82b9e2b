/*
 * Adds each URL it is invoked with to the outstanding set shared with UncachedUrlFilter and
 * ImageResultHandler, while holding that set's lock.
 */
package app.image;

import java.net.URL;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OutstandingAdder extends Lambda implements Function1 {
    final Set<URL> outstanding;

    @Override
    public Object invoke(Object obj) {
        invoke((URL) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(URL url) {
        Set<URL> set = this.outstanding;
        synchronized (set) {
            // A null URL fails here with NullPointerException; adding a URL that is already
            // present leaves the set unchanged.
            Intrinsics.checkNotNullExpressionValue(url, "it");
            set.add(url);
        }
    }

    public OutstandingAdder(Set<URL> set) {
        super(1);
        this.outstanding = set;
    }
}
