/*
 * Fetches SportXR member details on the IO dispatcher. It reads the stored SportXR access token
 * for apiKey from AuthRepository and passes it to UserDetailsRepository as the request header. A
 * missing token short-circuits to an error without any request.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.TraceLoggerHolder

internal class SportXRUserDetailsFetcher(
    private val userDetailsRepository: UserDetailsRepository,
    private val authRepository: AuthRepository,
    private val apiKey: String
) : UserDetailsFetcher {

    override suspend fun fetch(memberId: String): Either<Error, TMMemberInfo> = withContext(Dispatchers.IO) {
        val authData = authRepository.getAuthData(apiKey, AuthSource.SPORTXR, AuthRepository.AuthType.ACCESS_TOKEN)
        return@withContext if (authData != null) {
            // Sends a single SPORTXR header set carrying the token under "access-token-sportxr";
            // the repository's Either is returned as is.
            userDetailsRepository.fetchDetails(
                listOf(UserDetailsRepository.HeaderData(UserDetailsRepository.HeaderData.BackendType.SPORTXR,
                    mapOf("access-token-sportxr" to authData), null))
            )
        } else {
            // No token: log the trace and return an error with no details.
            TraceLoggerHolder.log()
            Either.Error(Error())
        }
    }
}
