/*
 * Contract for fetching member details from a TMApigeeConfig and a member id, giving Error or
 * TMMemberInfo; the configuration is passed on each call.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo

interface UserDetailsWrapper {
    suspend fun fetchDetails(
        configuration: TMApigeeConfig,
        memberId:String
    ): Either<Error, TMMemberInfo>

}
