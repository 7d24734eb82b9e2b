/*
 * Verifies an MFA token by delegating to the verifier of a newly built MFA component.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper

internal class ModernAccountsMFATokenVerifierWrapper(
        private val mfaComponentBuilder: MFAComponent.Builder
): DeviceTokenVerifierWrapper {
    /**
     * A fresh component is built on every call, and all three arguments are passed straight
     * through to verifyMFAToken.
     */
    override suspend fun getVerifiedMFAToken(apiKey: String, mfaToken: String, memberId: String) =
            mfaComponentBuilder
                    .build()
                    .mfaTokenVerifier()
                    .verifyMFAToken(apiKey, mfaToken, memberId)
}
