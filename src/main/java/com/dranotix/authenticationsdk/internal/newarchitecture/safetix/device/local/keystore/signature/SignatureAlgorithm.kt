/*
 * Lists the signature algorithms a device key can use, each with its JCA signature name, COSE
 * identifier, curve, Keystore key algorithm and digest, and maps a COSE identifier back to its
 * entry.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature

import android.security.keystore.KeyProperties

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal enum class SignatureAlgorithm(
    val algorithmName: String,
    val coseAlgorithmIdentifier: Int,
    val curve: String,
    val encryptionAlgorithm: String,
    val digestAlgorithm: String
) {
    ES256(
        algorithmName = "SHA256withECDSA",
        coseAlgorithmIdentifier = -7,
        curve = "secp256r1",
        encryptionAlgorithm = KeyProperties.KEY_ALGORITHM_EC,
        digestAlgorithm = "SHA-256"
    );

    companion object {
        /**
         * Returns the first entry with a matching identifier as a success, so -7 gives ES256. Any
         * other value, such as -8, gives a GenericError instead.
         */
        fun fromCoseAlgorithmIdentifier(coseAlgorithmIdentifier: Int): BaseResult<SignatureAlgorithm, DeviceBindingError> {
            return SignatureAlgorithm.entries.firstOrNull { it.coseAlgorithmIdentifier == coseAlgorithmIdentifier }?.toSuccessResult()
                ?: BaseResult.GenericError("invalid cose algorithm id")
        }
    }
}
