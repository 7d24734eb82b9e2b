/*
 * Signs data with a private key held in a platform key store, acting as the local signing data
 * source. sign first looks up the key through getPrivateKey, which loads a fresh key store from
 * the provider and finds the entry whose alias is the Base64 form of the key id. It then signs
 * with the key's named algorithm and wraps the signature, data and key together. Each caught
 * checked exception from either step becomes a generic error result instead of being thrown.
 */
package com.dranotix.presence.signing.local

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.base.toGenericError
import com.dranotix.presence.base.toSuccessResult
import com.dranotix.presence.signing.data.model.local.DbKeyStoreSignature
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.util.toBase64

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

class DeviceBindingKeyStore(private val keyStoreProvider: SystemKeyStoreProvider) : DeviceSigningLocalDataSource {
    /**
     * Returns the entry's private key as the success value, or null when no entry exists under the
     * alias; key store and cast failures come back as generic errors.
     */
    private fun getPrivateKey(deviceKeyId: ByteArray): BaseResult<Any?, Nothing> {
        try {

            val keyStore = keyStoreProvider.getKeyStore()
            // Loading with a null stream initialises the store; without this step getEntry would
            // throw KeyStoreException.
            keyStore.load(null)
            val entryKey = deviceKeyId.toBase64()
            // An entry of another kind, such as a secret key entry, fails this cast and ends in
            // the ClassCastException branch.
            val entry = keyStore.getEntry(entryKey, null) as KeyStore.PrivateKeyEntry?
            return entry?.privateKey.toSuccessResult()

        } catch (exception: IOException) {
            return exception.toGenericError()
        } catch (exception: NoSuchAlgorithmException) {
            return exception.toGenericError()
        } catch (exception: CertificateException) {
            return exception.toGenericError()
        } catch (exception: UnrecoverableEntryException) {
            return exception.toGenericError()
        } catch (exception: KeyStoreException){
            return exception.toGenericError()
        } catch (exception: ClassCastException) {
            return exception.toGenericError()
        }
    }


    /**
     * Example: when no entry exists for the id, getPrivateKey succeeds with null, the require
     * below throws IllegalArgumentException, and the caller gets a generic error. Error results
     * from the lookup are passed through unchanged.
     */
    override fun sign(key: DbDeviceKey, data: ByteArray): BaseResult<Any?, Nothing> {
        try {
            return when (val privateKeyResult = getPrivateKey(key.id)) {
                is BaseResult.Success -> {
                    val privateKey = privateKeyResult.value as PrivateKey?

                    require(privateKey != null)

                    // An unknown algorithm name throws NoSuchAlgorithmException here, and a key
                    // that does not fit the algorithm fails in initSign with InvalidKeyException.
                    val signature = Signature.getInstance(key.signatureAlgorithmName)
                    signature.initSign(privateKey)
                    signature.update(data)
                    val signArray = signature.sign()
                    // The result carries the input data and the key alongside the signature, not
                    // only the signature bytes.
                    val deviceKeyToken = DbKeyStoreSignature(
                        signature = signArray,
                        signedData = data,
                        key = key
                    )
                    BaseResult.Success(deviceKeyToken)
                }
                is BaseResult.SpecificError -> privateKeyResult
                is BaseResult.GenericError -> privateKeyResult
                is BaseResult.NetworkError -> privateKeyResult
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (exception: NoSuchAlgorithmException) {
            return exception.toGenericError()
        } catch (exception: InvalidKeyException) {
            return exception.toGenericError()
        } catch (exception: SignatureException) {
            return exception.toGenericError()
        } catch (exception: IllegalArgumentException) {
            return exception.toGenericError()
        }
    }
}
