package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import android.content.Context

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest

/**
 * Provides a Token from Play Integrity API.
 *
 * @property context The context used to initialize Play Integrity API; its application context is preferred when available.
 */
internal class PlayIntegrityTokenProvider(
    private val context: Context,
) : SafetixAttestationRemoteDataSource {

    /**
     * Only IntegrityServiceException is mapped to a specific error, so any other exception reaches the
     * caller.
     */
    override suspend fun getToken(nonce: String): BaseResult<String, DeviceBindingError> {
        return try {
            // Makes a null nonce fail fast, even though the String type does not allow null from
            // Kotlin callers.
            if (nonce == null) {
                throw NullPointerException("Null nonce")
            }
            val tokenRequest = IntegrityTokenRequest.builder().setNonce(nonce).build()
            // Falls back to the given context when it has no application context.
            val integrityClient = IntegrityManagerFactory.create(context.applicationContext ?: context)
            integrityClient.requestIntegrityToken(tokenRequest)
                .await()
                .token()
                .toSuccessResult()
        } catch (e: IntegrityServiceException) {
            // Keeps the integrity error code so callers can tell integrity failures apart.
            BaseResult.SpecificError(DeviceBindingError.PlayIntegrityError(e.errorCode))
        }
    }

    private companion object {
        const val CLOUD_PROJECT_NUMBER: Long = 297233611262L
    }
}
