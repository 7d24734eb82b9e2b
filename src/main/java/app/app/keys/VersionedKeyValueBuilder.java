/*
 * Builder type that VersionedKeyValue's NEW_BUILDER request creates from the default instance.
 */
package app.keys;

public final class VersionedKeyValueBuilder extends mk.h0_2 {
    public VersionedKeyValueBuilder(mk.k0_2 message) {
        super(message);
    }
}
