/*
 * Supplier exposed as a shared INSTANCE. It wraps a StatsHandleSource in a CachedProvider and
 * casts each result to StatsHandle, so a value of another type throws ClassCastException.
 */
package app.measurement;

import app.provider.CachedProvider;
import app.provider.ValueProvider;

public final class StatsSupplier implements ValueProvider {
    public static final StatsSupplier INSTANCE = new StatsSupplier();
    public final CachedProvider lazyValue;


    public StatsSupplier() {
        StatsHandleSource source = new StatsHandleSource();
        this.lazyValue = new CachedProvider(source);
    }


    @Override
    public final Object get() {
        return (StatsHandle) this.lazyValue.get();
    }
}
