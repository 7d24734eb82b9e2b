/*
 * Serializable record of one upcoming event shown by the next-up widget: a date, a title, an
 * optional image path and an event id. The public constructor rejects null date, title and id. The
 * serializer path requires all four fields to be present in the input. equals, hashCode and
 * toString each cover the same four fields.
 */
package app.nextup.widget;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class NextUpWidgetEvent {
    public static final NextUpWidgetEventCompanion Companion = new NextUpWidgetEventCompanion();

    public final String date;

    public final String eventTitle;

    public final String imagePath;

    public final String eventId;

    /**
     * imagePath is the only argument not null-checked, so it is the one field that may hold null.
     */
    public NextUpWidgetEvent(String date, String eventTitle, String imagePath, String eventId) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(eventTitle, "eventTitle");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        this.date = date;
        this.eventTitle = eventTitle;
        this.imagePath = imagePath;
        this.eventId = eventId;
    }

    // Used by the serializer; each bit of seenMask marks a field that was read.
    public NextUpWidgetEvent(String date, String eventTitle, String imagePath, String eventId, int seenMask) {
        // The mask 15 has bits 0 to 3 set, one for each field, so all four are required, imagePath
        // included. For example, a mask of 7 means eventId was never read, and the call below
        // throws.
        if (15 != (seenMask & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 15, NextUpWidgetEventSerializer.descriptor);
            throw null;
        }
        this.date = date;
        this.eventTitle = eventTitle;
        this.imagePath = imagePath;
        this.eventId = eventId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NextUpWidgetEvent)) {
            return false;
        }
        NextUpWidgetEvent nextUpWidgetEvent = (NextUpWidgetEvent) obj;
        return Intrinsics.areEqual(this.date, nextUpWidgetEvent.date) && Intrinsics.areEqual(this.eventTitle, nextUpWidgetEvent.eventTitle) && Intrinsics.areEqual(this.imagePath, nextUpWidgetEvent.imagePath) && Intrinsics.areEqual(this.eventId, nextUpWidgetEvent.eventId);
    }

    @Override
    public final int hashCode() {
        // Folds date, eventTitle, imagePath and eventId in that order with multiplier 31, counting
        // a null imagePath as 0. This keeps the hash consistent with equals over the same fields.
        return this.eventId.hashCode() + (((this.date.hashCode() * 31 + this.eventTitle.hashCode()) * 31) + (this.imagePath == null ? 0 : this.imagePath.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("NextUpWidgetEvent(date=").append(this.date).append(", eventTitle=").append(this.eventTitle)
                .append(", imagePath=").append(this.imagePath).append(", eventId=").append(this.eventId).append(")").toString();
    }
}
