/*
 * Returns a DeviceInfoProvider made with its no-argument constructor, as a DeviceContextSource.
 * Other factories here build the same class from an application and a number, or from a
 * ConversionsManager.
 */
package app.services;

import app.analytics.DeviceInfoProvider;
import app.context.DeviceContextSource;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullLoggerFactory extends Lambda implements Function1 {
  public static final NullLoggerFactory INSTANCE = new NullLoggerFactory();

  public NullLoggerFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final DeviceContextSource invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    return new DeviceInfoProvider();
  }
}
