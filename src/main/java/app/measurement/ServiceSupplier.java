/*
 * Supplier exposed as a shared INSTANCE. It wraps a ServiceHandleSource in a CachedProvider and
 * casts each result to ServiceHandle, so a value of another type throws ClassCastException.
 */
package app.measurement;

import app.provider.CachedProvider;
import app.provider.ValueProvider;

public final class ServiceSupplier implements ValueProvider {
    public static final ServiceSupplier INSTANCE = new ServiceSupplier();
    public final CachedProvider lazyValue;


    public ServiceSupplier() {
        ServiceHandleSource source = new ServiceHandleSource();
        this.lazyValue = new CachedProvider(source);
    }


    @Override
    public final Object get() {
        return (ServiceHandle) this.lazyValue.get();
    }
}
