/*
 * Assembles a DefaultEventRecorder, returned as an EventRecorder, from four resolved services plus
 * the module's application. The event sink, key-value store and client config come from lookups
 * with a null qualifier, while the scheduler is the one named "main". PreferencesFactory,
 * SessionManagerFactory and ViewModelFactory each resolve an EventRecorder, the type built here.
 */
package app.services;

import android.app.Application;

import app.context.DefaultEventRecorder;
import app.context.EventRecorder;
import app.device.ClientConfig;
import app.device.KeyValueStore;
import app.remote.EventSink;
import app.resolve.ServiceResolver;
import app.scheduling.Scheduler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigStoreFactory extends Lambda implements Function1 {
  final ServiceModule serviceModule;

  public ConfigStoreFactory(ServiceModule serviceModule) {
    super(1);
    this.serviceModule = serviceModule;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final EventRecorder invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    EventSink eventSink = (EventSink) serviceResolver.resolve(EventSink.class, null);
    KeyValueStore keyValueStore = (KeyValueStore) serviceResolver.resolve(KeyValueStore.class, null);
    ClientConfig clientConfig = (ClientConfig) serviceResolver.resolve(ClientConfig.class, null);
    Application application = this.serviceModule.application;
    // This is the only qualified lookup in this factory. TaskDispatcherFactory and
    // TaskRunnerFactory use the same "main" name alongside "io".
    Scheduler scheduler = (Scheduler) serviceResolver.resolve(Scheduler.class, "main");
    return new DefaultEventRecorder(eventSink, keyValueStore, clientConfig, application, scheduler);
  }
}
