package app.event.model;

import serial.Serializer;

public final class AlertCompanion {
    /**
     * Returns the single shared AlertSerializer.
     */
    public final Serializer serializer() {
        return AlertSerializer.INSTANCE;
    }
}
