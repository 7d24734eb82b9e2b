/*
 * Wraps the executor resolved by the name "io" in a ThreadScheduler with the second argument 1 and
 * returns it as a Scheduler. MainThreadDispatcherFactory instead passes a main-thread Handler and
 * 0.
 */
package app.services;

import app.resolve.ServiceResolver;
import app.scheduling.Scheduler;
import app.scheduling.ThreadScheduler;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IoDispatcherFactory extends Lambda implements Function1 {
  public static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();

  public IoDispatcherFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final Scheduler invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    // The executor lookup is qualified with "io", the same name SchedulerFactory uses.
    Executor executor = (Executor) serviceResolver.resolve(Executor.class, "io");
    return new ThreadScheduler(executor, 1);
  }
}
