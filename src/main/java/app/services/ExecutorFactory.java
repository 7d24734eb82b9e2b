/*
 * Builds a ForkJoinPool, exposed as a plain Executor, whose size is derived from the processor
 * count and whose threads come from a PriorityThreadFactory.
 */
package app.services;

import app.resolve.ServiceResolver;
import app.threading.PriorityThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExecutorFactory extends Lambda implements Function1 {
  public static final ExecutorFactory INSTANCE = new ExecutorFactory();

  public ExecutorFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final Executor invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    // The target parallelism is cores times 100, so 4 cores give 400. ForkJoinPool throws
    // IllegalArgumentException if this value exceeds its implementation limit.
    int cores = Runtime.getRuntime().availableProcessors();
    // The null handler leaves uncaught task failures to default thread handling. The value true
    // selects async FIFO mode for tasks that are forked but never joined.
    return new ForkJoinPool(cores * 100, new PriorityThreadFactory(1), null, true);
  }
}
