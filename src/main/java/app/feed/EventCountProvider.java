/*
 * Each invoke reads the size of the held list at call time, so the count follows later changes to
 * that list instead of being fixed at construction.
 */
package app.feed;

import eventmodel.EventItem;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Provides the number of events.
 */
public final class EventCountProvider extends Lambda implements Function0 {
    final List<EventItem> events;

    @Override
    public final Integer invoke() {
        return this.events.size();
    }

    public EventCountProvider(List<EventItem> events) {
        super(0);
        this.events = events;
    }
}
