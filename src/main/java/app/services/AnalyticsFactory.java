/*
 * Builds a ConnectivityMonitor from the module's application each time it is invoked, and returns
 * it as a NetworkMonitor for the service resolver to hand out.
 */
package app.services;

import app.network.ConnectivityMonitor;
import app.network.NetworkMonitor;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnalyticsFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public AnalyticsFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final NetworkMonitor invoke(ServiceResolver serviceResolver) {
    // The resolver is null-checked and then ignored, because the monitor needs only the
    // application.
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    return new ConnectivityMonitor(this.serviceModule.application);
  }
}
