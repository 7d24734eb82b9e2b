/*
 * Builds a SessionTracker over the resolved KeyValueStore. ViewLoggerFactory resolves a
 * SessionTracker to pass to its AppStateEnricher.
 */
package app.services;

import app.device.KeyValueStore;
import app.resolve.ServiceResolver;
import app.session.SessionTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordStoreFactory extends Lambda implements Function1 {
  public static final RecordStoreFactory INSTANCE = new RecordStoreFactory();

  public RecordStoreFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final SessionTracker invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    // Each call creates a new tracker around the store the resolver returns.
    KeyValueStore store = (KeyValueStore) serviceResolver.resolve(KeyValueStore.class, null);
    return new SessionTracker(store);
  }
}
