/*
 * Creates an AppLastSeenEnricher backed by the resolved KeyValueStore, as one of several
 * DeviceContextSource implementations built in this package.
 */
package app.services;

import app.analytics.AppLastSeenEnricher;
import app.context.DeviceContextSource;
import app.device.KeyValueStore;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NetworkStoreFactory extends Lambda implements Function1 {
  public static final NetworkStoreFactory INSTANCE = new NetworkStoreFactory();

  public NetworkStoreFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final DeviceContextSource invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    // Unlike the DeviceInfoProvider factories, this one needs the resolver, here only to fetch the
    // key-value store the enricher reads and writes through.
    KeyValueStore store = (KeyValueStore) serviceResolver.resolve(KeyValueStore.class, null);
    return new AppLastSeenEnricher(store);
  }
}
