package com.dranotix.presence.signing.local

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.base.toGenericError
import com.dranotix.presence.base.toSuccessResult
import com.dranotix.presence.signing.data.model.local.DbKeyStoreSignature
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.util.toBase64

import result.PresenceResult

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
    private fun getPrivateKey(deviceKeyId: ByteArray): PresenceResult {
        try {

            val keyStore = keyStoreProvider.getKeyStore()
            // Loading with null is needed before any entry can be read; there is no stream or
            // password to pass.
            keyStore.load(null)
            // Entries are looked up under the Base64 form of the id bytes, so the same bytes must
            // have been used when the key was stored.
            val entryKey = toBase64(deviceKeyId)
            // A missing alias yields null and is returned as a success holding null; an entry of
            // another kind throws ClassCastException, caught below.
            val entry = keyStore.getEntry(entryKey, null) as KeyStore.PrivateKeyEntry?
            return toSuccessResult(entry?.privateKey)

        } catch (exception: IOException) {
            return toGenericError(exception)
        } catch (exception: NoSuchAlgorithmException) {
            return toGenericError(exception)
        } catch (exception: CertificateException) {
            return toGenericError(exception)
        } catch (exception: UnrecoverableEntryException) {
            return toGenericError(exception)
        } catch (exception: KeyStoreException){
            return toGenericError(exception)
        } catch (exception: ClassCastException) {
            return toGenericError(exception)
        }
    }


    override fun sign(key: DbDeviceKey, data: ByteArray): PresenceResult {
        try {
            // Only a successful lookup goes on to signing; every error result is passed back
            // unchanged.
            return when (val privateKeyResult = getPrivateKey(key.id)) {
                is BaseResult.Success -> {
                    val privateKey = privateKeyResult.value as PrivateKey?

                    require(privateKey != null)

                    // The algorithm name comes from the key, so it must match the type of the
                    // stored private key or initSign fails.
                    val signature = Signature.getInstance(key.signatureAlgorithmName)
                    signature.initSign(privateKey)
                    signature.update(data)
                    val signArray = signature.sign()
                    // The data that was signed is kept next to the signature and key so the caller
                    // can check or send all three together.
                    val deviceKeyToken = DbKeyStoreSignature(
                        signature = signArray,
                        dataToSign = data,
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
            return toGenericError(exception)
        } catch (exception: InvalidKeyException) {
            return toGenericError(exception)
        } catch (exception: SignatureException) {
            return toGenericError(exception)
        }
    }
}
