/*
 * Returns a new SharedStore built with the argument 4, typed as a Store, each time the resolver
 * asks this factory for one.
 */
package app.services;

import app.resolve.ServiceResolver;
import app.shared.SharedStore;
import app.store.Store;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceBinderFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public ServiceBinderFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final Store invoke(ServiceResolver serviceResolver) {
    // The resolver is only null-checked.
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    Object companion = SharedStore.Companion;
    return new SharedStore(4);
  }
}
