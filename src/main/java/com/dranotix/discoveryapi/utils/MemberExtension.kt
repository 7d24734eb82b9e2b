/*
 * Builds altered copies of member and attraction objects.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.mobile.discovery.data.MemberInfo

/**
 * Copies the member and puts token, or an empty string when token is null, in the sixth
 * constructor argument.
 */
internal fun MemberInfo.updateMemberInfo(token: String?) =
    MemberInfo(
        this.email, this.firstName, this.lastName, this.memberId, this.hmacId,
        token ?: "", this.hmacId, this.countryCode
    )

/**
 * Keeps only the ID and the new name; every other field becomes null.
 */
internal fun DiscoveryAttraction.updateEntity(name: String): DiscoveryAttraction =
    DiscoveryAttraction(
        this.discoveryID,
        null,
        name,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )
