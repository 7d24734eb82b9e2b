/*
 * Read-only accessors shared by the PBAssertion message and its builder: four byte-string fields
 * plus default-instance and initialization checks.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PBAssertionOrBuilder extends MessageLiteOrBuilder {
    ByteString getAuthData();

    ByteString getClientDataJsonHash();

    @Override
    MessageLite getDefaultInstanceForType();

    ByteString getFormat();

    ByteString getSignature();

    boolean isInitialized();
}
