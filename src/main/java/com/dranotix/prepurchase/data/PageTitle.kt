package com.dranotix.prepurchase.data

import json.JsonKey

/**
 * The JSON key "localizedTitle" maps to the property title.
 */
data class PageTitle(
    @JsonKey("localizedTitle")
    val title: String
)
