/*
 * Returns the shared MerchEventSerializer2 instance as the serializer for MerchEvent2.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;

public final class MerchEventCompanion2 {
    public final kotlinx.serialization.KSerializer serializer() {
        return MerchEventSerializer2.INSTANCE;
    }
}
