/*
 * Builds a DefaultNotifier, returned as a Notifier, from the module's application, the resolved
 * EventRecorder and the resolved KeyValueStore, passed in that order.
 */
package app.services;

import android.app.Application;

import app.context.EventRecorder;
import app.device.KeyValueStore;
import app.notify.DefaultNotifier;
import app.notify.Notifier;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreferencesFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public PreferencesFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final Notifier invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    Application application = this.serviceModule.application;
    // ConfigStoreFactory builds a DefaultEventRecorder and resolves an EventSink, a KeyValueStore,
    // a ClientConfig and the "main" Scheduler to do so. Resolving the recorder here can therefore
    // pull in all of those services as well.
    EventRecorder recorder = (EventRecorder) serviceResolver.resolve(EventRecorder.class, null);
    KeyValueStore store = (KeyValueStore) serviceResolver.resolve(KeyValueStore.class, null);
    return new DefaultNotifier(application, recorder, store);
  }
}
