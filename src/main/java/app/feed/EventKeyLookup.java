/*
 * Returns the id of the EventItem at the given index in the stored list. The Object overload
 * unboxes a Number first, and an out-of-range index makes get throw IndexOutOfBoundsException.
 */
package app.feed;

import eventmodel.EventItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EventKeyLookup extends uy.Lambda implements Function1 {
    final List<EventItem> $events;

    public EventKeyLookup(List<EventItem> list) {
        super(1);
        this.$events = list;
    }

    @Override
    public Object invoke(Object num) {
        return invoke(((Number) num).intValue());
    }

    public final Object invoke(int i) {
        return this.$events.get(i).id;
    }
}
