package app.event.model;

import f20.KSerializer;

/**
 * Returns the single shared serializer instance for Event2.
 */
public final class EventCompanion {
    public final KSerializer serializer() {
        return EventSerializer.INSTANCE;
    }
}
