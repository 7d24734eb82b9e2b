/*
 * Holds the options the pre-purchase screens are opened with and makes them Parcelable so they can
 * travel in a Bundle. Parcelize writes every property itself except MemberInfo, which the
 * @TypeParceler routes through MemberInfoParceler.
 */
package com.dranotix.prepurchase

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.mobile.discovery.data.MemberInfo
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * What the pre-purchase flow shows: the market (hostType), the artist or venue to open
 * (abstractEntity; none means discovery browsing), or a deep link path, plus toolbar and member
 * options. Passed to the fragments through TMPrePurchase.getPrePurchaseBundle.
 */
@Parcelize
@TypeParceler<MemberInfo?, TMPrePurchaseWebsiteConfiguration.MemberInfoParceler>()
data class TMPrePurchaseWebsiteConfiguration(
    val hostType: TMMarketDomain,
    val abstractEntity: DiscoveryAbstractEntity? = null,
    val showShareToolbarButton: Boolean = true,
    val brandName: String? = null,
    val memberInfo: MemberInfo? = null,
    val canShowCountryPickerBuilder: CanShowCountryPickerBuilder? = null,
    val deepLinkPath: String? = null,
) : Parcelable {

    /**
     * Tutorial shown with the country picker the first time; without tutorial data no dialog or
     * pointer is shown.
     */
    @Parcelize
    class CanShowCountryPickerBuilder(private val tutorialData: String? = null) : Parcelable {
        fun getTutorialData(): String? = tutorialData
    }

    /**
     * MemberInfo is a plain data class, so its fields are written one by one.
     */
    object MemberInfoParceler : Parceler<MemberInfo?> {
        /**
         * Reads in exactly the order write used: a presence flag, then eight strings passed by
         * position to the MemberInfo constructor. The field list in write therefore has to follow
         * that constructor's parameter order. Each string is asserted non-null on read.
         */
        override fun create(parcel: Parcel): MemberInfo? =
            if (parcel.readInt() == 0) null else MemberInfo(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )

        override fun MemberInfo?.write(parcel: Parcel, flags: Int) {
            // A 0 flag alone stands for null, and create then reads nothing further.
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // This order is the parcel format; reordering the list without changing create
                // would swap fields, for example email and firstName.
                listOf(email, firstName, lastName, memberId, hmacId, accessToken, deviceType, countryCode)
                    .forEach(parcel::writeString)
            }
        }
    }
}
