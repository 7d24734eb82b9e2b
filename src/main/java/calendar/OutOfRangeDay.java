/*
 * Day model for a date outside the calendar's range. Equality, hashing and the
 * "OutOfRange(date=...)" text depend only on the date.
 */
package calendar;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class OutOfRangeDay implements DayModel {
    public final LocalDate date;

    public OutOfRangeDay(LocalDate localDate) {
        this.date = localDate;
    }

    @Override
    public final LocalDate getDate() {
        return this.date;
    }

    @Override
    public final int hashCode() {
        // Dereferences the date, so it must not be null.
        return this.date.hashCode();
    }

    @Override
    public final String toString() {
        return "OutOfRange(date=" + this.date + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another OutOfRangeDay can be equal, so an EmptyDay with the same date is not.
        if (!(other instanceof OutOfRangeDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, ((OutOfRangeDay) other).date)) {
            return false;
        }
        return true;
    }
}
