/*
 * Converts member records from the authentication SDK into the login layer's MemberInfo and
 * related-account types, with one method per backend kind. Each method is a pure mapping with no
 * shared state. Nullable text fields become empty strings, and the display name is built by
 * CommonUtils.getNameString from the same first and last names. Fields a backend does not supply
 * get fixed defaults. Only the Archtics mapping carries real resale, transfer, render and
 * terms-of-use flags; the other mappings set them to false.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils

internal class DetailsMapper {
    /**
     * Maps each related account in order and keeps the list size. A null member id or name becomes
     * an empty string, while the current and default flags pass through unchanged.
     */
    fun toMemberRelatedAccounts(
        relatedAccounts: List<TMMemberInfo.MemberRelatedAccount>,
    ): List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> {
        return relatedAccounts.map {
            TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount(
                it.memberId ?: "",
                it.name ?: "",
                it.isCurrent,
                it.isDefault,
            )
        }
    }

    /**
     * Host members get a blank postal code and a null Archtics country. The global id, hmac id and
     * do-not-sell flag are copied as given.
     */
    fun toHostMemberInfo(hostMember: TMMemberInfo.HostMember): UserInfoManager.MemberInfo {
        return UserInfoManager.MemberInfo(
            name = CommonUtils.getNameString(
                hostMember.firstName ?: "",
                hostMember.lastName ?: "",
            ),
            firstName = hostMember.firstName ?: "",
            lastName = hostMember.lastName ?: "",
            email = hostMember.email ?: "",
            phone = hostMember.phone ?: "",
            postalCode = "",
            preferredLanguage = hostMember.preferredLang ?: "",
            localId = hostMember.memberId ?: "",
            globalId = hostMember.globalUserId,
            hmacId = hostMember.hMacId,
            canResell = false,
            canTransfer = false,
            canRender = false,
            isTouAcceptanceRequired = false,
            doNotSellFlag = hostMember.doNotSell,
            hostCountry = null,
            archticsCountry = null,
        )
    }

    /**
     * Builds archticsCountry even when the member has no country; in that case both its id and its
     * name are empty strings. preferredLanguage and globalId stay empty.
     */
    fun toArchticsMemberInfo(archticsMember: TMMemberInfo.ArchticsMember): UserInfoManager.MemberInfo {
        return UserInfoManager.MemberInfo(
            name = CommonUtils.getNameString(
                archticsMember.firstName ?: "",
                archticsMember.lastName ?: "",
            ),
            firstName = archticsMember.firstName ?: "",
            lastName = archticsMember.lastName ?: "",
            email = archticsMember.email ?: "",
            phone = archticsMember.phone ?: "",
            postalCode = archticsMember.postalCode ?: "",
            preferredLanguage = "",
            localId = archticsMember.memberId ?: "",
            globalId = "",
            hmacId = archticsMember.hMacId,
            canResell = archticsMember.canResale,
            canTransfer = archticsMember.canTransfer,
            canRender = archticsMember.canRender,
            isTouAcceptanceRequired = archticsMember.isTouAcceptanceRequired,
            doNotSellFlag = archticsMember.doNotSell,
            hostCountry = null,
            archticsCountry = TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country(
                archticsMember.country?.countryId ?: "",
                archticsMember.country?.name ?: "",
            ),
        )
    }

    /**
     * MFX names come from firstName and familyName, the phone from phoneNumber and the local id
     * from systemUserId. A null doNotSell is read as false.
     */
    fun toMfxMemberInfo(mfxMember: TMMemberInfo.MfxMember) =
        UserInfoManager.MemberInfo(
            name = CommonUtils.getNameString(
                mfxMember.firstName ?: "",
                mfxMember.familyName ?: "",
            ),
            firstName = mfxMember.firstName ?: "",
            lastName = mfxMember.familyName ?: "",
            email = mfxMember.email ?: "",
            phone = mfxMember.phoneNumber ?: "",
            postalCode = "",
            preferredLanguage = mfxMember.locale ?: "",
            localId = mfxMember.systemUserId ?: "",
            globalId = mfxMember.globalUserId,
            hmacId = mfxMember.hmacUserId,
            canResell = false,
            canTransfer = false,
            canRender = false,
            isTouAcceptanceRequired = false,
            doNotSellFlag = mfxMember.doNotSell ?: false,
            hostCountry = null,
            archticsCountry = null,
        )

    /**
     * SportXR gives only a country name, so it goes into a host country whose id is fixed at 0.
     * The hmac and global ids are empty, and every capability and the do-not-sell flag are false.
     */
    fun toSportXRMemberInfo(sportXRMember: TMMemberInfo.SportXRMember) =
        UserInfoManager.MemberInfo(
            name = CommonUtils.getNameString(
                sportXRMember.firstName ?: "",
                sportXRMember.lastName ?: "",
            ),
            firstName = sportXRMember.firstName ?: "",
            lastName = sportXRMember.lastName ?: "",
            email = sportXRMember.email ?: "",
            phone = sportXRMember.phone ?: "",
            postalCode = sportXRMember.postalCode ?: "",
            preferredLanguage = "",
            localId = sportXRMember.memberId ?: "",
            globalId = "",
            hmacId = "",
            canResell = false,
            canTransfer = false,
            canRender = false,
            isTouAcceptanceRequired = false,
            doNotSellFlag = false,
            hostCountry = TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country(
                0,
                sportXRMember.country ?: "",
            ),
            archticsCountry = null,
        )
}
