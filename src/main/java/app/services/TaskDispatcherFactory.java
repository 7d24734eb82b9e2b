/*
 * Assembles an ImageRepository, returned as an ImageStore, from the resolved ImageFetcher and two
 * Scheduler instances looked up by name.
 */
package app.services;

import app.image.ImageFetcher;
import app.image.ImageRepository;
import app.image.ImageStore;
import app.resolve.ServiceResolver;
import app.scheduling.Scheduler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskDispatcherFactory extends Lambda implements Function1 {
  public static final TaskDispatcherFactory INSTANCE = new TaskDispatcherFactory();

  public TaskDispatcherFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final ImageStore invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    ImageFetcher fetcher = (ImageFetcher) serviceResolver.resolve(ImageFetcher.class, null);
    // Both lookups return the same Scheduler type, so only their names and constructor positions
    // keep them apart. The "io" scheduler goes second and the "main" scheduler third; swapping
    // them would still compile.
    Scheduler scheduler = (Scheduler) serviceResolver.resolve(Scheduler.class, "io");
    Scheduler scheduler2 = (Scheduler) serviceResolver.resolve(Scheduler.class, "main");
    return new ImageRepository(fetcher, scheduler, scheduler2);
  }
}
