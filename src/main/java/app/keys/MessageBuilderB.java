/*
 * Builder type that forwards its default instance unchanged to GeneratedMessageLiteBuilder.
 */
package app.keys;

public final class MessageBuilderB extends
        protobuf.GeneratedMessageLiteBuilder {
  public MessageBuilderB(protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
