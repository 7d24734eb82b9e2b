/*
 * Turns a domain DeviceKeyBinding into a PBDeviceKeyBinding, and nests the format and device
 * signature inside a PBAssertion sub-message.
 */
package com.dranotix.presence.metadata.domain

import com.dranotix.presence.metadata.domain.model.DeviceKeyBinding
import com.dranotix.presence.protobuf.PBAssertion
import com.dranotix.presence.protobuf.PBDeviceKeyBinding
import com.google.protobuf.ByteString

class ConvertDeviceKeyBindingToProtobufUseCase {

    /**
     * ByteString.copyFrom copies each array into a new ByteString. A null deviceSignature becomes
     * an empty signature, and the single format byte becomes a one-byte ByteString.
     */
    operator fun invoke(deviceKeyBinding: DeviceKeyBinding): PBDeviceKeyBinding =
        PBDeviceKeyBinding.newBuilder()
            .setTimestamp(deviceKeyBinding.timestamp)
            .setDevicePublicKey(ByteString.copyFrom(deviceKeyBinding.devicePublicKey))
            .setDevicePublicKeySignature(ByteString.copyFrom(deviceKeyBinding.devicePublicKeySignature))
            .setAssertion(
                PBAssertion.newBuilder()
                    .setFormat(ByteString.copyFrom(byteArrayOf(deviceKeyBinding.format)))
                    .setSignature(ByteString.copyFrom(deviceKeyBinding.deviceSignature ?: byteArrayOf()))
                    .build()
            )
            .build()
}
