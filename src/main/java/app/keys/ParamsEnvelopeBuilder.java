/*
 * Builder for ParamsEnvelope, made by its NEW_BUILDER case around the default instance.
 */
package app.keys;

public final class ParamsEnvelopeBuilder extends
        protobuf.GeneratedMessageLiteBuilder {
  public ParamsEnvelopeBuilder(protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
