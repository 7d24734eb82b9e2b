package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.InputStream;
import java.nio.ByteBuffer;


public final class PBRetPayload extends
        GeneratedMessageLite<PBRetPayload, PBRetPayload.Builder> implements
        PBRetPayloadOrBuilder {
    private PBRetPayload() {
        this.secureToken_ = ByteString.EMPTY;
    }

    public static final int SECURETOKEN_FIELD_NUMBER = 1;
    private ByteString secureToken_;

    @Override
    public ByteString getSecureToken() {
        return secureToken_;
    }

    private void setSecureToken(ByteString value) {
        value.getClass();
        secureToken_ = value;
    }

    private void clearSecureToken() {
        secureToken_ = getDefaultInstance().getSecureToken();
    }

    public static final int METADATA_FIELD_NUMBER = 2;
    private PBMetadata metadata_;

    @Override
    public PBMetadata getMetadata() {
        return metadata_ == null ? PBMetadata.getDefaultInstance() : metadata_;
    }

    private void setMetadata(PBMetadata value) {
        value.getClass();
        metadata_ = value;
    }

    private void setMetadata(PBMetadata.Builder builderForValue) {
        metadata_ = builderForValue.build();
    }

    private void mergeMetadata(PBMetadata value) {
        value.getClass();
        if (metadata_ != null && metadata_ != PBMetadata.getDefaultInstance()) {
            metadata_ = PBMetadata.newBuilder(metadata_).mergeFrom(value)
                    .buildPartial();
        } else {
            metadata_ = value;
        }
    }

    private void clearMetadata() {
        metadata_ = null;
    }

    @Override
    public boolean hasMetadata() {
        return metadata_ != null;
    }

    public static PBRetPayload parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBRetPayload parseFrom(ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBRetPayload parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBRetPayload parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBRetPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBRetPayload parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBRetPayload parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBRetPayload parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBRetPayload parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBRetPayload parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input,
                extensionRegistry);
    }

    public static PBRetPayload parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBRetPayload parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PBRetPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0,
            Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] { "secureToken_",
                        "metadata_", };
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002"
                        + "\u0000\u0000\u0000\u0001\n\u0002\t";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info,
                        objects);
            }
            case NEW_MUTABLE_INSTANCE: {
                return new PBRetPayload();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PBRetPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    private static final PBRetPayload DEFAULT_INSTANCE;
    static {
        PBRetPayload defaultInstance = new PBRetPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PBRetPayload.class,
                defaultInstance);
    }

    public static PBRetPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser PARSER;

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PBRetPayload, Builder>
            implements PBRetPayloadOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public ByteString getSecureToken() {
            return instance.getSecureToken();
        }

        public Builder clearSecureToken() {
            copyOnWrite();
            instance.clearSecureToken();
            return this;
        }

        @Override
        public PBMetadata getMetadata() {
            return instance.getMetadata();
        }

        public Builder setMetadata(PBMetadata value) {
            copyOnWrite();
            instance.setMetadata(value);
            return this;
        }

        public Builder setMetadata(PBMetadata.Builder builderForValue) {
            copyOnWrite();
            instance.setMetadata(builderForValue);
            return this;
        }

        public Builder mergeMetadata(PBMetadata value) {
            copyOnWrite();
            instance.mergeMetadata(value);
            return this;
        }

        public Builder clearMetadata() {
            copyOnWrite();
            instance.clearMetadata();
            return this;
        }

        @Override
        public boolean hasMetadata() {
            return instance.hasMetadata();
        }

        public Builder setSecureToken(ByteString value) {
            copyOnWrite();
            instance.setSecureToken(value);
            return this;
        }
    }
}
