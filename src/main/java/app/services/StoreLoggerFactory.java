/*
 * Creates a DeviceInfoProvider from the resolved ConversionsManager, the constructor form that
 * takes a manager rather than an application and number or no arguments.
 */
package app.services;

import app.analytics.DeviceInfoProvider;
import app.context.DeviceContextSource;
import app.conversions.ConversionsManager;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreLoggerFactory extends Lambda implements Function1 {
  public static final StoreLoggerFactory INSTANCE = new StoreLoggerFactory();

  public StoreLoggerFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final DeviceContextSource invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    // ClientStoreFactory is the factory here that builds a ConversionsManager, over the
    // KeyValueStore.
    ConversionsManager manager = (ConversionsManager) serviceResolver.resolve(ConversionsManager.class, null);
    return new DeviceInfoProvider(manager);
  }
}
