/*
 * Holds one showing: an identifier, start and end times as longs, and a ticket link, all four
 * required. ShowingSerializer decodes the elements, tracks them in a mask and calls the masked
 * constructor, which throws if any element is missing. equals, hashCode and toString use the
 * element order id, start, end, link.
 */
package app.event.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class Showing {
    /**
     * Its serializer() returns ShowingSerializer.INSTANCE.
     */
    public static final ShowingCompanion Companion;
    public final String showingId;
    public final String showingTicketLink;
    public final long showingEndTime;
    public final long showingStartTime;

    static {
        Companion = new ShowingCompanion();
    }

    @Override
    public final boolean equals(Object other) {
        boolean b = false;
        if (this == other) {
            return true;
        }
        if (!(other instanceof Showing)) {
            return b;
        }
        final Showing showing = (Showing) other;
        // areEqual also handles null, though the constructor only completes when all four elements
        // were decoded.
        if (!Intrinsics.areEqual(this.showingId, showing.showingId)) {
            return b;
        }
        if (this.showingStartTime != showing.showingStartTime) {
            return b;
        }
        if (this.showingEndTime != showing.showingEndTime) {
            return b;
        }
        if (!Intrinsics.areEqual(this.showingTicketLink, showing.showingTicketLink)) {
            return b;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-fold in element order. For example, with both times 0 the result is
        // id.hashCode()*31*31*31 + showingTicketLink.hashCode(), since Long.hashCode(0) is 0.
        return (((this.showingId.hashCode() * 31 + Long.hashCode(this.showingStartTime)) * 31 + Long.hashCode(this.showingEndTime)) * 31) + this.showingTicketLink.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Showing(showingId=").append(this.showingId).append(", showingStartTime=").append(this.showingStartTime).append(", showingEndTime=").append(this.showingEndTime).append(", showingTicketLink=").append(this.showingTicketLink).append(')');
        return sb.toString();
    }

    /**
     * A mask of 15 covers bits 0-3. If any bit is clear, throwMissingFieldException throws before any field is
     * assigned.
     */
    public Showing(int i, long showingStartTime, long showingEndTime, String showingId, String showingTicketLink) {
        // all four elements are required
        if (!((i & 15) != 15)) {
            // The parameter order (i, start, end, id, link) differs from the element order, and
            // ShowingSerializer passes its locals to match.
            this.showingId = showingId;
            this.showingStartTime = showingStartTime;
            this.showingEndTime = showingEndTime;
            this.showingTicketLink = showingTicketLink;
        } else {
            // For example, a record without showing_end_time has mask 11, and 11 & 15 != 15 leads
            // here.
            PluginExceptionsKt.throwMissingFieldException(i, 15, ShowingSerializer.descriptor);
            throw null;
        }
    }
}
