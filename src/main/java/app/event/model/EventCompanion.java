/*
 * Returns the single EventSerializer instance used for Event2.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;

public final class EventCompanion {
    public final KSerializer<Event2> serializer() {
        return EventSerializer.INSTANCE;
    }
}
