/*
 * Builds a Scheduler bound to the Android main thread by wrapping a Handler on the main Looper in
 * a ThreadScheduler.
 */
package app.services;

import android.os.Handler;
import android.os.Looper;

import app.resolve.ServiceResolver;
import app.scheduling.Scheduler;
import app.scheduling.ThreadScheduler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainThreadDispatcherFactory extends Lambda implements Function1 {
  public static final MainThreadDispatcherFactory INSTANCE = new MainThreadDispatcherFactory();

  public MainThreadDispatcherFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final Scheduler invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "<anonymous parameter 0>");
    // Looper.getMainLooper works from any thread, so the Handler is tied to the main thread
    // whichever thread runs this factory.
    Handler handler = new Handler(Looper.getMainLooper());
    // IoDispatcherFactory passes an Executor and 1 to the same constructor.
    return new ThreadScheduler(handler, 0);
  }
}
