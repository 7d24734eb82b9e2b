/*
 * Hands out the shared AlertSerializer instance through Alert's static Companion field.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;

public final class AlertCompanion {
    public final KSerializer serializer() {
        return AlertSerializer.INSTANCE;
    }
}
