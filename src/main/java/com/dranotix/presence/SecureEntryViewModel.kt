/*
 * Builds Base64 RET payloads from a Base64 token, an event key and a device key binding, then
 * publishes them repeatedly through a LiveData stream. createEncryptedRet wraps metadata without
 * an assertion, plus the decoded token, in a PBRetPayload protobuf. createSignedRet signs the
 * current timestamp with the device key and embeds that signature as the assertion, or falls back
 * to createEncryptedRet on any error result. startPollingRet runs one of these builders in a loop
 * and posts each result to retStream.
 */
package com.dranotix.presence

import com.dranotix.presence.base.BaseResult.GenericError
import com.dranotix.presence.base.BaseResult.NetworkError
import com.dranotix.presence.base.BaseResult.SpecificError
import com.dranotix.presence.base.BaseResult.Success
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase.DeviceKeyBindingData
import com.dranotix.presence.protobuf.PBRetPayload
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.toBase64
import com.dranotix.presence.util.toByteArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.protobuf.ByteString
import java.util.Calendar

class SecureEntryViewModel(
    private val signDeviceKeyUseCase: SignDeviceKeyUseCase,
    private val createRetMetadataUseCase: CreateRetMetadataUseCase,
    private val convertRetMetadataToProtobufUseCase: ConvertRetMetadataToProtobufUseCase,
) {
    /**
     * Only this class writes the stream, and outside code reads it through retStream.
     */
    private val _retStream = MutableLiveData<String>()

    val retStream: LiveData<String> = _retStream

    internal fun createEncryptedRet(
        token: String,
        eventKey: String,
        devicePublicKey: ByteArray,
        devicePublicKeySignature: ByteArray,
    ): String {
        // Integer division truncates to whole seconds since the epoch, so 5_999 ms becomes 5.
        val timeStampSecs = (Calendar.getInstance().timeInMillis / MILLIS_IN_SECS).toInt()
        val metadata = createRetMetadataUseCase(
            timeStampSecs, eventKey, DeviceKeyBindingData(
                publicKey = devicePublicKey,
                publicKeySignature = devicePublicKeySignature,
                assertion = null,
            )
        )

        // The token is decoded from Base64 into raw bytes for the protobuf, and the serialized
        // payload is Base64-encoded again for the returned string.
        return PBRetPayload.newBuilder()
            .setSecureToken(ByteString.copyFrom(token.fromBase64()))
            .setMetadata(convertRetMetadataToProtobufUseCase(metadata))
            .build()
            .toByteArray()
            .toBase64()
    }

    internal fun createSignedRet(
        token: String,
        eventKey: String,
        devicePublicKey: ByteArray,
        devicePublicKeySignature: ByteArray,
        key: SigningDeviceKey,
    ): String {
        val timeStampSecs = (Calendar.getInstance().timeInMillis / MILLIS_IN_SECS).toInt()
        // The same seconds value is both signed and placed in the metadata, so the assertion
        // covers exactly the timestamp sent with it.
        val signedResult = signDeviceKeyUseCase(key, timeStampSecs.toByteArray())

        // The when covers every BaseResult case, so it needs no else branch.
        return when (signedResult) {
            is Success -> {
                val metadata = createRetMetadataUseCase(
                    timeStampSecs, eventKey, DeviceKeyBindingData(
                        publicKey = devicePublicKey,
                        publicKeySignature = devicePublicKeySignature,
                        assertion = signedResult.value
                    )
                )

                PBRetPayload.newBuilder()
                    .setSecureToken(ByteString.copyFrom(token.fromBase64()))
                    .setMetadata(convertRetMetadataToProtobufUseCase(metadata))
                    .build()
                    .toByteArray()
                    .toBase64()
            }
            is GenericError,
            is NetworkError,
            is SpecificError -> {
                // An error result produces an unsigned payload instead of a failure. This path
                // reads the clock again, so its timestamp can differ from the one that was signed.
                createEncryptedRet(token, eventKey, devicePublicKey, devicePublicKeySignature)
            }
        }
    }

    /**
     * Emits a freshly built RET to [retStream] every [RET_POLLING_INTERVAL_MILLIS] in the given scope.
     */
    fun startPollingRet(data: RetPollingData, coroutineScope: CoroutineScope) {
        // The flow is cold and endless. Each call launches a separate collection in the scope that
        // runs until the scope is cancelled, so two calls give two loops posting to the same
        // stream. postValue lets that collection run on any thread of the scope's dispatcher.
        flow {
            while (true) {
                emit(
                    when (data) {
                        is RetPollingData.Default -> TODO("Logic needs to be moved from view to here")
                        is RetPollingData.Encrypted -> createEncryptedRet(
                            data.token,
                            data.eventKey,
                            data.devicePublicKey,
                            data.devicePublicKeySignature
                        )
                        is RetPollingData.Signed -> createSignedRet(
                            data.token,
                            data.eventKey,
                            data.devicePublicKey,
                            data.devicePublicKeySignature,
                            SigningDeviceKey(data.deviceKey.id, data.deviceKey.signatureAlgorithmName)
                        )
                    }
                )
                // The first payload is emitted immediately. Cancelling the scope ends the loop at
                // this suspension point.
                delay(RET_POLLING_INTERVAL_MILLIS)
            }
        }
            .onEach { _retStream.postValue(it) }
            .launchIn(coroutineScope)
    }

    companion object {
        private const val MILLIS_IN_SECS = 1000
        /**
         * 15 × 1000 = 15_000 ms, stored as a Long to match the parameter type of delay.
         */
        private const val RET_POLLING_INTERVAL_MILLIS = 15 * MILLIS_IN_SECS.toLong()
    }
}
