/*
 * Stateless singleton factory that builds a DefaultConversionsTracker from the resolved
 * EventRecorder and ConversionsStore and returns it as the ConversionsTracker that
 * LifecycleObserverFactory resolves.
 */
package app.services;

import app.context.EventRecorder;
import app.conversions.ConversionsStore;
import app.conversions.ConversionsTracker;
import app.conversions.DefaultConversionsTracker;
import app.resolve.ServiceResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SessionManagerFactory extends Lambda implements Function1 {
  public static final SessionManagerFactory INSTANCE = new SessionManagerFactory();

  public SessionManagerFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final ConversionsTracker invoke(ServiceResolver serviceResolver) {
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    EventRecorder recorder = (EventRecorder) serviceResolver.resolve(EventRecorder.class, null);
    // CacheFactory builds a DefaultConversionsStore over the KeyValueStore, and ConfigStoreFactory
    // builds the recorder. This lookup and the one above can therefore pull in the sink, store,
    // config and "main" scheduler.
    ConversionsStore store = (ConversionsStore) serviceResolver.resolve(ConversionsStore.class, null);
    return new DefaultConversionsTracker(recorder, store);
  }
}
