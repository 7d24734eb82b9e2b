/*
 * Holds one event record read from a serialized object with eighteen elements: identifiers, text,
 * links, a list of Showing values, optional tickets, an EventClass value, a start time and five
 * optional string extras. EventSerializer decodes the elements and records each one it sees as a
 * bit in a mask. It then passes that mask to the masked constructor, which checks the required
 * bits and fills absent optional fields with null or EventClass.NULL. The static childSerializers
 * table is shared with EventSerializer for the list and enum elements. equals, hashCode and
 * toString all walk the fields in serial element order.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Serializable
public final class Event2 {
    /**
     * Its serializer() returns EventSerializer.INSTANCE; it is assigned first in the static block,
     * before the serializer table is built.
     */
    public static final EventCompanion Companion;
    /**
     * Indexed by element position, with a length of 18 to match the descriptor. Only slot 8 (a
     * list of Showing) and slot 10 (the EventClass serializer) are filled, and EventSerializer
     * reads only those two slots.
     */
    public static final KSerializer[] childSerializers;
    public final String atVenuId;
    public final String colorHex;
    public final int eventCategory;
    public final String eventId;
    /**
     * Never null after construction: the constructor substitutes EventClass.NULL when element 10
     * was absent, and the serializer omits the element again when it holds that value.
     */
    public final EventClass eventClass;
    public final String eventBodyDecoded;
    public final String eventImage;
    public final String eventLink;
    public final List<Showing> eventShowings;
    public final String eventTagline;
    public final String eventTicketLink;
    public final String eventTitle;
    public final String eventUri;
    public final long firstStartTime;
    public final String genre;
    public final String squareImageUrl;
    /**
     * Null when the tickets element was absent; it can also be null when present, because it is
     * decoded as a nullable element.
     */
    public final TicketResponse tickets;
    public final String verticalImageUrl;

    static {
        Companion = new EventCompanion();
        // Built once at class load. Reading EventClass.Companion here initializes EventClass, so
        // loading Event2 also loads the enum and resolves its serializer.
        childSerializers = new KSerializer[]{null, null, null, null, null, null, null, null, new kotlinx.serialization.internal.ArrayListSerializer(ShowingSerializer.INSTANCE), null,
                EventClass.Companion.serializer(), null, null, null, null, null, null, null};
    }

    @Override
    public final boolean equals(Object other) {
        boolean b = false;
        if (this == other) {
            return true;
        }
        if (!(other instanceof Event2)) {
            return b;
        }
        // Fields are compared in element order, and the first mismatch returns false.
        // Intrinsics.areEqual treats two nulls as equal, so optional fields that are absent on
        // both sides match.
        final Event2 event = (Event2) other;
        if (!Intrinsics.areEqual(this.eventId, event.eventId)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.eventUri, event.eventUri)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.eventTitle, event.eventTitle)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.eventTagline, event.eventTagline)) {
            return b;
        }
        if (this.eventCategory != event.eventCategory) {
            return b;
        }
        if (!Intrinsics.areEqual(this.eventImage, event.eventImage)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.eventLink, event.eventLink)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.eventTicketLink, event.eventTicketLink)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.eventShowings, event.eventShowings)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.tickets, event.tickets)) {
            return b;
        }
        // Enum constants are singletons, so an identity comparison is enough.
        if (this.eventClass != event.eventClass) {
            return b;
        }
        if (this.firstStartTime != event.firstStartTime) {
            return b;
        }
        if (!Intrinsics.areEqual(this.eventBodyDecoded, event.eventBodyDecoded)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.verticalImageUrl, event.verticalImageUrl)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.squareImageUrl, event.squareImageUrl)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.atVenuId, event.atVenuId)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.genre, event.genre)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.colorHex, event.colorHex)) {
            return b;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold in element order. The required strings, the list and eventClass are
        // dereferenced directly, so they are assumed non-null here. Each nullable field adds 0
        // when it is null.
        int result = this.eventId.hashCode();
        // Only the multiplier 31 held in a local; it behaves the same as the literal used on the
        // earlier steps.
        int result2 = 31;
        result = result * 31 + this.eventUri.hashCode();
        result = result * 31 + this.eventTitle.hashCode();
        result = result * 31 + this.eventTagline.hashCode();
        result = result * 31 + this.eventCategory;
        result = result * 31 + this.eventImage.hashCode();
        result = result * 31 + this.eventLink.hashCode();
        result = result * 31 + this.eventTicketLink.hashCode();
        result = result * 31 + this.eventShowings.hashCode();
        // A non-null tickets value contributes the hash of its inner tickets member, not of the
        // TicketResponse itself.
        result = result * result2 + (this.tickets == null ? 0 : this.tickets.tickets.hashCode());
        result = result * result2 + this.eventClass.hashCode();
        // Folds two elements in one step: firstStartTime through Long.hashCode, which XORs the
        // high and low 32 bits (a value of 5 hashes to 5), then eventBodyDecoded.
        result = (result * result2 + Long.hashCode(this.firstStartTime)) * result2 + this.eventBodyDecoded.hashCode();
        result = result * result2 + (this.verticalImageUrl == null ? 0 : this.verticalImageUrl.hashCode());
        result = result * result2 + (this.squareImageUrl == null ? 0 : this.squareImageUrl.hashCode());
        result = result * result2 + (this.atVenuId == null ? 0 : this.atVenuId.hashCode());
        result = result * result2 + (this.genre == null ? 0 : this.genre.hashCode());
        result = result * result2 + (this.colorHex == null ? 0 : this.colorHex.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints under the label Event with fields in element order. A null optional field appears
        // as the text null, because StringBuilder.append writes null references that way.
        sb.append("Event(eventId=").append(this.eventId).append(", eventUri=").append(this.eventUri).append(", eventTitle=").append(this.eventTitle).append(", eventTagline=").append(this.eventTagline).append(", eventCategory=").append(this.eventCategory).append(", eventImage=").append(this.eventImage).append(", eventLink=").append(this.eventLink).append(", eventTicketLink=").append(this.eventTicketLink).append(", eventShowings=").append(this.eventShowings).append(", tickets=").append(this.tickets).append(", eventClass=").append(this.eventClass).append(", firstStartTime=").append(this.firstStartTime).append(", eventBodyDecoded=").append(this.eventBodyDecoded).append(", verticalImageUrl=").append(this.verticalImageUrl).append(", squareImageUrl=").append(this.squareImageUrl).append(", atVenuId=").append(this.atVenuId).append(", genre=").append(this.genre).append(", colorHex=").append(this.colorHex).append(')');
        return sb.toString();
    }

    /**
     * i is the presence mask from deserialization. A missing required bit makes throwMissingFieldException throw, and
     * the throw null after it is never reached.
     */
    public Event2(int i, String eventId, String eventUri, String eventTitle, String eventTagline, int eventCategory, String eventImage, String eventLink, String eventTicketLink, List<Showing> eventShowings, TicketResponse tickets, EventClass eventClass, long firstStartTime, String eventBodyDecoded, String verticalImageUrl, String squareImageUrl, String atVenuId, String genre, String colorHex) {
        // elements 0-8, 11 and 12 are required
        if (!((i & 6655) != 6655)) {
            // These are assigned without null checks; the mask test has already shown that each of
            // them was decoded.
            this.eventId = eventId;
            this.eventUri = eventUri;
            this.eventTitle = eventTitle;
            this.eventTagline = eventTagline;
            this.eventCategory = eventCategory;
            this.eventImage = eventImage;
            this.eventLink = eventLink;
            this.eventTicketLink = eventTicketLink;
            this.eventShowings = eventShowings;
            // Bit 9 (512) marks the tickets element as decoded. Without that bit the argument is
            // ignored and the field is set to null.
            if ((i & 512) == 0) {
                this.tickets = null;
            } else {
                this.tickets = tickets;
            }
            if ((i & 1024) == 0) {
                // An absent event_class becomes EventClass.NULL rather than null. This keeps
                // eventClass.hashCode() and the serializer's identity check against the default
                // working.
                this.eventClass = EventClass.NULL;
            } else {
                this.eventClass = eventClass;
            }
            // Copied unconditionally, because bits 11 and 12 are among the required bits checked
            // above.
            this.firstStartTime = firstStartTime;
            this.eventBodyDecoded = eventBodyDecoded;
            // Bits 13 to 17 guard the five nullable extras in the same way. For example, a mask of
            // 6655 | 65536 keeps only genre and leaves the other four extras null.
            if ((i & 8192) == 0) {
                this.verticalImageUrl = null;
            } else {
                this.verticalImageUrl = verticalImageUrl;
            }
            if ((i & 16384) == 0) {
                this.squareImageUrl = null;
            } else {
                this.squareImageUrl = squareImageUrl;
            }
            if ((i & 32768) == 0) {
                this.atVenuId = null;
            } else {
                this.atVenuId = atVenuId;
            }
            if ((i & 65536) == 0) {
                this.genre = null;
            } else {
                this.genre = genre;
            }
            if ((i & 131072) == 0) {
                this.colorHex = null;
            } else {
                this.colorHex = colorHex;
            }
        } else {
            // Names the missing elements by comparing i with 6655 against the descriptor. For
            // example, a record without first_start_time has mask 4607, and 4607 & 6655 != 6655
            // sends it here.
            PluginExceptionsKt.throwMissingFieldException(i, 6655, EventSerializer.descriptor);
            throw null;
        }
    }
}
