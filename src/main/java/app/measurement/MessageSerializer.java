/*
 * Concrete MessageBuilder that only passes the given ProtoMessage to its superclass constructor.
 */
package app.measurement;

public final class MessageSerializer extends MessageBuilder {
  public MessageSerializer(ProtoMessage r) {
    super(r);
  }
}
