/*
 * Three small interfaces for refreshing member details through a TMAuthentication client. The two
 * updater interfaces each offer a call for the current member and a call for a given member id.
 * The provider hands out an updater or null. Every call returns TMMemberInfo or null, so callers
 * must handle the case of no result.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo

/**
 * Refreshes the stored member details from the authentication SDK.
 */
interface UserInfoUpdater {
    fun updateUserInfo(authenticationSDKClient: TMAuthentication): TMMemberInfo?

    fun updateUserInfoByMemberId(authenticationSDKClient: TMAuthentication, memberId: String): TMMemberInfo?
}

/**
 * Hands out the [UserInfoUpdater] in use.
 */
interface UserInfoUpdaterProvider {
    fun getUserInfoUpdater(): UserInfoUpdater?
}

/**
 * Fetches the member details, for the last member asked for or for a given one.
 */
internal interface MemberDetailsUpdater {
    fun updateMemberDetails(authenticationSDKClient: TMAuthentication): TMMemberInfo?

    fun updateMemberDetailsByMemberId(authenticationSDKClient: TMAuthentication, memberId: String): TMMemberInfo?
}
