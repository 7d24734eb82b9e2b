/*
 * Value holder for the loaded overlay: the event, optional timetable data, an optional showings
 * list and the related events, with equals, hashCode and toString covering all four fields in that
 * order.
 */
package app.artist.overlay;

import java.util.ArrayList;
import java.util.List;

import eventmodel.EventItem;
import eventmodel.ShowingItem;
import kotlin.jvm.internal.Intrinsics;
import app.schedule.TimetableData;

public final class LoadedState implements EventState {
    public final EventItem eventItem;
    public final TimetableData merchEventItem;
    public final ArrayList<ShowingItem> showings;
    public final List<EventItem> relatedEvents;

    /**
     * eventItem and relatedEvents throw on null here; merchEventItem and showings may be null. The
     * showings list is stored as given, so later changes made to it by its owner change equality
     * and hash.
     */
    public LoadedState(EventItem eventItem, TimetableData merchEventItem, ArrayList<ShowingItem> showings, List<EventItem> relatedEvents) {
        Intrinsics.checkNotNullParameter(eventItem, "eventItem");
        Intrinsics.checkNotNullParameter(relatedEvents, "relatedEvents");
        this.eventItem = eventItem;
        this.merchEventItem = merchEventItem;
        this.showings = showings;
        this.relatedEvents = relatedEvents;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadedState)) {
            return false;
        }
        LoadedState loadedState = (LoadedState) obj;
        // Fields are compared in declaration order and the first mismatch returns false; identical
        // references have already returned true above.
        if (!Intrinsics.areEqual(this.eventItem, loadedState.eventItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.merchEventItem, loadedState.merchEventItem)) {
            return false;
        }
        // showings may be null, so it is compared null-safely here and hashed null-safely in hashCode.
        if (!Intrinsics.areEqual(this.showings, loadedState.showings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.relatedEvents, loadedState.relatedEvents)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash combines the fields with a multiplier of 31 and uses 0 for null fields: field
        // hashes 1, null, null, 1 give ((1*31+0)*31+0)*31+1 = 29792.
        int hashCode = this.eventItem.hashCode() * 31;
        int merchHash = (hashCode + (this.merchEventItem == null ? 0 : this.merchEventItem.hashCode())) * 31;
        int showingsHash = ((this.showings == null ? 0 : this.showings.hashCode()) + merchHash) * 31;
        return this.relatedEvents.hashCode() + showingsHash;
    }

    public final String toString() {
        // The output starts with "Loaded(" and names every field, printing null fields as "null".
        StringBuilder sb = new StringBuilder("Loaded(eventItem=");
        sb.append(this.eventItem);
        sb.append(", merchEventItem=");
        sb.append(this.merchEventItem);
        sb.append(", showings=");
        sb.append(this.showings);
        sb.append(", relatedEvents=");
        return sb.append(this.relatedEvents).append(")").toString();
    }
}
