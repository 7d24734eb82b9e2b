/*
 * Hands out the shared ArtistSerializer instance through Artist's static Companion field.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;

public final class ArtistCompanion {
    public final KSerializer serializer() {
        return ArtistSerializer.INSTANCE;
    }
}
