package com.dranotix.discoveryapi.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A named period of an event (public sale, a presale, visibility).
 */
@Parcelize
data class DiscoveryDateRange(
    val name: String? = null,
    val startDateTime: String? = null,
    val endDateTime: String? = null,
    val startTBD: Boolean? = null,
    val url: String? = null,
    val description: String? = null
) : Parcelable
