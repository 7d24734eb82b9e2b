/*
 * Models the signed-in member as Moshi parses it from JSON, and passes it between Android
 * components through @Parcelize. Each backend has its own nested member type with its own key
 * style. Every nested type is itself Parcelable, so the whole tree can be parcelled. Callers check
 * which sections are non-null to learn which backends have a member.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The signed-in member's details, one section per backend; a section is null when that backend has
 * no member. Read and written by the generated adapters beside this file.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class TMMemberInfo(
    val archticsMember: ArchticsMember? = null,
    val hostMember: HostMember? = null,
    @Json(name = "sportXrMember") val sportXRMember: SportXRMember? = null,
    val mfxMember: MfxMember? = null,
) : Parcelable {
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ArchticsMember(
        @Json(name = "member_id") val memberId: String?,
        @Json(name = "member_type") val memberType: String?,
        @Json(name = "can_edit") val canEdit: Boolean = false,
        @Json(name = "can_edit_password") val canEditPassword: Boolean = false,
        val email: String?,
        @Json(name = "first_name") val firstName: String?,
        @Json(name = "middle_name") val middleName: String?,
        @Json(name = "last_name") val lastName: String?,
        val phone: String?,
        @Json(name = "company_name") val companyName: String?,
        @Json(name = "postal_code") val postalCode: String?,
        @Json(name = "birth_date") val birthDate: String?,
        val gender: String?,
        val title: String?,
        @Json(name = "terms_of_use_version") val termsOfUseVersion: String?,
        @Json(name = "terms_of_use") val termsOfUse: String?,
        @Json(name = "is_terms_of_use_acceptance_required") val isTouAcceptanceRequired: Boolean = false,
        @Json(name = "can_transfer") val canTransfer: Boolean = false,
        @Json(name = "can_resale") val canResale: Boolean = false,
        @Json(name = "can_render") val canRender: Boolean = false,
        @Json(name = "has_inventory") val hasInventory: Boolean = false,
        @Json(name = "is_using_temporary_password") val isUsingTemporaryPassword: Boolean = false,
        @Json(name = "can_sit_with_friends_in_venue") val canSitWithFriendsInVenue: Boolean = false,
        @Json(name = "can_return_ticket_in_venue") val canReturnTicketInVenue: Boolean = false,
        @Json(name = "can_upgrade_in_venue") val canUpgradeInVenue: Boolean = false,
        val country: Country?,
        val doNotSell: Boolean = false,
        @Json(name = "member_related_accounts") val memberRelatedAccounts: List<MemberRelatedAccount> = emptyList(),
        @Json(ignore = true) val hMacId: String? = null,
    ) : Parcelable

    /**
     * Host keys are snake_case, including "do_not_sell". As in ArchticsMember, Moshi skips hMacId,
     * so it comes only from code.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class HostMember(
        @Json(name = "member_id") val memberId: String?,
        @Json(name = "first_name") val firstName: String?,
        @Json(name = "last_name") val lastName: String?,
        @Json(name = "preferred_lang") val preferredLang: String?,
        val email: String?,
        val phone: String?,
        @Json(name = "do_not_sell") val doNotSell: Boolean = false,
        @Json(name = "global_user_id") val globalUserId: String?,
        @Json(ignore = true) val hMacId: String? = null,
    ) : Parcelable

    /**
     * The id arrives under "id", and the other keys are camelCase as named. The section itself is
     * read from the key "sportXrMember", whose casing differs from the property's.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class SportXRMember(
        @Json(name = "id") val memberId: String?,
        val firstName: String?,
        val lastName: String?,
        val phone: String?,
        val email: String?,
        val postalCode: String?,
        val country: String?,
    ) : Parcelable

    /**
     * Every field defaults to null, so an empty JSON object parses. "given_name" fills firstName,
     * "family_name" fills familyName, and updatedAt is read as a Long number.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class MfxMember(
        val sub: Int? = null,
        @Json(name = "hmac_user_id") val hmacUserId: String? = null,
        val email: String? = null,
        @Json(name = "email_verified") val emailVerified: Boolean? = null,
        @Json(name = "phone_number") val phoneNumber: String? = null,
        @Json(name = "phone_number_verified") val phoneNumberVerified: Boolean? = null,
        @Json(name = "country_code") val countryCode: String? = null,
        @Json(name = "postal_code") val postalCode: String? = null,
        @Json(name = "given_name") val firstName: String? = null,
        @Json(name = "family_name") val familyName: String? = null,
        @Json(name = "do_not_sell") val doNotSell: Boolean? = null,
        @Json(name = "updated_at") val updatedAt: Long? = null,
        val locale: String? = null,
        @Json(name = "global_user_id") val globalUserId: String? = null,
        @Json(name = "system_user_id") val systemUserId: String? = null,
        @Json(ignore = true) val hMacId: String? = null,
    ) : Parcelable

    /**
     * One account linked to the member; isCurrent and isDefault read false when their keys are
     * absent.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class MemberRelatedAccount(
        @Json(name = "member_id") val memberId: String?,
        val name: String?,
        @Json(name = "is_current") val isCurrent: Boolean = false,
        @Json(name = "is_default") val isDefault: Boolean = false,
    ) : Parcelable

    /**
     * The member's country as an id and name pair, both nullable.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Country(
        @Json(name = "country_id") val countryId: String?,
        val name: String?,
    ) : Parcelable
}
