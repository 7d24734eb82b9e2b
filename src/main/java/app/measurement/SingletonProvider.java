/*
 * Supplies a FlagHolder through a Lazy wrapped around a FlagProviderFactory; INSTANCE is the
 * shared provider.
 */
package app.measurement;

import common.Lazy;
import common.ValueSupplier;

public final class SingletonProvider implements ValueSupplier {
    public static final SingletonProvider INSTANCE = new SingletonProvider();

    public final Lazy provider;

    public SingletonProvider() {
        provider = new Lazy(new FlagProviderFactory());
    }

    /**
     * Casts the Lazy result to FlagHolder, so a value of another type fails with
     * ClassCastException.
     */
    @Override
    public final Object get() {
        return (FlagHolder) provider.get();
    }
}
