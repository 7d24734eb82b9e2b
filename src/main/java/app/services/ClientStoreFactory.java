/*
 * Builds a new ConversionsManager over the KeyValueStore obtained from the resolver.
 * ClientHandlerFactory and StoreLoggerFactory both resolve a ConversionsManager, the type produced
 * here.
 */
package app.services;

import app.conversions.ConversionsManager;
import app.device.KeyValueStore;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClientStoreFactory extends Lambda implements Function1 {
  public static final ClientStoreFactory INSTANCE = new ClientStoreFactory();

  public ClientStoreFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final ConversionsManager invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    // The manager is given nothing but this store, so its persistence depends entirely on that
    // binding.
    KeyValueStore store = (KeyValueStore) serviceResolver.resolve(KeyValueStore.class, null);
    return new ConversionsManager(store);
  }
}
