/*
 * Gives out the EventClass serializer, read from a cached delegate held on EventClass.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;

public final class EventClassCompanion {
    public final KSerializer serializer() {
        return (KSerializer) EventClass.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
