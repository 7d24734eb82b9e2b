/*
 * Holds one int key size in a message type whose DEFAULT_INSTANCE, created once in the static
 * block, backs newBuilder, parseFrom and the d dispatch. The method d answers each requested
 * operation with a fresh instance, a builder bound to the default, field info, the default itself
 * or a lazily created shared parser.
 */
package app.keys;

/**
 * Generated message holding a single key size field.
 */
public final class KeySizeMessage extends
    mk.k0_2 {

  public static final int KEY_SIZE_FIELD_NUMBER = 1;
  private int keySize_;

  public static void setDefaultKeySize(KeySizeMessage msg) {
    // Writes the field in place on the given message; a new instance keeps the int default 0 until
    // this is called.
    msg.keySize_ = 64;
  }

  /**
   * <code>int32 key_size = 1;</code>
   * @return The keySize.
   */
  public final int getKeySize() {
    return keySize_;
  }

  public static KeySizeMessageBuilder newBuilder() {
    return (KeySizeMessageBuilder) DEFAULT_INSTANCE.c();
  }

  public static KeySizeMessage parseFrom(
          mk.l_2 data,
          mk.z_2 extensionRegistry)
      throws mk.r0_2 {
    return (KeySizeMessage) mk.k0_2.i(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object d(
      mk.j0_2 method) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeySizeMessage();
      }
      case NEW_BUILDER: {
        return new KeySizeMessageBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "keySize_",
          };
          String info =
              "";
          return new mk.q1_2(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        mk.l1_2 parser = PARSER;
        if (parser == null) {
          // Reading PARSER again under the class lock means only one parser is created even when
          // several threads see null at once.
          synchronized (KeySizeMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new mk.i0_2();
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    // Any method value without a case above ends here.
    throw new UnsupportedOperationException();
  }

  private static final KeySizeMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new KeySizeMessage();
    mk.k0_2.k(
        KeySizeMessage.class, DEFAULT_INSTANCE);
  }

  private static volatile mk.l1_2 PARSER;

}
