/*
 * Links conversions tracking to the app-wide lifecycle. It takes the Lifecycle of
 * ProcessLifecycleOwner and the resolved ConversionsTracker and hands both to a new
 * ConversionsLifecycleObserver.
 */
package app.services;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.conversions.ConversionsLifecycleObserver;
import app.conversions.ConversionsTracker;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LifecycleObserverFactory extends Lambda implements Function1 {
  public static final LifecycleObserverFactory INSTANCE = new LifecycleObserverFactory();

  public LifecycleObserverFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final ConversionsLifecycleObserver invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    // ProcessLifecycleOwner follows the process as a whole rather than a single activity. The
    // check that follows throws, citing "get().lifecycle", if the platform call returned null.
    Lifecycle lifecycleSource = ProcessLifecycleOwner.get().getLifecycle();
    Intrinsics.checkNotNullExpressionValue(lifecycleSource, "get().lifecycle");
    // SessionManagerFactory builds a DefaultConversionsTracker, the type resolved here.
    ConversionsTracker tracker = (ConversionsTracker) serviceResolver.resolve(ConversionsTracker.class, null);
    return new ConversionsLifecycleObserver(lifecycleSource, tracker);
  }
}
