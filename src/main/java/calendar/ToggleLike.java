/*
 * Calendar action carrying one event id. Two instances are equal exactly when their ids are equal,
 * and toString prints the id, e.g. ToggleLike(eventId=abc).
 */
package calendar;

import kotlin.jvm.internal.Intrinsics;


public final class ToggleLike implements CalendarAction {
    public final String eventId;

    public ToggleLike(String eventId) {
        this.eventId = eventId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleLike)) {
            return false;
        }
        return Intrinsics.areEqual(this.eventId, ((ToggleLike) obj).eventId);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Calls eventId.hashCode() directly, so this needs a non-null id, although equals accepts
        // null ids.
        return this.eventId.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("ToggleLike(eventId=").append(this.eventId).append(")").toString();
    }
}
