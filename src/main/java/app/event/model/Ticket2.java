/*
 * Holds one ticket entry: a numeric id, a button label, an optional Media image, a title, a link,
 * a body and a long date. TicketSerializer decodes the elements into a mask and calls the masked
 * constructor. That constructor requires every element except the image and leaves the image null
 * when it was absent. equals, hashCode and toString work on the fields in element order.
 */
package app.event.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class Ticket2 {
    /**
     * Its serializer() returns TicketSerializer.INSTANCE.
     */
    public static final TicketCompanion Companion;
    public final int ticketId;
    public final String buttonLabel;
    public final String body;
    public final long date;
    /**
     * The only nullable field; it is null when the image element was absent or was decoded as
     * null.
     */
    public final Media image;
    public final String link;
    public final String title;

    static {
        Companion = new TicketCompanion();
    }

    @Override
    public final boolean equals(Object other) {
        boolean b = false;
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ticket2)) {
            return b;
        }
        final Ticket2 ticket = (Ticket2) other;
        // The int id is compared by value, and the image by its own equals through areEqual, which
        // also matches two nulls.
        if (this.ticketId != ticket.ticketId) {
            return b;
        }
        if (!Intrinsics.areEqual(this.buttonLabel, ticket.buttonLabel)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.image, ticket.image)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.title, ticket.title)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.link, ticket.link)) {
            return b;
        }
        if (!Intrinsics.areEqual(this.body, ticket.body)) {
            return b;
        }
        if (this.date != ticket.date) {
            return b;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result2 = 31;
        // Integer.hashCode returns the id itself, so for example an id of 7 starts the fold at 7 *
        // 31 + buttonLabel.hashCode().
        final int result = Integer.hashCode(this.ticketId) * result2 + this.buttonLabel.hashCode();
        final Media image = this.image;
        int thumb = 0;
        if (image != null) {
            // A non-null image contributes the hash of its urlThumb member, not of the Media
            // object; a null image adds 0.
            thumb = image.urlThumb.hashCode();
        }
        // Continues the 31-fold with title, link, body and finally the date through Long.hashCode.
        return (((((result * result2 + thumb) * result2 + this.title.hashCode()) * result2 + this.link.hashCode()) * result2 + this.body.hashCode()) * result2) + Long.hashCode(this.date);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints under the label Ticket, using id for ticketId.
        sb.append("Ticket(id=").append(this.ticketId).append(", buttonLabel=").append(this.buttonLabel).append(", image=").append(this.image).append(", title=").append(this.title).append(", link=").append(this.link).append(", body=").append(this.body).append(", date=").append(this.date).append(')');
        return sb.toString();
    }

    /**
     * A mask of 123 (0x7B) covers bits 0, 1 and 3-6, which is every element except bit 2, the
     * image. If any of those bits is missing, throwMissingFieldException throws.
     */
    public Ticket2(int i, int ticketId, String buttonLabel, Media image, String title, String link, String body, long date) {
        // every element except the image is required
        if (!((i & 123) != 123)) {
            this.ticketId = ticketId;
            this.buttonLabel = buttonLabel;
            // The image is set from the argument only when bit 2 is present. Otherwise it is null
            // regardless of what was passed.
            if ((i & 4) == 0) {
                this.image = null;
            } else {
                this.image = image;
            }
            this.title = title;
            this.link = link;
            this.body = body;
            this.date = date;
        } else {
            // For example, a record missing date has mask 59, and 59 & 123 != 123 leads here.
            PluginExceptionsKt.throwMissingFieldException(i, 123, TicketSerializer.descriptor);
            throw null;
        }
    }
}
