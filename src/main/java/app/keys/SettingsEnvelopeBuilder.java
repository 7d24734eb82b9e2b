/*
 * Builder for SettingsEnvelope, built from the default instance in SettingsEnvelope's NEW_BUILDER
 * case.
 */
package app.keys;

public final class SettingsEnvelopeBuilder extends
        protobuf.GeneratedMessageLiteBuilder {
  public SettingsEnvelopeBuilder(protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
