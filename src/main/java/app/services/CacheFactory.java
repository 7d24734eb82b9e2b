/*
 * Stateless singleton factory that asks the resolver for a KeyValueStore and wraps it in a new
 * DefaultConversionsStore, so conversions data is kept in whatever store the resolver supplies.
 */
package app.services;

import app.conversions.ConversionsStore;
import app.conversions.DefaultConversionsStore;
import app.device.KeyValueStore;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CacheFactory extends Lambda implements Function1 {
  public static final CacheFactory INSTANCE = new CacheFactory();

  public CacheFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final ConversionsStore invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    // The qualifier argument is null here, whereas the scheduler and executor lookups in this
    // package pass a name such as "io" or "main".
    KeyValueStore store = (KeyValueStore) serviceResolver.resolve(KeyValueStore.class, null);
    return new DefaultConversionsStore(store);
  }
}
