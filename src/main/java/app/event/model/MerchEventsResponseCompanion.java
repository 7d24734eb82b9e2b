/*
 * Returns the shared MerchEventsResponseSerializer instance as the serializer for
 * MerchEventsResponse.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;

public final class MerchEventsResponseCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MerchEventsResponseSerializer.INSTANCE;
    }
}
