/*
 * Protobuf-lite message pairing an int version with a nested ParamsValue. Changes go through
 * static methods that take the target instance, while getters read fields directly and getParams
 * hides an unset field behind ParamsValue's default. The runtime drives construction, building and
 * parsing through dynamicMethod, all anchored on the default instance that the static block
 * registers when the class loads.
 */
package app.keys;

public final class ParamsEnvelope extends
        protobuf.GeneratedMessageLite {
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  /**
   * @return The version.
   */
  public final int getVersion() {
    return version_;
  }
  public static void clearVersion(ParamsEnvelope mInstance) {

    mInstance.version_ = 0;
  }

  public static final int PARAMS_FIELD_NUMBER = 2;
  private ParamsValue params_;
  /**
   * @return The params, or the default params when none are set.
   */
  public final ParamsValue getParams() {
    // Null here means unset, so readers get a default object instead of null.
    return params_ == null ? ParamsValue.getDefaultInstance() : params_;
  }
  /**
   * @param value The params to set.
   */
  public static void setParams(ParamsEnvelope mInstance, ParamsValue value) {
    // Dereferencing value throws before assignment, keeping null out of params_.
    value.getClass();  // force a NullPointerException
    mInstance.params_ = value;
  }

  public static ParamsEnvelopeBuilder newBuilder() {
    return (ParamsEnvelopeBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static ParamsEnvelope parseFrom(
          protobuf.ByteString data,
          protobuf.ExtensionRegistryLite extensionRegistry)
          throws protobuf.InvalidProtocolBufferException {
    return (ParamsEnvelope) protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  @java.lang.Override
  public final Object dynamicMethod(
          protobuf.MethodToInvoke method) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ParamsEnvelope();
      }
      case NEW_BUILDER: {
        return new ParamsEnvelopeBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
        // Names must match the field declarations and follow field-number order, version_ (1) then
        // params_ (2), because the runtime resolves them reflectively.
        Object[] objects = new Object[] {
                "version_",
                "params_",
        };
        String info = "";
        return new protobuf.RawMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        protobuf.Parser mParser = PARSER;
        // Double-checked locking on the volatile PARSER: re-reading under the class lock makes
        // racing threads share one parser.
        if (mParser == null) {
          synchronized (ParamsEnvelope.class) {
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
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    // Reached for any method value the switch does not handle.
    throw new UnsupportedOperationException();
  }

  private static final ParamsEnvelope DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ParamsEnvelope();
    protobuf.GeneratedMessageLite.registerDefaultInstance(
      ParamsEnvelope.class, DEFAULT_INSTANCE);

  }
  private static volatile protobuf.Parser PARSER;
}
