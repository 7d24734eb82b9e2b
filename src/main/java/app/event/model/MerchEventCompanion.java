package app.event.model;

import serial.Serializer;

public final class MerchEventCompanion {
    public final Serializer serializer() {
        // Returns the single shared serializer.
        return MerchEventSerializer.INSTANCE;
    }
}
