/*
 * Predicate that passes a URL only when it is not in the shared outstanding set, checked under the
 * set's lock, so URLs in the set are dropped.
 */
package app.image;

import java.net.URL;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UncachedUrlFilter extends Lambda implements Function1 {
    final Set<URL> outstanding;

    @Override
    public Object invoke(Object obj) {
        return invoke((URL) obj);
    }

    public final Boolean invoke(URL url) {
        Set<URL> set = this.outstanding;
        synchronized (set) {
            return Boolean.valueOf(!set.contains(url));
        }
    }

    public UncachedUrlFilter(Set<URL> set) {
        super(1);
        this.outstanding = set;
    }
}
