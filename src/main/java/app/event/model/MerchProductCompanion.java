package app.event.model;

/**
 * Hands out the shared MerchProductSerializer instance.
 */
public final class MerchProductCompanion {
    public final f20.c_2 serializer() {
        return MerchProductSerializer.INSTANCE;
    }
}
