/*
 * Creates a new DefaultEventSource, returned as an EventSource, with no dependencies.
 * MessageQueueFactory resolves an EventSource to feed its processor.
 */
package app.services;

import app.events.DefaultEventSource;
import app.events.EventSource;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventBusFactory extends Lambda implements Function1 {
  public static final EventBusFactory INSTANCE = new EventBusFactory();

  public EventBusFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final EventSource invoke(ServiceResolver serviceResolver) {
    // The resolver is only null-checked.
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    return new DefaultEventSource();
  }
}
