/*
 * Day model for a date with no events. Equality, hashing and the "Empty(date=...)" text depend
 * only on the date.
 */
package calendar;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyDay implements DayModel {
    public final LocalDate date;

    public EmptyDay(LocalDate localDate) {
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
        return "Empty(date=" + this.date + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An EmptyDay never equals a BookedDay or an OutOfRangeDay, even when the dates match.
        if (!(other instanceof EmptyDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, ((EmptyDay) other).date)) {
            return false;
        }
        return true;
    }
}
