/*
 * Reads the certificate chain that the system key store holds for a device key, using the Base64
 * form of the key ID as the alias, the same alias under which the key pair was generated.
 * Non-X.509 certificates are dropped and the rest keep their order. A missing chain is turned into
 * a KeyStoreException, so it and every load or lookup failure come back as a generic error rather
 * than null.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import com.dranotix.authenticationsdk.internal.newarchitecture.base.toGenericError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

internal class SafetixDeviceCertificateChainGenerator(
    private val keyStoreProvider: SafetixSystemKeyStoreProvider,
) {
    operator fun invoke(deviceKeyId: ByteArray): BaseResult<SafetixDeviceCertificateChain, DeviceBindingError> {
        return try {
            val keyStore = keyStoreProvider.keyStore
            // The key store must be loaded before getCertificateChain; without this it throws
            // KeyStoreException.
            keyStore.load(null)

            // getCertificateChain returns null when no chain exists for the alias; that case is
            // reported as a KeyStoreException.
            val certChain = keyStore
                .getCertificateChain(deviceKeyId.toBase64())
                ?.filterIsInstance<X509Certificate>()
                ?: throw KeyStoreException("No certificate chain for device key")
            certChain.toSuccessResult()
        } catch (e: KeyStoreException) {
            e.toGenericError()
        } catch (e: IOException) {
            e.toGenericError()
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: CertificateException) {
            e.toGenericError()
        }
    }
}
