/*
 * Holds optional, parcelable country selector settings: a per-market flag map and an overall
 * enabled switch.
 */
package com.dranotix.prepurchase

import android.os.Parcelable

import com.dranotix.discoveryapi.enums.TMMarketDomain

import kotlinx.parcelize.Parcelize

@Parcelize
data class TMPrePurchaseCountryConfiguration(
    val countrySelectorMap: Map<TMMarketDomain, Boolean>? = null,
    val isCountrySelectorEnabled: Boolean? = null,
): Parcelable
