/*
 * Singleton supplier that returns an Items value from a CachedSupplier wrapped around an
 * ItemsProvider, casting the cached result to Items in get.
 */
package app.measurement;

import supplier.CachedSupplier;
import supplier.Supplier;

public final class ExtensionsSupplier implements Supplier {
    public final CachedSupplier provider;
    public static final ExtensionsSupplier INSTANCE = new ExtensionsSupplier();

    @Override // supplier.Supplier
    public final Object get() {
        return (Items) this.provider.get();
    }

    public ExtensionsSupplier() {
        this.provider = new CachedSupplier(new ItemsProvider());
    }
}
