package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Metadata of a rotating entry token: format byte (field 1), the event TOTP (field 2) and the
 * device key binding (field 3). Written in the style of the lite messages beside it (no .proto
 * ships with the tree).
 */
public final class PBMetadata extends GeneratedMessageLite<PBMetadata, PBMetadata.Builder> {
    private PBMetadata() {
    }

    private ByteString retFormat_ = ByteString.EMPTY;
    private PBTotp totp_;
    private PBDeviceKeyBinding deviceKeyBinding_;

    public ByteString getRetFormat() {
        return retFormat_;
    }

    public PBTotp getTotp() {
        return totp_ == null ? PBTotp.getDefaultInstance() : totp_;
    }

    public PBDeviceKeyBinding getDeviceKeyBinding() {
        return deviceKeyBinding_ == null ? PBDeviceKeyBinding.getDefaultInstance() : deviceKeyBinding_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PBMetadata prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PBMetadata();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\n\u0002\t\u0003\t",
                        new Object[]{"retFormat_", "totp_", "deviceKeyBinding_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PBMetadata> parser = PARSER;
                if (parser == null) {
                    synchronized (PBMetadata.class) {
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

    private static final PBMetadata DEFAULT_INSTANCE;

    static {
        PBMetadata defaultInstance = new PBMetadata();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PBMetadata.class, defaultInstance);
    }

    public static PBMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PBMetadata> PARSER;

    public static Parser<PBMetadata> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PBMetadata, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setRetFormat(ByteString value) {
            copyOnWrite();
            value.getClass();
            instance.retFormat_ = value;
            return this;
        }

        public Builder setTotp(PBTotp value) {
            copyOnWrite();
            value.getClass();
            instance.totp_ = value;
            return this;
        }

        public Builder setDeviceKeyBinding(PBDeviceKeyBinding value) {
            copyOnWrite();
            value.getClass();
            instance.deviceKeyBinding_ = value;
            return this;
        }
    }
}
