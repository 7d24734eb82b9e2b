/*
 * An immutable event asking to open an artist page for a given event id and event name. Both
 * values are required to be non-null, and together they define value equality, hashing and the
 * text form.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class OpenArtistPage implements AppEvent {
    public final String eventId;
    public final String eventName;

    public OpenArtistPage(
        String eventId,
        String eventName
    ) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        this.eventId = eventId;
        this.eventName = eventName;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OpenArtistPage(eventId=");
        sb.append(this.eventId);
        sb.append(", eventName=");
        sb.append(this.eventName);
        sb.append(')');
        return sb.toString();
    }

    public int hashCode() {
        // The hash is 31 times the id's hash plus the name's hash, which matches equals comparing
        // both fields. No null guard is needed because the constructor rejects nulls.
        return (this.eventId.hashCode() * 31) + this.eventName.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This instanceof test also rejects null, and it means an OpenTicketPage holding the same
        // strings is never equal to this event.
        if (!(obj instanceof OpenArtistPage)) {
            return false;
        }
        OpenArtistPage openArtistPage = (OpenArtistPage) obj;
        return Intrinsics.areEqual(this.eventId, openArtistPage.eventId) && Intrinsics.areEqual(this.eventName, openArtistPage.eventName);
    }
}
