package com.dranotix.presence.protobuf;

import xm.m_2;
import xm.r1_2;
import xm.s1_2;

/**
 * Implemented by PBAssertion and its Builder, so both are read alike.
 */
public interface PBAssertionOrBuilder extends s1_2 {
    m_2 getAuthData();

    m_2 getClientDataJsonHash();

    @Override
    r1_2 getDefaultInstanceForType();

    m_2 getFormat();

    m_2 getSignature();

    boolean isInitialized();
}
