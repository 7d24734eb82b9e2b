package app.event.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the single shared serializer instance for Showing.
 */
public final class ShowingCompanion {
    public final KSerializer serializer() {
        return ShowingSerializer.INSTANCE;
    }
}
