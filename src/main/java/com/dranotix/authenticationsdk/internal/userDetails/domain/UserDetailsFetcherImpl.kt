/*
 * Builds the request headers for the user-details call from stored auth data and hands the call to
 * UserDetailsRepository. fetch reads an access token and an HMAC id for each of HOST, ARCHTICS and
 * MFX from AuthRepository with the configured apiKey. It turns each present token into one
 * HeaderData entry and passes the list to fetchDetails. The reads and the call run on
 * Dispatchers.IO.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository.HeaderData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserDetailsFetcherImpl(
    private val userDetailsRepository: UserDetailsRepository,
    private val authRepository: AuthRepository,
    private val apiKey: String
) : UserDetailsFetcher {

    override suspend fun fetch(memberId:String): Either<Error, TMMemberInfo> = withContext(Dispatchers.IO) {

        val hostToken = authRepository.getAuthData(apiKey, AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN)
        val hostHmac = authRepository.getAuthData(apiKey, AuthSource.HOST,  AuthRepository.AuthType.HMAC_ID)

        val archticsToken = authRepository.getAuthData(apiKey, AuthSource.ARCHTICS, AuthRepository.AuthType.ACCESS_TOKEN)
        val archticsHmac = authRepository.getAuthData(apiKey, AuthSource.ARCHTICS, AuthRepository.AuthType.HMAC_ID)

        val mfxToken = authRepository.getAuthData(apiKey, AuthSource.MFX,  AuthRepository.AuthType.ACCESS_TOKEN)
        val mfxHmac = authRepository.getAuthData(apiKey, AuthSource.MFX, AuthRepository.AuthType.HMAC_ID)

        // Fails with an empty Error only if all three tokens are null or blank; one usable token
        // is enough, e.g. host null, archtics null and mfx set sends a single MICROFLEX entry.
        if(hostToken.isNullOrBlank() && mfxToken.isNullOrBlank() && archticsToken.isNullOrBlank()) {
            return@withContext Either.Error(
                Error()
            )
        }

        // Entries are added in HOST, ARCHTICS, MICROFLEX order; a backend is skipped when its
        // token is null, while a null HMAC id is passed along as it is.
        val headersData = mutableListOf<HeaderData>()
        hostToken?.let {
            headersData.add(
                HeaderData(
                    HeaderData.BackendType.HOST,
                    mapOf("Access-Token-Host" to hostToken),
                    hostHmac
                )
            )
        }

        archticsToken?.let {
            val map = hashMapOf(
                "Access-Token-Archtics" to archticsToken
            )

            // member-id goes only with the Archtics headers, and only when memberId is non-empty,
            // which is why this map is mutable.
            if(memberId.isNotEmpty()) {
                map["member-id"] = memberId
            }
            headersData.add(
                HeaderData(
                    HeaderData.BackendType.ARCHTICS,
                    map,
                    archticsHmac
                )
            )
        }

        mfxToken?.let {
            headersData.add(
                HeaderData(
                    HeaderData.BackendType.MICROFLEX,
                    mapOf("Access-Token-MFX" to mfxToken),
                    mfxHmac
                )
            )
        }
        return@withContext userDetailsRepository.fetchDetails(headersData)
    }
}
