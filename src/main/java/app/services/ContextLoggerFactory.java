/*
 * Creates a new DeviceInfoProvider from the module's application and the value 2 on each
 * invocation, returned as a DeviceContextSource.
 */
package app.services;

import app.analytics.DeviceInfoProvider;
import app.context.DeviceContextSource;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextLoggerFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public ContextLoggerFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final DeviceContextSource invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    // AppLoggerFactory is otherwise identical and passes 5 instead, so a change to this
    // constructor call has to be made in both factories.
    int version = 2;
    return new DeviceInfoProvider(this.serviceModule.application, version);
  }
}
