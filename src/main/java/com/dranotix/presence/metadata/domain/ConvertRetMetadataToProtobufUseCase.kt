/*
 * Maps RetMetadata to PBMetadata. The format byte becomes a one-byte ByteString, the injected use
 * case converts the device key binding, and the event TOTP with its timestamp goes into a nested
 * PBTotp.
 */
package com.dranotix.presence.metadata.domain

import com.dranotix.presence.metadata.domain.model.RetMetadata
import com.dranotix.presence.protobuf.PBMetadata
import com.dranotix.presence.protobuf.PBTotp
import com.google.protobuf.ByteString

class ConvertRetMetadataToProtobufUseCase(
    private val convertDeviceKeyBindingToProtobufUseCase: ConvertDeviceKeyBindingToProtobufUseCase
) {

    /**
     * Each call builds a fresh message, so no state is kept between calls.
     */
    operator fun invoke(metadata: RetMetadata): PBMetadata =
        PBMetadata.newBuilder()
            .setRetFormat(ByteString.copyFrom(byteArrayOf(metadata.retFormat)))
            .setDeviceKeyBinding(convertDeviceKeyBindingToProtobufUseCase.invoke(metadata.deviceKeyBinding))
            .setTotp(
                PBTotp.newBuilder()
                    .setEventTotp(metadata.eventTOTP)
                    .setTimestamp(metadata.timestamp)
                    .build()
            )
            .build()
}
