/*
 * Returns the shared MerchProductVariantsSerializer instance as the serializer for
 * MerchProductVariants.
 */
package app.event.model;

public final class MerchProductVariantsCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MerchProductVariantsSerializer.INSTANCE;
    }
}
