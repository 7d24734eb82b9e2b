package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toGenericError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm

import org.bouncycastle.cert.jcajce.JcaCertStore
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder
import org.bouncycastle.cms.CMSProcessableByteArray
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder

import java.security.PrivateKey
import java.security.cert.X509Certificate

internal class CMSSignedDataGenerator {
    /**
     * Creates a PKCS#7 SignedData structure
     * using the provided [data] and signing using the provided [privateKey] and [signatureAlgorithm].
     *
     * @param data the data to be encoded in the SignedData.
     * @param privateKey the private key used to generate the signature.
     * @param signatureAlgorithm the signature algorithm used to generate the signature.
     * @param certificateChain the X.509 certificate chain included in the SignedData; the first entry is the signing certificate.
     *
     * @return the encoded SignedData structure.
     */
    fun sign(
        data: ByteArray,
        privateKey: PrivateKey,
        signatureAlgorithm: SignatureAlgorithm,
        certificateChain: List<X509Certificate>,
    ): BaseResult<ByteArray, DeviceBindingError> {
        // Any exception thrown while building or encoding, including an empty certificate chain at
        // index 0, is returned as a generic error rather than thrown.
        return try {
            val cmsContent = CMSProcessableByteArray(data)
            val contentSigner = JcaContentSignerBuilder(signatureAlgorithm.algorithmName).build(privateKey)
            val digestCalculatorProvider = JcaDigestCalculatorProviderBuilder().build()
            // The first certificate in the chain identifies the signer, so the chain must not be
            // empty and must start with the certificate for privateKey.
            val signingCertificate = JcaX509CertificateHolder(certificateChain[0])
            val signerInfoFactory = JcaSignerInfoGeneratorBuilder(digestCalculatorProvider)
            // The signer info ties the content signer to the signing certificate, so the key and
            // certificate must belong together.
            val signerInfo = signerInfoFactory.build(contentSigner, signingCertificate)
            val generator = org.bouncycastle.cms.CMSSignedDataGenerator()

            generator.addSignerInfoGenerator(signerInfo)
            // The whole chain, signing certificate included, is embedded so a verifier can build
            // the path without fetching certificates.
            generator.addCertificates(JcaCertStore(certificateChain))

            // The encoded ContentInfo bytes are the success value of the result.
            generator.generate(cmsContent, true).toASN1Structure().encoded.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }
}
