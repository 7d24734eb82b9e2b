package com.dranotix.presence.protobuf;

import java.io.InputStream;
import java.nio.ByteBuffer;

import xm.b1;
import xm.e0_2;
import xm.m0_2;
import xm.m_2;
import xm.n0_2;
import xm.q0_2;
import xm.r0_2;
import xm.v_2;
import xm.y1_2;

public final class PBAssertion extends r0_2<PBAssertion, PBAssertion.Builder> implements PBAssertionOrBuilder {
    public static final int AUTHDATA_FIELD_NUMBER = 3;
    private static final PBAssertion DEFAULT_INSTANCE;
    public static final int CLIENTDATAJSONHASH_FIELD_NUMBER = 4;
    public static final int FORMAT_FIELD_NUMBER = 1;
    private static volatile y1_2<PBAssertion> PARSER = null;
    public static final int SIGNATURE_FIELD_NUMBER = 2;
    private m_2 authData_ = m_2.EMPTY;
    private m_2 clientDataJsonHash_ = m_2.EMPTY;
    private m_2 format_ = m_2.EMPTY;
    private m_2 signature_ = m_2.EMPTY;

    public static final class Builder extends m0_2<PBAssertion, Builder> implements PBAssertionOrBuilder {
        private Builder() {
            super(PBAssertion.DEFAULT_INSTANCE);
        }

        public Builder clearAuthData() {
            copyOnWrite();
            ((PBAssertion) this.instance).clearAuthData();
            return this;
        }

        public Builder clearClientDataJsonHash() {
            copyOnWrite();
            ((PBAssertion) this.instance).clearClientDataJsonHash();
            return this;
        }

        public Builder clearFormat() {
            copyOnWrite();
            ((PBAssertion) this.instance).clearFormat();
            return this;
        }

        public Builder clearSignature() {
            copyOnWrite();
            ((PBAssertion) this.instance).clearSignature();
            return this;
        }

        @Override
        public m_2 getAuthData() {
            return ((PBAssertion) this.instance).getAuthData();
        }

        @Override
        public m_2 getClientDataJsonHash() {
            return ((PBAssertion) this.instance).getClientDataJsonHash();
        }

        @Override
        public m_2 getFormat() {
            return ((PBAssertion) this.instance).getFormat();
        }

        @Override
        public m_2 getSignature() {
            return ((PBAssertion) this.instance).getSignature();
        }

        public Builder setAuthData(m_2 value) {
            copyOnWrite();
            ((PBAssertion) this.instance).setAuthData(value);
            return this;
        }

        public Builder setClientDataJsonHash(m_2 value) {
            copyOnWrite();
            ((PBAssertion) this.instance).setClientDataJsonHash(value);
            return this;
        }

        public Builder setFormat(m_2 value) {
            copyOnWrite();
            ((PBAssertion) this.instance).setFormat(value);
            return this;
        }

        public Builder setSignature(m_2 value) {
            copyOnWrite();
            ((PBAssertion) this.instance).setSignature(value);
            return this;
        }
    }

    static {
        PBAssertion DEFAULT_INSTANCE2 = new PBAssertion();
        DEFAULT_INSTANCE = DEFAULT_INSTANCE2;
        r0_2.registerDefaultInstance(PBAssertion.class, DEFAULT_INSTANCE2);
    }

    private PBAssertion() {
    }

    private void clearAuthData() {
        this.authData_ = getDefaultInstance().getAuthData();
    }

    private void clearClientDataJsonHash() {
        this.clientDataJsonHash_ = getDefaultInstance().getClientDataJsonHash();
    }

    private void clearFormat() {
        this.format_ = getDefaultInstance().getFormat();
    }

    private void clearSignature() {
        this.signature_ = getDefaultInstance().getSignature();
    }

    public static PBAssertion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PBAssertion prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PBAssertion parseDelimitedFrom(InputStream input) throws b1 {
        return (PBAssertion) r0_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBAssertion parseDelimitedFrom(InputStream input, e0_2 extensionRegistry) throws b1 {
        return (PBAssertion) r0_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBAssertion parseFrom(m_2 data) throws b1 {
        return (PBAssertion) r0_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBAssertion parseFrom(m_2 data, e0_2 extensionRegistry) throws b1 {
        return (PBAssertion) r0_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBAssertion parseFrom(byte[] data) throws b1 {
        return (PBAssertion) r0_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBAssertion parseFrom(byte[] data, e0_2 extensionRegistry) throws b1 {
        return (PBAssertion) r0_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBAssertion parseFrom(InputStream input) throws b1 {
        return (PBAssertion) r0_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBAssertion parseFrom(InputStream input, e0_2 extensionRegistry) throws b1 {
        return (PBAssertion) r0_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBAssertion parseFrom(ByteBuffer data) throws b1 {
        return (PBAssertion) r0_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBAssertion parseFrom(ByteBuffer data, e0_2 extensionRegistry) throws b1 {
        return (PBAssertion) r0_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBAssertion parseFrom(v_2 input) throws b1 {
        return (PBAssertion) r0_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBAssertion parseFrom(v_2 input, e0_2 extensionRegistry) throws b1 {
        return (PBAssertion) r0_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static y1_2<PBAssertion> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAuthData(m_2 value) {
        value.getClass();
        this.authData_ = value;
    }

    private void setClientDataJsonHash(m_2 value) {
        value.getClass();
        this.clientDataJsonHash_ = value;
    }

    private void setFormat(m_2 value) {
        value.getClass();
        this.format_ = value;
    }

    private void setSignature(m_2 value) {
        value.getClass();
        this.signature_ = value;
    }

    @Override
    public final Object dynamicMethod(q0_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PBAssertion();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\n\u0002\n\u0003\n\u0004\n", new Object[]{"format_", "signature_", "authData_", "clientDataJsonHash_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                y1_2<PBAssertion> parser = PARSER;
                if (parser == null) {
                    synchronized (PBAssertion.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new n0_2();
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

    @Override
    public m_2 getAuthData() {
        return this.authData_;
    }

    @Override
    public m_2 getClientDataJsonHash() {
        return this.clientDataJsonHash_;
    }

    @Override
    public m_2 getFormat() {
        return this.format_;
    }

    @Override
    public m_2 getSignature() {
        return this.signature_;
    }
}
