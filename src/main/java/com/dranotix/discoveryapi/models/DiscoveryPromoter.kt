/*
 * Parcelable promoter of an event: id, name and description, each optional.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscoveryPromoter(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null
) : Parcelable
