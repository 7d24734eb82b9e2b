/*
 * Fetches member details from the authentication SDK synchronously, blocking the calling thread
 * with runBlocking. The member id from the last by-id fetch that returned data is kept and reused
 * by the argument-less update, so the two methods share that state.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.util.UnauthorizedException
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

internal class MemberInfoUpdaterWithAuthSDK : MemberDetailsUpdater {
    /**
     * Starts empty and changes only when updateMemberDetailsByMemberId gets a non-null result.
     */
    private var lastMemberId: String = ""

    override fun updateMemberDetails(
        authenticationSDKClient: TMAuthentication,
    ): TMMemberInfo? =
        runBlocking(EmptyCoroutineContext) {
            (authenticationSDKClient.fetchUserDetails(lastMemberId)).let {
                when (it) {
                    is Either.Data -> it.data
                    is Either.Error -> if (it.error.code == 401) {
                        throw UnauthorizedException
                    } else {
                        null
                    }
                }
            }
        }

    override fun updateMemberDetailsByMemberId(
        authenticationSDKClient: TMAuthentication,
        memberId: String,
    ): TMMemberInfo? =
        runBlocking(EmptyCoroutineContext) {
            (authenticationSDKClient.fetchUserDetails(memberId)).getOrNull().also {
                if (it != null) {
                    lastMemberId = memberId
                }
            }
        }
}
