/*
 * Day model for a date that has events, carrying the date, an icon URL that may be null, and the
 * day's event list. Equality, hashing and the "Booked(...)" text all cover these three fields.
 * DayCellClickAction casts a day to this type to reach its events.
 */
package calendar;

import java.time.LocalDate;
import java.util.List;

import eventmodel.EventItem;
import kotlin.jvm.internal.Intrinsics;


public final class BookedDay implements DayModel {
    public final LocalDate date;
    public final String iconUrl;
    public final List<EventItem> eventItems;

    public BookedDay(LocalDate localDate, String iconUrl, List<EventItem> eventItems) {
        this.date = localDate;
        this.iconUrl = iconUrl;
        this.eventItems = eventItems;
    }

    @Override
    public final LocalDate getDate() {
        return this.date;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((date * 31 + icon) * 31) + events, with a null iconUrl counting as
        // 0. Date and eventItems are dereferenced here, so they must not be null.
        int dateHash = this.date.hashCode() * 31;
        String iconUrl = this.iconUrl;
        return this.eventItems.hashCode() + ((dateHash + (iconUrl == null ? 0 : iconUrl.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Booked(date=").append(this.date).append(", iconUrl=").append(this.iconUrl).append(", eventItems=").append(this.eventItems).append(")").toString();
    }

    @Override
    public final boolean equals(Object other) {
        // Fields are compared in declaration order. Intrinsics.areEqual also treats two null
        // iconUrl values as equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookedDay)) {
            return false;
        }
        BookedDay bookedDay = (BookedDay) other;
        if (!Intrinsics.areEqual(this.date, bookedDay.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, bookedDay.iconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventItems, bookedDay.eventItems)) {
            return false;
        }
        return true;
    }
}
