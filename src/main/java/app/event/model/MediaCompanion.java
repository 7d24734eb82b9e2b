package app.event.model;

/**
 * Hands out the shared MediaSerializer instance.
 */
public final class MediaCompanion {
    public final f20.c_2 serializer() {
        return MediaSerializer.INSTANCE;
    }
}
