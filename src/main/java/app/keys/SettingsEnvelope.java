/*
 * Protobuf-lite message carrying an int version, a nested SettingsParams and a byte-string key
 * value, numbered 1 to 3. Static setters take the instance to change and reject null; getters
 * return fields as stored, except getParams, which swaps an unset value for SettingsParams'
 * default. The protobuf runtime calls dynamicMethod to make instances, builders, field metadata
 * and the lazily built parser, while newBuilder, parseFrom and getDefaultInstance all work from
 * the default instance registered at class load.
 */
package app.keys;

public final class SettingsEnvelope extends
        protobuf.GeneratedMessageLite {
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  /**
   * @return The version.
   */
  public final int getVersion() {
    return version_;
  }
  public static void clearVersion(SettingsEnvelope mInstance) {

    // Zero is the value a new instance starts with, so clearing restores that state.
    mInstance.version_ = 0;
  }

  public static final int PARAMS_FIELD_NUMBER = 2;
  private app.keys.SettingsParams params_;
  /**
   * @return The params, or the default params when none are set.
   */
  public final app.keys.SettingsParams getParams() {
    return params_ == null ? app.keys.SettingsParams.getDefaultInstance() : params_;
  }
  /**
   * @param value The params to set.
   */
  public static void setParams(SettingsEnvelope mInstance, app.keys.SettingsParams value) {
    value.getClass();  // force a NullPointerException
    mInstance.params_ = value;
  }

  public static final int KEY_VALUE_FIELD_NUMBER = 3;
  /**
   * Starts as the empty byte string, so getKeyValue never returns null.
   */
  private protobuf.ByteString keyValue_ = protobuf.ByteString.EMPTY;
  /**
   * @return The keyValue.
   */
  public final protobuf.ByteString getKeyValue() {
    return keyValue_;
  }
  /**
   * @param value The bytes to set.
   */
  public static void setKeyValue(
          SettingsEnvelope mInstance, protobuf.ByteString value) {
    // The dereference rejects null before keyValue_ changes.
    value.getClass();  // force a NullPointerException

    mInstance.keyValue_ = value;
  }

  public static SettingsEnvelope getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static SettingsEnvelopeBuilder newBuilder() {
    // The cast holds because the NEW_BUILDER case below returns a SettingsEnvelopeBuilder.
    return (SettingsEnvelopeBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static SettingsEnvelope parseFrom(
          protobuf.ByteString data,
          protobuf.ExtensionRegistryLite extensionRegistry)
          throws protobuf.InvalidProtocolBufferException {
    return (SettingsEnvelope) protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  @java.lang.Override
  public final Object dynamicMethod(
          protobuf.MethodToInvoke method) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SettingsEnvelope();
      }
      case NEW_BUILDER: {
        return new SettingsEnvelopeBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
        // Order and names mirror the three fields by number; renaming a field without updating
        // this array breaks the runtime's reflective lookup.
        Object[] objects = new Object[] {
                "version_",
                "params_",
                "keyValue_",
        };
        String info = "";
        return new protobuf.RawMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        protobuf.Parser mParser = PARSER;
        if (mParser == null) {
          synchronized (SettingsEnvelope.class) {
            mParser = PARSER;
            if (mParser == null) {
              mParser =
                      new protobuf.DefaultInstanceBasedParser();
              PARSER = mParser;
            }
          }
        }
        return mParser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Constant 1 reports the message as initialized, so the SET case has nothing to store.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final SettingsEnvelope DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SettingsEnvelope();
    protobuf.GeneratedMessageLite.registerDefaultInstance(
      SettingsEnvelope.class, DEFAULT_INSTANCE);

  }
  private static volatile protobuf.Parser PARSER;
}
