/*
 * Encodes a messaging client event extension by taking the event held in its field a and writing
 * it to the encoder context under the single static descriptor.
 */
package app.dispatch;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements ml.d_2 {
  public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
  public static final ml.c_2 descriptor;

  static {
    // The descriptor, named messagingClientEvent, carries one property built here with e set to 1
    // and stored under the pl.e_2 class key.
    a00.g_2 protobuf = a00.g_2.h();
    protobuf.e = 1;
    HashMap map = j9.a_2.u(pl.e_2.class, protobuf.b());
    descriptor = new ml.c_2("messagingClientEvent", j9.a_2.v(map));
  }

  @Override
  public final void a(Object messagingClientEventExtension, Object objectEncoderContext)
      throws IOException {
    bm.e_2 extension = (bm.e_2) messagingClientEventExtension;
    ml.e_2 context = (ml.e_2) objectEncoderContext;
    bm.d_2 messagingClientEvent = extension.a;
    context.a(descriptor, messagingClientEvent);
  }
}
