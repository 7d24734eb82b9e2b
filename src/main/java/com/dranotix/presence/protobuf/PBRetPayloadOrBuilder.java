package com.dranotix.presence.protobuf;

import xm.DefaultMessage;
import xm.MessageOrBuilderBase;
import xm.TicketImageSerializer;

public interface PBRetPayloadOrBuilder
        extends
        MessageOrBuilderBase {

    TicketImageSerializer getSecureToken();

    /**
     * Returns the default PBMetadata, never null, when unset; check hasMetadata instead.
     */
    PBMetadata getMetadata();

    boolean hasMetadata();

    boolean isInitialized();

    DefaultMessage getDefaultInstanceForType();
}
