/*
 * Generates an EC signing key pair inside the key store named by the provider, stored under the
 * Base64 form of the device key ID. The algorithm, curve and digest come from SignatureAlgorithm.
 * The attestation challenge makes the Android key store attach an attestation certificate chain to
 * the key, which SafetixDeviceCertificateChainGenerator reads back under the same alias. Any
 * failure returns null, so the caller cannot see the cause.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec

internal class SafetixDeviceKeyPairGenerator(
    private val keyStoreProvider: SafetixSystemKeyStoreProvider,
) {

    /**
     * On API 30 and above this sets a zero timeout and allows strong biometrics or the device
     * credential; below API 30 the builder is returned unchanged.
     */
    private fun KeyGenParameterSpec.Builder.addUserAuthenticationParameters(): KeyGenParameterSpec.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setUserAuthenticationParameters(
                0,
                KeyProperties.AUTH_BIOMETRIC_STRONG or KeyProperties.AUTH_DEVICE_CREDENTIAL,
            )
        }
        return this
    }

    operator fun invoke(
        deviceKeyId: ByteArray,
        challenge: ByteArray,
        signatureAlgorithm: SignatureAlgorithm,
    ): KeyPair? {
        return try {
            // The provider is the key store's own name, so the key is created inside that store
            // and can be read back through it.
            val keyPairGenerator = KeyPairGenerator.getInstance(
                /* algorithm = */ signatureAlgorithm.encryptionAlgorithm,
                /* provider = */ keyStoreProvider.keyStoreName,
            )

            val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                /* keystoreAlias = */ deviceKeyId.toBase64(),
                /* purposes = */ KeyProperties.PURPOSE_SIGN,
            )
                .setAlgorithmParameterSpec(ECGenParameterSpec(signatureAlgorithm.curve))
                .setUserAuthenticationRequired(false)
                .setAttestationChallenge(challenge)
                .setDigests(signatureAlgorithm.digestAlgorithm)
                .addUserAuthenticationParameters()
                .build()

            // The spec must be applied before generateKeyPair; generating the pair creates the key
            // store entry and its certificate chain.
            keyPairGenerator.initialize(keyGenParameterSpec)

            keyPairGenerator.generateKeyPair()
        } catch (e: Exception) {
            null
        }
    }
}
