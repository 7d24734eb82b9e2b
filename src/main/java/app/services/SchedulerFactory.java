/*
 * Stateless singleton factory that creates an ImageFetcher running on the Executor resolved by the
 * name "io". TaskDispatcherFactory resolves the ImageFetcher for its ImageRepository.
 */
package app.services;

import app.image.ImageFetcher;
import app.resolve.ServiceResolver;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SchedulerFactory extends Lambda implements Function1 {
  public static final SchedulerFactory INSTANCE = new SchedulerFactory();

  public SchedulerFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final ImageFetcher invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    // ExecutorFactory is the factory here that builds an Executor, a large ForkJoinPool.
    Executor executor = (Executor) serviceResolver.resolve(Executor.class, "io");
    return new ImageFetcher(executor);
  }
}
