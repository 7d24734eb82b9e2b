/*
 * Builder type whose constructor passes the given default instance to GeneratedMessageLiteBuilder.
 */
package app.keys;

public final class MessageBuilderA extends
        protobuf.GeneratedMessageLiteBuilder {
  public MessageBuilderA(protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
