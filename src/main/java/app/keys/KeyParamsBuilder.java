package app.keys;

/**
 * Builder for a generated message.
 */
public final class KeyParamsBuilder extends
        mk.h0_2 {
    public KeyParamsBuilder(mk.k0_2 message) {
        super(message);
    }
}
