/*
 * An immutable event asking to open a ticket purchase for a tickets id and event name. Both values
 * must be non-null, and together they define value equality, hashing and the text form, in the
 * same shape as OpenArtistPage.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class OpenTicketPage implements AppEvent {
    public final String ticketsId;
    public final String eventName;

    public OpenTicketPage(
        String ticketsId,
        String eventName
    ) {
        Intrinsics.checkNotNullParameter(ticketsId, "ticketsId");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        this.ticketsId = ticketsId;
        this.eventName = eventName;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OpenTicketPage(ticketsId=");
        sb.append(this.ticketsId);
        sb.append(", eventName=");
        sb.append(this.eventName);
        sb.append(')');
        return sb.toString();
    }

    public int hashCode() {
        // The hash is 31 times the tickets id's hash plus the name's hash, which matches equals
        // using both fields. The constructor guarantees that neither field is null.
        return (this.ticketsId.hashCode() * 31) + this.eventName.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and other AppEvent types fail here. Even an OpenArtistPage with identical strings
        // is unequal, because equality needs this exact class.
        if (!(obj instanceof OpenTicketPage)) {
            return false;
        }
        OpenTicketPage openTicketPage = (OpenTicketPage) obj;
        return Intrinsics.areEqual(this.ticketsId, openTicketPage.ticketsId) && Intrinsics.areEqual(this.eventName, openTicketPage.eventName);
    }
}
