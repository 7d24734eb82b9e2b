package com.dranotix.prepurchase.util

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

/**
 * The signed-in host member as the discovery page knows it, with the token it signs in with; no
 * host member, no page member. The page's market stands for the country.
 */
internal fun TMMemberInfo.toMemberInfo(accessToken: String?): MemberInfo? = hostMember?.let { host ->
    MemberInfo(
        email = host.email.orEmpty(),
        firstName = host.firstName.orEmpty(),
        lastName = host.lastName.orEmpty(),
        memberId = host.memberId.orEmpty(),
        hmacId = host.hMacId.orEmpty(),
        accessToken = accessToken.orEmpty(),
        deviceType = "ANDROID",
        countryCode = PrePurchaseSDK.currentMarketDomain.name
    )
}
