/*
 * Sheet state that lists events. DayCellClickAction builds it from a day's events, and
 * EventBottomSheetContent renders one row per entry.
 */
package calendar;

import java.util.List;

import eventmodel.EventItem;
import kotlin.jvm.internal.Intrinsics;


public final class ExpandedSheetState implements DaySheetState {
    public final List<EventItem> events;

    public ExpandedSheetState(List<EventItem> eventItems) {
        this.events = eventItems;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpandedSheetState)) {
            return false;
        }
        // Equality defers to the lists, so two states holding equal lists are equal even when they
        // are different instances.
        if (!Intrinsics.areEqual(this.events, ((ExpandedSheetState) other).events)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences events, so the list must not be null.
        return this.events.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Expanded(events=").append(this.events).append(")").toString();
    }
}
