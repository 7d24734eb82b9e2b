/*
 * Stateless singleton factory that resolves an EventSource and wraps it in a new
 * EventProcessorImpl, returned as an EventProcessor.
 */
package app.services;

import app.events.EventProcessor;
import app.events.EventSource;
import app.processing.EventProcessorImpl;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageQueueFactory extends Lambda implements Function1 {
  public static final MessageQueueFactory INSTANCE = new MessageQueueFactory();

  public MessageQueueFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final EventProcessor invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    // EventBusFactory is the factory here that builds an EventSource, a DefaultEventSource with no
    // dependencies.
    EventSource eventSource = (EventSource) serviceResolver.resolve(EventSource.class, null);
    return new EventProcessorImpl(eventSource);
  }
}
