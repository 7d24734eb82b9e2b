/*
 * Hands out the shared MerchProductsResponseSerializer instance through the response's static
 * Companion field.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;

public final class MerchProductsResponseCompanion {
    public final KSerializer serializer() {
        return MerchProductsResponseSerializer.INSTANCE;
    }
}
