/*
 * Read-only accessors shared by the PBRetPayload message and its Builder, so either can be read
 * the same way.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PBRetPayloadOrBuilder
        extends
        MessageLiteOrBuilder {

    ByteString getSecureToken();

    PBMetadata getMetadata();

    /**
     * Tells an unset metadata field apart from getMetadata's default instance.
     */
    boolean hasMetadata();

    boolean isInitialized();

    MessageLite getDefaultInstanceForType();
}
