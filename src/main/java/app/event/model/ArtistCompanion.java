package app.event.model;

import serial.Serializer;

public final class ArtistCompanion {
    public final Serializer serializer() {
        // Returns the single shared serializer.
        return ArtistSerializer.INSTANCE;
    }
}
