package app.event.model;

import serial.Serializer;

public final class MerchProductsResponseCompanion {
    /**
     * Returns the single shared serializer.
     */
    public final Serializer serializer() {
        return MerchProductsResponseSerializer.INSTANCE;
    }
}
