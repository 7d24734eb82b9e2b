/*
 * Creates, checks and uses device binding keys kept in the system key store, and reports every
 * outcome as a BaseResult. The key store alias for a key is always the Base64 form of its device
 * key ID, and the key pair generator and certificate chain generator use that same alias.
 * createDeviceKey generates a key pair under a new random ID, reads that key's certificate chain
 * and signs the UTF-8 integrity token as CMS signed data with the new private key. sign later
 * finds the private key again through the ID in DbDeviceKey and produces a raw signature.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult.GenericError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult.NetworkError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult.SpecificError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult.Success
import com.dranotix.authenticationsdk.internal.newarchitecture.base.isSuccess
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toGenericError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.DbKeyStoreSignature
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromUUID
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.security.SignatureException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.UUID

/**
 * The chain keeps the key store's order, with any non-X.509 certificates removed by
 * SafetixDeviceCertificateChainGenerator.
 */
internal typealias SafetixDeviceCertificateChain = List<X509Certificate>

internal class SafetixDeviceBindingKeyStore(
    private val cmsSignedDataGenerator: CMSSignedDataGenerator,
    private val keyPairGenerator: SafetixDeviceKeyPairGenerator,
    private val certificateChainGenerator: SafetixDeviceCertificateChainGenerator,
    private val keyStoreProvider: SafetixSystemKeyStoreProvider,
) : SafetixDeviceBindingLocalDataSource {

    // Returns Success(null) when the alias has no entry, so callers can tell an absent key from a
    // failure. An entry that is not a private key entry throws ClassCastException, which is
    // reported as a generic error.
    private fun getPrivateKey(deviceKeyId: ByteArray): BaseResult<PrivateKey?, DeviceBindingError> {
        return try {
            val keyStore = keyStoreProvider.keyStore
            // The key store must be loaded before getEntry; an unloaded KeyStore throws
            // KeyStoreException.
            keyStore.load(null)

            val keyPair = keyStore.getEntry(deviceKeyId.toBase64(), null) as KeyStore.PrivateKeyEntry?
            keyPair?.privateKey.toSuccessResult()
        } catch (e: IOException) {
            e.toGenericError()
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: CertificateException) {
            e.toGenericError()
        } catch (e: UnrecoverableEntryException) {
            e.toGenericError()
        } catch (e: KeyStoreException) {
            e.toGenericError()
        } catch (e: ClassCastException) {
            e.toGenericError()
        }
    }

    override fun createDeviceKey(
        challenge: ByteArray,
        signatureAlgorithm: SignatureAlgorithm,
        integrityToken: String,
    ): BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError> {
        return try {
            // Each call gets a new random ID, so repeated calls create separate aliases and never
            // overwrite an earlier key.
            val deviceKeyId = UUID.randomUUID().fromUUID()
            // Returns null on any generation failure instead of throwing.
            val keyPair = keyPairGenerator(deviceKeyId, challenge, signatureAlgorithm)

            // The chain is read under the same alias the key was just generated under, so this
            // step must come after generation. If generation failed, this lookup usually fails
            // first and its generic error is returned before the null check below is reached.
            when (val certificateChain = certificateChainGenerator(deviceKeyId)) {
                is Success -> {
                    val certificateChainValue = certificateChain.value
                    // A missing key pair or private key yields a generic error
                    keyPair?.private?.let { privateKey ->
                        val signatureResult = cmsSignedDataGenerator.sign(
                            data = integrityToken.toByteArray(charset = Charsets.UTF_8),
                            privateKey = privateKey,
                            signatureAlgorithm = signatureAlgorithm,
                            certificateChain = certificateChainValue,
                        )
                        when (signatureResult) {
                            is Success -> {
                                // Holds only the ID and the algorithm; the private key stays in
                                // the key store and is looked up again by this ID in sign.
                                val dbDeviceKey = DbDeviceKey(
                                    deviceKeyId = deviceKeyId,
                                    signatureAlgorithm = signatureAlgorithm,
                                )
                                Pair(dbDeviceKey, signatureResult.value).toSuccessResult()
                            }
                            is SpecificError -> signatureResult
                            is GenericError -> signatureResult
                            is NetworkError -> signatureResult
                        }
                    } ?: GenericError()
                }
                is SpecificError -> certificateChain
                is GenericError -> certificateChain
                is NetworkError -> certificateChain
            }
        } catch (e: Exception) {
            // Any other exception, including a runtime one, becomes a generic error rather than
            // propagating.
            e.toGenericError()
        }
    }

    // False both when no key exists and when the lookup failed, so a key store error reads as an
    // absent key.
    override fun doesPrivateKeyExist(deviceKeyId: ByteArray): Boolean {
        val privateKey = getPrivateKey(deviceKeyId)
        return privateKey is Success && privateKey.value != null
    }

    override fun sign(key: DbDeviceKey, data: ByteArray): BaseResult<DbKeyStoreSignature, DeviceBindingError> {
        return try {
            val signature = when (val privateKey = getPrivateKey(key.deviceKeyId)) {
                is Success -> {
                    val actualPrivateKey = privateKey.value
                    // Throws IllegalArgumentException when the key is absent; that exception is
                    // caught below and returned as a generic error.
                    require(actualPrivateKey != null)

                    // initSign, then update, then sign is the order java.security.Signature
                    // requires; calling sign without initSign throws SignatureException.
                    val signer = Signature.getInstance(key.signatureAlgorithm.algorithmName)
                    signer.initSign(actualPrivateKey)
                    signer.update(data)
                    val signedValue = signer.sign()

                    // Carries the input data and key alongside the signature, so the caller can
                    // match each signature to what was signed and which key signed it.
                    val result = DbKeyStoreSignature(
                        signature = signedValue,
                        signedData = data,
                        key = key,
                    )

                    Success(result)
                }
                is SpecificError -> privateKey
                is GenericError -> privateKey
                is NetworkError -> privateKey
            }

            signature
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: InvalidKeyException) {
            e.toGenericError()
        } catch (e: SignatureException) {
            e.toGenericError()
        } catch (e: IllegalArgumentException) {
            // Reached when require finds no private key for the ID.
            e.toGenericError()
        }
    }
}
