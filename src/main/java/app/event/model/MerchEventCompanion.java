/*
 * Hands out the shared MerchEventSerializer instance through MerchEvent's static Companion field.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;

public final class MerchEventCompanion {
    public final KSerializer serializer() {
        return MerchEventSerializer.INSTANCE;
    }
}
