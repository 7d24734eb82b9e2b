/*
 * A serializable record of one date entry: its date text, its weekday and an event id.
 * NextUpWidgetDateSerializer builds one through the constructor that takes a mask of the fields it
 * read, while direct callers use the three-argument constructor.
 */
package app.nextup.widget;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class NextUpWidgetDate {
    public static final NextUpWidgetDateCompanion Companion = new NextUpWidgetDateCompanion();
    public final String date;
    public final String eventId;
    public final String weekDay;

    public NextUpWidgetDate(int seenMask, String date, String weekDay, String eventId) {
        // All three fields are required, so bits 0 to 2 must all be set.
        if (7 != (seenMask & 7)) {
            // For example, a mask of 5 (date and eventId read, weekDay not) gives 5 & 7 = 5, which
            // is not 7, so a missing-field exception is thrown against the descriptor.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, NextUpWidgetDateSerializer.descriptor);
            throw null;
        }
        this.date = date;
        this.weekDay = weekDay;
        this.eventId = eventId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NextUpWidgetDate)) {
            return false;
        }
        NextUpWidgetDate otherDate = (NextUpWidgetDate) other;
        // All three fields take part, the same three that hashCode combines.
        return Intrinsics.areEqual(this.date, otherDate.date) && Intrinsics.areEqual(this.weekDay, otherDate.weekDay) && Intrinsics.areEqual(this.eventId, otherDate.eventId);
    }

    @Override
    public final int hashCode() {
        // Folds as (date * 31 + weekDay) * 31 + eventId.
        return this.eventId.hashCode() + (this.date.hashCode() * 31 + this.weekDay.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("NextUpWidgetDate(date=").append(this.date).append(", weekDay=").append(this.weekDay).append(", eventId=").append(this.eventId).append(")").toString();
    }

    public NextUpWidgetDate(String date, String weekDay, String eventId) {
        // Only eventId is checked; date and weekDay are stored as given.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        this.date = date;
        this.weekDay = weekDay;
        this.eventId = eventId;
    }
}
