/*
 * Returns the shared MediaSerializer instance as the serializer for Media.
 */
package app.event.model;

public final class MediaCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MediaSerializer.INSTANCE;
    }
}
