package app.event.model;

/**
 * Hands out the shared MerchEventsResponseSerializer instance.
 */
public final class MerchEventsResponseCompanion {
    public final f20.c_2 serializer() {
        return MerchEventsResponseSerializer.INSTANCE;
    }
}
