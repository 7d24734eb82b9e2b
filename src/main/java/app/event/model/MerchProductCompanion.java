/*
 * Returns the shared MerchProductSerializer instance as the serializer for MerchProduct.
 */
package app.event.model;

public final class MerchProductCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MerchProductSerializer.INSTANCE;
    }
}
