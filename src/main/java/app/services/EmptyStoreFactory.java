/*
 * Stateless singleton factory that returns a fresh VersionTimeZoneEnricher, built with 0 as its
 * sole argument, and does nothing with the resolver beyond a null check.
 */
package app.services;

import app.analytics.VersionTimeZoneEnricher;
import app.context.DeviceContextSource;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyStoreFactory extends Lambda implements Function1 {
  public static final EmptyStoreFactory INSTANCE = new EmptyStoreFactory();

  public EmptyStoreFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final DeviceContextSource invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    // The enricher needs no other service, so nothing is resolved here.
    return new VersionTimeZoneEnricher(0);
  }
}
