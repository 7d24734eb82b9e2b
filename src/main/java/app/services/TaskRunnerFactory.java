/*
 * Builds a SchedulingEventSender, returned as the EventDispatcher that ViewModelFactory resolves,
 * from the "io" and "main" schedulers and the resolved EventSender.
 */
package app.services;

import app.queue.EventDispatcher;
import app.queue.EventSender;
import app.queue.SchedulingEventSender;
import app.resolve.ServiceResolver;
import app.scheduling.Scheduler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskRunnerFactory extends Lambda implements Function1 {
  public static final TaskRunnerFactory INSTANCE = new TaskRunnerFactory();

  public TaskRunnerFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final EventDispatcher invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    Scheduler scheduler = (Scheduler) serviceResolver.resolve(Scheduler.class, "io");
    // The two schedulers differ only by lookup name, so the constructor must receive the "io" one
    // before the "main" one.
    Scheduler scheduler2 = (Scheduler) serviceResolver.resolve(Scheduler.class, "main");
    // RemoteSourceFactory builds a UrlEventSender of this type, so this lookup may parse the base
    // URL and resolve the transport, encoder and config.
    EventSender sender = (EventSender) serviceResolver.resolve(EventSender.class, null);
    return new SchedulingEventSender(scheduler, scheduler2, sender);
  }
}
