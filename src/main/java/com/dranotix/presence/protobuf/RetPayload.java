/*
 * Non-instantiable holder whose registerAllExtensions leaves the given registry unchanged.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.ExtensionRegistryLite;

public final class RetPayload {
    private RetPayload() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
