/*
 * Assembles an EventQueueController from the resolved EventDispatcher and EventRecorder together
 * with the process-wide Lifecycle of ProcessLifecycleOwner, which follows the app as a whole
 * rather than any one activity.
 */
package app.services;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.context.EventRecorder;
import app.queue.EventDispatcher;
import app.queue.EventQueueController;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactory extends Lambda implements Function1 {
  public static final ViewModelFactory INSTANCE = new ViewModelFactory();

  public ViewModelFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final EventQueueController invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    // TaskRunnerFactory builds a dispatcher of this type and ConfigStoreFactory builds a recorder.
    // Resolving both can therefore pull in schedulers, the event sender, transport and storage.
    EventDispatcher dispatcher = (EventDispatcher) serviceResolver.resolve(EventDispatcher.class, null);
    EventRecorder recorder = (EventRecorder) serviceResolver.resolve(EventRecorder.class, null);
    Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
    // The check throws, citing "get().lifecycle", if the platform call returned null, before the
    // controller is constructed.
    Intrinsics.checkNotNullExpressionValue(lifecycle, "get().lifecycle");
    return new EventQueueController(dispatcher, recorder, lifecycle);
  }
}
