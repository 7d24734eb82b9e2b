/*
 * Builds a DeviceIdentityData, returned as a DeviceIdentification, from the module's application
 * and the resolved KeyValueStore.
 */
package app.services;

import android.app.Application;

import app.device.DeviceIdentification;
import app.device.DeviceIdentityData;
import app.device.KeyValueStore;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResolverBridgeFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public ResolverBridgeFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final DeviceIdentification invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    Application application = this.serviceModule.application;
    // The store comes from the resolver while the application is read directly from the module, as
    // in the other factories here that need both. ProviderFactory is the factory here that builds
    // such a store.
    KeyValueStore keyValueStore = (KeyValueStore) serviceResolver.resolve(KeyValueStore.class, null);
    return new DeviceIdentityData(application, keyValueStore);
  }
}
