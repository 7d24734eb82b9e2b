package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * The binding of the device key: timestamp (field 1), device public key (2), its signature (3) and
 * the device's assertion (4). Written in the style of the lite messages beside it.
 */
public final class PBDeviceKeyBinding extends GeneratedMessageLite<PBDeviceKeyBinding, PBDeviceKeyBinding.Builder> {
    private PBDeviceKeyBinding() {
    }

    private int timestamp_;
    private ByteString devicePublicKey_ = ByteString.EMPTY;
    private ByteString devicePublicKeySignature_ = ByteString.EMPTY;
    private PBAssertion assertion_;

    public int getTimestamp() {
        return timestamp_;
    }

    public ByteString getDevicePublicKey() {
        return devicePublicKey_;
    }

    public ByteString getDevicePublicKeySignature() {
        return devicePublicKeySignature_;
    }

    public PBAssertion getAssertion() {
        return assertion_ == null ? PBAssertion.getDefaultInstance() : assertion_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PBDeviceKeyBinding();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000b\u0002\n\u0003\n\u0004\t",
                        new Object[]{"timestamp_", "devicePublicKey_", "devicePublicKeySignature_", "assertion_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PBDeviceKeyBinding> parser = PARSER;
                if (parser == null) {
                    synchronized (PBDeviceKeyBinding.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final PBDeviceKeyBinding DEFAULT_INSTANCE;

    static {
        PBDeviceKeyBinding defaultInstance = new PBDeviceKeyBinding();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PBDeviceKeyBinding.class, defaultInstance);
    }

    public static PBDeviceKeyBinding getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PBDeviceKeyBinding> PARSER;

    public static Parser<PBDeviceKeyBinding> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PBDeviceKeyBinding, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTimestamp(int value) {
            copyOnWrite();
            instance.timestamp_ = value;
            return this;
        }

        public Builder setDevicePublicKey(ByteString value) {
            copyOnWrite();
            value.getClass();
            instance.devicePublicKey_ = value;
            return this;
        }

        public Builder setDevicePublicKeySignature(ByteString value) {
            copyOnWrite();
            value.getClass();
            instance.devicePublicKeySignature_ = value;
            return this;
        }

        public Builder setAssertion(PBAssertion value) {
            copyOnWrite();
            value.getClass();
            instance.assertion_ = value;
            return this;
        }
    }
}
