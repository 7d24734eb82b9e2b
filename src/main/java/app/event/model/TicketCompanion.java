package app.event.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the single shared serializer instance for Ticket2.
 */
public final class TicketCompanion {
    public final KSerializer serializer() {
        return TicketSerializer.INSTANCE;
    }
}
