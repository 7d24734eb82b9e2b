package app.event.model;

/**
 * Hands out the shared MerchProductVariantsSerializer instance.
 */
public final class MerchProductVariantsCompanion {
    public final f20.c_2 serializer() {
        return MerchProductVariantsSerializer.INSTANCE;
    }
}
