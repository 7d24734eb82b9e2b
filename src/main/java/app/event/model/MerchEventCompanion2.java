package app.event.model;

/**
 * Hands out the shared MerchEventSerializer2 instance.
 */
public final class MerchEventCompanion2 {
    public final f20.c_2 serializer() {
        return MerchEventSerializer2.INSTANCE;
    }
}
