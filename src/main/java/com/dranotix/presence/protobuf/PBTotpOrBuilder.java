/*
 * Read-only accessors shared by the PBTotp message and its Builder; unset integer fields read as
 * zero.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PBTotpOrBuilder
        extends
        MessageLiteOrBuilder {

    int getEventTotp();

    int getTimestamp();

    boolean isInitialized();

    MessageLite getDefaultInstanceForType();
}
