/*
 * Creates a LocaleDisplayEnricher from the application's Resources and the value 0, returned as a
 * DeviceContextSource.
 */
package app.services;

import android.content.res.Resources;

import app.analytics.LocaleDisplayEnricher;
import app.context.DeviceContextSource;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResourceLoggerFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public ResourceLoggerFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final DeviceContextSource invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    Resources resources = this.serviceModule.application.getResources();
    // getResources is a platform call with unknown nullness, so this Kotlin check throws, citing
    // "application.resources", if it ever yields null.
    Intrinsics.checkNotNullExpressionValue(resources, "application.resources");
    // ResourceLoggerFactoryV2 is the same except that it passes 1 here.
    return new LocaleDisplayEnricher(resources, 0);
  }
}
