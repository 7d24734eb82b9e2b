package app.keys;

/**
 * Builder for a generated message.
 */
public final class KeyOptionsBuilder extends
        mk.h0_2 {
    public KeyOptionsBuilder(mk.k0_2 message) {
        super(message);
    }
}
