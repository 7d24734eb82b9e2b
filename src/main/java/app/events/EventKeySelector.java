/*
 * Shared selector that returns an event's id as its grid item key; a null event fails the not-null
 * check.
 */
package app.events;

import eventmodel.EventItem;

import kotlin.jvm.functions.Function1;

import uy.Intrinsics;
import uy.Lambda;

public final class EventKeySelector extends Lambda implements Function1 {
    public static final EventKeySelector INSTANCE = new EventKeySelector();

    public EventKeySelector() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return invoke((EventItem) obj);
    }

    public final Object invoke(EventItem eventItem) {
        Intrinsics.checkNotNullParameter(eventItem, "it");
        // Returned as Object so it fits the generic key-selector contract.
        return eventItem.id;
    }
}
