/*
 * Immutable pair of an int id and a boolean ftlPickupClosed, decoded by MerchEventSerializer. The
 * constructor requires both bits of the seen mask, and equals, hashCode and toString cover both
 * fields.
 */
package app.event.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;

@Serializable
public final class MerchEvent {
    public static final MerchEventCompanion Companion = new MerchEventCompanion();

    public final int id;

    public final boolean ftlPickupClosed;

    public MerchEvent(int seen, int id, boolean ftlPickupClosed) {
        // Both fields are required.
        if (3 != (seen & 3)) {
            // Example: seen 1 (only id read) gives 1 & 3 = 1, not 3, so the missing
            // ftlPickupClosed is reported.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, MerchEventSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.ftlPickupClosed = ftlPickupClosed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MerchEvent)) {
            return false;
        }
        MerchEvent merchEvent = (MerchEvent)obj;
        if (this.id != merchEvent.id) {
            return false;
        }
        if (this.ftlPickupClosed != merchEvent.ftlPickupClosed) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 × id plus Boolean.hashCode of the flag, which is 1231 for true and 1237
        // for false.
        int hashCode = Integer.hashCode(this.id) * 31;
        return Boolean.hashCode(this.ftlPickupClosed) + hashCode;
    }

    public String toString() {
        return "MerchEvent(id=" + this.id + ", ftlPickupClosed=" + this.ftlPickupClosed + ")";
    }
}
