/*
 * Exposes a shared INSTANCE whose get returns the ProvidedValue held by a DelegatingSupplier over
 * a ProvidedValueFactory; ensureLoaded calls get on INSTANCE to force it.
 */
package app.measurement;

import zj.DelegatingSupplier;
import zj.ValueSupplier;

public final class SingletonProvider2 implements ValueSupplier {

  public static final SingletonProvider2 INSTANCE = new SingletonProvider2();

  public final DelegatingSupplier provider = new DelegatingSupplier(new ProvidedValueFactory());

  public static void ensureLoaded() {
    INSTANCE.get();
  }

  @Override
  public final Object get() {
    return (ProvidedValue) provider.get();
  }

  public SingletonProvider2() {}

}
