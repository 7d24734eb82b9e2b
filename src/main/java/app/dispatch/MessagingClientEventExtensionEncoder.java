/*
 * Encoder tied to the messagingClientEventExtension name; its static block builds that descriptor
 * without keeping it, and encoding ends in NullPointerException from throw null for a null value,
 * ClassCastException otherwise.
 */
package app.dispatch;

public final class MessagingClientEventExtensionEncoder
    implements ml.d_2 {
  public static final MessagingClientEventExtensionEncoder INSTANCE =
      new MessagingClientEventExtensionEncoder();

  static {
    ml.c_2.a("messagingClientEventExtension");
  }

  @Override
  public final void a(
          Object messagingClientEventExtension,
          Object objectEncoderContext) {
    if (messagingClientEventExtension == null) {
      throw null;
    }
    throw new ClassCastException();
  }
}
