package com.dranotix.presence.protobuf;

import xm.DefaultMessage;
import xm.MessageOrBuilderBase;

public interface PBTotpOrBuilder
        extends
        MessageOrBuilderBase {

    /**
     * Returns 0 when unset, indistinguishable from an explicit zero.
     */
    int getEventTotp();

    int getTimestamp();

    boolean isInitialized();

    DefaultMessage getDefaultInstanceForType();
}
