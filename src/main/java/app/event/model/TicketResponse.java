/*
 * Wraps a tickets list for value comparison, stored in a field typed as Object. Equality, hashing
 * and the text form all delegate to that list.
 */
package app.event.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TicketResponse {

    /**
     * The constructor accepts only a List, although the field type allows any object.
     */
    public final Object tickets;

    public TicketResponse(List tickets) {
        this.tickets = tickets;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TicketResponse)) {
            return false;
        }
        TicketResponse ticketResponse = (TicketResponse) other;
        if (!Intrinsics.areEqual(this.tickets, ticketResponse.tickets)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws on a null tickets list, unlike equals, which goes through Intrinsics.areEqual.
        return this.tickets.hashCode();
    }

    @Override
    public final String toString() {
        return "TicketResponse(tickets=" + this.tickets + ")";
    }
}
