/*
 * Holds one event record with an integer id, start and end date strings and a pickup-closed flag.
 * MerchEventSerializer2 builds these records, and MerchEventsResponse lists them. The constructor
 * takes the decoder's bit mask and refuses the object unless all four fields were read. Equality
 * compares every field, and hashing and the text form follow the same field order.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class MerchEvent2 {

    public final int id;

    public final String showStartDate;

    public final String showEndDate;

    public final boolean ftlPickupClosed;
    public static final MerchEventCompanion2 Companion = new MerchEventCompanion2();

    public MerchEvent2(int seenMask, int id, String showStartDate, String showEndDate, boolean ftlPickupClosed) {
        // all four fields are required
        if (15 != (seenMask & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 15, MerchEventSerializer2.descriptor);
            throw null;
        }
        this.id = id;
        this.showStartDate = showStartDate;
        this.showEndDate = showEndDate;
        this.ftlPickupClosed = ftlPickupClosed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MerchEvent2)) {
            return false;
        }
        MerchEvent2 merchEvent = (MerchEvent2) obj;
        if (this.id != merchEvent.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showStartDate, merchEvent.showStartDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showEndDate, merchEvent.showEndDate)) {
            return false;
        }
        if (this.ftlPickupClosed == merchEvent.ftlPickupClosed) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((id * 31 + start) * 31 + end) * 31 + flag in int arithmetic that
        // wraps on overflow. Boolean.hashCode gives 1231 for true and 1237 for false.
        int hash = ((Integer.hashCode(this.id) * 31 + this.showStartDate.hashCode()) * 31 + this.showEndDate.hashCode()) * 31;
        return Boolean.hashCode(this.ftlPickupClosed) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MerchEvent(id=");
        sb.append(this.id);
        sb.append(", showStartDate=");
        sb.append(this.showStartDate);
        sb.append(", showEndDate=");
        sb.append(this.showEndDate);
        sb.append(", ftlPickupClosed=");
        sb.append(this.ftlPickupClosed);
        sb.append(")");
        return sb.toString();
    }
}
