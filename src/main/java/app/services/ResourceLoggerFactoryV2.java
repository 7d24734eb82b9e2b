/*
 * Creates a LocaleDisplayEnricher from the application's Resources and the value 1, returned as a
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

public final class ResourceLoggerFactoryV2 extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public ResourceLoggerFactoryV2(ServiceModule serviceModule) {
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
    // The Kotlin nullness check throws, citing "application.resources", if the platform call
    // returns null, before the enricher is built.
    Intrinsics.checkNotNullExpressionValue(resources, "application.resources");
    // ResourceLoggerFactory passes 0 here and is otherwise identical.
    return new LocaleDisplayEnricher(resources, 1);
  }
}
