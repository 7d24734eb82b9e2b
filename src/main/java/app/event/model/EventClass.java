/*
 * Lists the feed's event classes and holds their serializer. The serializer is built lazily from
 * EventClassDescriptorFactory and shared through the companion's accessor.
 */
package app.event.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The feed's event class. The wire names are set by EventClassDescriptorFactory, in this order;
 * NULL stands for the empty name and is the default when an event carries none.
 */
public enum EventClass {
    FEATURED,
    FEATURED_PRIMARY,
    FEATURED_SECONDARY,
    TEAM,
    /**
     * Declared last; must stay in step with the wire names the factory sets in order.
     */
    NULL;

    public static final EventClassCompanion Companion = new EventClassCompanion();

    /**
     * PUBLICATION mode may run the factory more than once under concurrent first use, but only one
     * result is kept.
     */
    private static final Lazy<Object> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, EventClassDescriptorFactory.INSTANCE);

    /**
     * Gives the companion access to the private lazy serializer.
     */
    public static Lazy<Object> access$get$cachedSerializer$delegate$cp() {
        return $cachedSerializer$delegate;
    }
}
