package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * id and code are string resource ids, so equality compares resource ints, not the displayed text.
 */
data class CountryOption(@StringRes val id: Int, @DrawableRes val icon: Int, @StringRes val code: Int, val iso: String)
