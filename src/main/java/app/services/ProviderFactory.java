/*
 * Creates a SharedPrefsKeyValueStore over the module's application and returns it as the
 * KeyValueStore that many factories in this package resolve.
 */
package app.services;

import app.device.KeyValueStore;
import app.device.SharedPrefsKeyValueStore;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProviderFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public ProviderFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final KeyValueStore invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    // UserInfoLoaderFactory casts a resolved KeyValueStore back to SharedPrefsKeyValueStore, so
    // that code depends on this concrete class.
    return new SharedPrefsKeyValueStore(this.serviceModule.application);
  }
}
