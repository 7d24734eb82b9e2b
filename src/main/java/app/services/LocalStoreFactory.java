/*
 * Creates an ApplicationTransport from the module's context field and returns it as the
 * HttpTransport that RemoteClientFactory and RemoteSourceFactory resolve.
 */
package app.services;

import app.resolve.ServiceResolver;
import app.transport.ApplicationTransport;
import app.transport.HttpTransport;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocalStoreFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public LocalStoreFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final HttpTransport invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    // This factory reads serviceModule.context, whereas most factories in this package read
    // serviceModule.application.
    return new ApplicationTransport(this.serviceModule.context);
  }
}
