/*
 * Immutable pair of two ints, merchItemId and priceCents, built through a constructor that
 * requires both bits of the seen mask. equals, hashCode and toString use both fields in
 * declaration order.
 */
package app.event.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;

@Serializable
public final class MerchProductVariants {
    public static final MerchProductVariantsCompanion Companion = new MerchProductVariantsCompanion();

    public final int merchItemId;

    public final int priceCents;

    public MerchProductVariants(int seen, int merchItemId, int priceCents) {
        // Both fields are required.
        if (3 != (seen & 3)) {
            // Example: seen 2 gives 2 & 3 = 2, not 3, so the missing merchItemId is reported
            // through the serializer's descriptor.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, MerchProductVariantsSerializer.descriptor);
            throw null;
        }
        this.merchItemId = merchItemId;
        this.priceCents = priceCents;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MerchProductVariants)) {
            return false;
        }
        MerchProductVariants merchProductVariants = (MerchProductVariants)obj;
        int otherMerchItemId = merchProductVariants.merchItemId;
        if (this.merchItemId != otherMerchItemId) {
            return false;
        }
        int priceCents = merchProductVariants.priceCents;
        if (this.priceCents != priceCents) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself; for example, merchItemId 4 and priceCents 250
        // hash to 4 × 31 + 250 = 374.
        int hashCode = Integer.hashCode(this.merchItemId) * 31;
        return Integer.hashCode(this.priceCents) + hashCode;
    }

    public String toString() {
        return "MerchProductVariants(merchItemId=" + this.merchItemId + ", priceCents=" + this.priceCents + ")";
    }
}
