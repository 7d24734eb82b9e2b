/*
 * Creates a DeviceInfoProvider from the module's application and the fixed value 5 whenever the
 * resolver asks for a DeviceContextSource through this factory.
 */
package app.services;

import app.analytics.DeviceInfoProvider;
import app.context.DeviceContextSource;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppLoggerFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public AppLoggerFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final DeviceContextSource invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    // ContextLoggerFactory builds the same class from the same application and passes 2 here, so
    // this argument is the only difference between the two factories.
    int version = 5;
    return new DeviceInfoProvider(this.serviceModule.application, version);
  }
}
