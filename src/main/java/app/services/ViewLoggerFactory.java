/*
 * Builds an AppStateEnricher, returned as a DeviceContextSource, from the module's application and
 * the resolved SessionTracker.
 */
package app.services;

import android.app.Application;

import app.analytics.AppStateEnricher;
import app.context.DeviceContextSource;
import app.resolve.ServiceResolver;
import app.session.SessionTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewLoggerFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public ViewLoggerFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final DeviceContextSource invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    Application application = this.serviceModule.application;
    // RecordStoreFactory builds a SessionTracker over the KeyValueStore, so this lookup may reach
    // persistent storage in turn.
    SessionTracker tracker = (SessionTracker) serviceResolver.resolve(SessionTracker.class, null);
    return new AppStateEnricher(application, tracker);
  }
}
