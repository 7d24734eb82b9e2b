/*
 * A one-field event holding a ticket URI string. A null URI is rejected at construction, and
 * equality, hashing and the text form all depend only on that string.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class OpenTicketsUri implements AppEvent {
    public final String ticketsUri;

    public OpenTicketsUri(
        String ticketsUri
    ) {
        Intrinsics.checkNotNullParameter(ticketsUri, "ticketsUri");
        this.ticketsUri = ticketsUri;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OpenTicketsUri(ticketsUri=");
        sb.append(this.ticketsUri);
        sb.append(')');
        return sb.toString();
    }

    public int hashCode() {
        return this.ticketsUri.hashCode();
    }

    public boolean equals(Object obj) {
        // The same instance returns true at once. Null or any other type fails the instanceof test
        // before the field is read.
        return this == obj || (obj instanceof OpenTicketsUri) && Intrinsics.areEqual(this.ticketsUri, ((OpenTicketsUri) obj).ticketsUri);
    }
}
