/*
 * Carries one parcelable drop-down choice that pairs a country label and an icon resource with its
 * market domain.
 */
package com.dranotix.prepurchase.data

import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import kotlinx.parcelize.Parcelize

@Parcelize
data class TMPrePurchaseDropDownItem(
    val country: String,
    val icon: Int,
    val marketDomain: TMMarketDomain
) : Parcelable
