/*
 * Builder subclass that passes the given message to its superclass constructor.
 */
package app.keys;

public final class LegacyMessageBuilder extends mk.h0_2 {
    public LegacyMessageBuilder(mk.k0_2 message) {
        super(message);
    }
}
