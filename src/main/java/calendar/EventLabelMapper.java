/*
 * Stateless function that maps an EventItem to its title as a CharSequence. A single shared
 * INSTANCE serves every caller.
 */
package calendar;

import eventmodel.EventItem;

import kotlin.jvm.functions.Function1;

import kotlininternal.Intrinsics;
import kotlininternal.Lambda;

public final class EventLabelMapper extends Lambda implements Function1 {
    public static final EventLabelMapper INSTANCE = new EventLabelMapper();

    public EventLabelMapper() {
        super(1);
    }

    public final CharSequence invoke(EventItem eventItem) {
        Intrinsics.g(eventItem, "it");
        return eventItem.title;
    }

    /**
     * Casts the argument to EventItem, so an argument of any other type throws ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        return invoke((EventItem) obj);
    }
}
