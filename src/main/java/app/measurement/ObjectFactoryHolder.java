/*
 * Singleton supplier returning a ProtoMarker taken from a CachedSupplier around a MarkerProvider;
 * the cast in get requires the provider to yield a ProtoMarker.
 */
package app.measurement;

import supplier.CachedSupplier;
import supplier.Supplier;

public final class ObjectFactoryHolder implements Supplier {
    public static final ObjectFactoryHolder INSTANCE = new ObjectFactoryHolder();
    public final CachedSupplier provider;

    @Override // supplier.Supplier
    public final Object get() {
        return (ProtoMarker) this.provider.get();
    }

    public ObjectFactoryHolder() {
        this.provider = new CachedSupplier(new MarkerProvider());
    }
}
