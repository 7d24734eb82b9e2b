package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * countryName and countryCode are string resource ids, so equality compares resource ints, not the displayed text.
 */
data class CountryOption(@StringRes val countryName: Int, @DrawableRes val imageRes: Int, @StringRes val countryCode: Int, val isoCode: String)
