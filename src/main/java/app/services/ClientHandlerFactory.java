/*
 * Stateless singleton factory that resolves a ConversionsManager and wraps it in a new
 * ConversionsHolder on every call.
 */
package app.services;

import app.conversions.ConversionsHolder;
import app.conversions.ConversionsManager;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClientHandlerFactory extends Lambda implements Function1 {
  public static final ClientHandlerFactory INSTANCE = new ClientHandlerFactory();

  public ClientHandlerFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final ConversionsHolder invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    // The holder gets whichever manager instance the resolver returns. ClientStoreFactory is the
    // factory here that builds a ConversionsManager, over a KeyValueStore.
    ConversionsManager manager = (ConversionsManager) serviceResolver.resolve(ConversionsManager.class, null);
    return new ConversionsHolder(manager);
  }
}
