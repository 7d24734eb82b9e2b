/*
 * Builder subclass that passes the given message to its superclass constructor.
 */
package app.keys;

public final class MessageBuilder extends mk.h0_2 {
    public MessageBuilder(mk.k0_2 message) {
        super(message);
    }
}
