package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toGenericError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm

import cmsbuild.CmsBuilder
import cmsbuild.SignerInfoSettings

import cmscert.CertificateCollection
import cmscert.CertificateHolder

import cmsdigest.DigestProviderBuilder

import cmsgen.SignedAttributeGenerator
import cmsgen.SignedDataGenerator

import cmshelper.ProviderHelper

import cmsprovider.ProviderSource

import cmssigner.SignerInfoFactory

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
    ): BaseResult<*, *> {
        // Any exception thrown while building or encoding, including an empty certificate chain at
        // index 0, is returned as a generic error rather than thrown.
        return try {
            val cmsContent = CmsBuilder(data)
            val contentSigner = CmsBuilder(signatureAlgorithm.algorithmName).build(privateKey)
            val digestProviderBuilder = DigestProviderBuilder(11, false).also { it.helper = ProviderHelper(ProviderSource(26)) }
            val digestCalculatorProvider = DigestProviderBuilder(digestProviderBuilder, 10)
            // The first certificate in the chain identifies the signer, so the chain must not be
            // empty and must start with the certificate for privateKey.
            val signingCertificate = CertificateHolder(certificateChain[0])
            val attributeGenerator = SignedAttributeGenerator()
            val signerInfoFactory = SignerInfoFactory(6, false).also {
                it.settings = SignerInfoSettings(digestCalculatorProvider, attributeGenerator)
            }
            // The signer info ties the content signer to the signing certificate, so the key and
            // certificate must belong together.
            val signerInfo = signerInfoFactory.build(contentSigner, signingCertificate)
            val generator = SignedDataGenerator()

            generator.signerInfoGenerators.add(signerInfo)
            // The whole chain, signing certificate included, is embedded so a verifier can build
            // the path without fetching certificates.
            generator.addCertificates(CertificateCollection(certificateChain))

            // The encoded ContentInfo bytes are the success value of the result.
            generator.generate(cmsContent).contentInfo.encode().toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }
}
