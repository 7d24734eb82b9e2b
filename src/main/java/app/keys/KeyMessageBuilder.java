package app.keys;

/**
 * Builder for a generated message.
 */
public final class KeyMessageBuilder extends
    mk.h0_2 {
  public KeyMessageBuilder(mk.k0_2 message) {
    super(message);
  }
}
