package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils

/**
 * Maps auth SDK member records onto the older login models; null strings become empty strings and
 * fields a backend lacks get fixed defaults.
 */
internal class DetailsMapper {
    fun toMemberRelatedAccounts(
        relatedAccounts: List<TMMemberInfo.MemberRelatedAccount>,
    ): List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> {
        // Keeps the input order; an empty list gives an empty list.
        return relatedAccounts.map {
            TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount(
                memberId = it.memberId ?: "",
                name = it.name ?: "",
                isCurrent = it.isCurrent,
                isDefault = it.isDefault,
            )
        }
    }

    /**
     * Host members carry no postal code or permissions here, so the permission flags are always
     * false.
     */
    fun toHostMemberInfo(hostMember: TMMemberInfo.HostMember): UserInfoManager.MemberInfo {
        return UserInfoManager.MemberInfo(
            displayName = CommonUtils.getNameString(
                hostMember.firstName ?: "",
                hostMember.lastName ?: "",
            ),
            firstName = hostMember.firstName ?: "",
            lastName = hostMember.lastName ?: "",
            email = hostMember.email ?: "",
            phone = hostMember.phone ?: "",
            postalCode = "",
            preferredLang = hostMember.preferredLang ?: "",
            memberId = hostMember.memberId ?: "",
            globalUserId = hostMember.globalUserId,
            hmcId = hostMember.hmacId,
            canResale = false,
            canTransfer = false,
            canRender = false,
            isTouAcceptanceRequired = false,
            isDoNotSell = hostMember.doNotSell,
            hostCountry = null,
            country = null,
        )
    }

    /**
     * Archtics is the only mapping that copies resale, transfer, render and terms-of-use flags; it
     * always builds a country, with empty id and name when absent.
     */
    fun toArchticsMemberInfo(archticsMember: TMMemberInfo.ArchticsMember): UserInfoManager.MemberInfo {
        return UserInfoManager.MemberInfo(
            displayName = CommonUtils.getNameString(
                archticsMember.firstName ?: "",
                archticsMember.lastName ?: "",
            ),
            firstName = archticsMember.firstName ?: "",
            lastName = archticsMember.lastName ?: "",
            email = archticsMember.email ?: "",
            phone = archticsMember.phone ?: "",
            postalCode = archticsMember.postalCode ?: "",
            preferredLang = "",
            memberId = archticsMember.memberId ?: "",
            globalUserId = "",
            hmcId = archticsMember.hmacId,
            canResale = archticsMember.canResale,
            canTransfer = archticsMember.canTransfer,
            canRender = archticsMember.canRender,
            isTouAcceptanceRequired = archticsMember.isTouAcceptanceRequired,
            isDoNotSell = archticsMember.doNotSell,
            hostCountry = null,
            country = TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country(
                countryId = archticsMember.country?.countryId ?: "",
                name = archticsMember.country?.name ?: "",
            ),
        )
    }

    /**
     * MFX uses familyName, phoneNumber, locale, systemUserId and hmacUserId in place of the usual
     * field names; a null doNotSell becomes false.
     */
    fun toMfxMemberInfo(mfxMember: TMMemberInfo.MfxMember) =
        UserInfoManager.MemberInfo(
            displayName = CommonUtils.getNameString(
                mfxMember.firstName ?: "",
                mfxMember.familyName ?: "",
            ),
            firstName = mfxMember.firstName ?: "",
            lastName = mfxMember.familyName ?: "",
            email = mfxMember.email ?: "",
            phone = mfxMember.phoneNumber ?: "",
            postalCode = "",
            preferredLang = mfxMember.locale ?: "",
            memberId = mfxMember.systemUserId ?: "",
            globalUserId = mfxMember.globalUserId,
            hmcId = mfxMember.hmacUserId,
            canResale = false,
            canTransfer = false,
            canRender = false,
            isTouAcceptanceRequired = false,
            isDoNotSell = mfxMember.doNotSell ?: false,
            hostCountry = null,
            country = null,
        )

    /**
     * SportXR carries its country as a name only, so it goes into hostCountry with countryId 0,
     * and country stays null.
     */
    fun toSportXRMemberInfo(sportXRMember: TMMemberInfo.SportXRMember) =
        UserInfoManager.MemberInfo(
            displayName = CommonUtils.getNameString(
                sportXRMember.firstName ?: "",
                sportXRMember.lastName ?: "",
            ),
            firstName = sportXRMember.firstName ?: "",
            lastName = sportXRMember.lastName ?: "",
            email = sportXRMember.email ?: "",
            phone = sportXRMember.phone ?: "",
            postalCode = sportXRMember.postalCode ?: "",
            preferredLang = "",
            memberId = sportXRMember.memberId ?: "",
            globalUserId = "",
            hmcId = "",
            canResale = false,
            canTransfer = false,
            canRender = false,
            isTouAcceptanceRequired = false,
            isDoNotSell = false,
            hostCountry = TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country(
                countryId = 0,
                name = sportXRMember.country ?: "",
            ),
            country = null,
        )
}
