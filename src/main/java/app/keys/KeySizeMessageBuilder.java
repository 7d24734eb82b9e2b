package app.keys;

/**
 * Builder for {@link KeySizeMessage}.
 */
public final class KeySizeMessageBuilder extends
    mk.h0_2 {
  public KeySizeMessageBuilder(mk.k0_2 message) {
    super(message);
  }
}
