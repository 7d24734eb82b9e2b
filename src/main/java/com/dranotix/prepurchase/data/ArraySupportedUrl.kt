package com.dranotix.prepurchase.data

import json.JsonKey

/**
 * Maps the JSON "supportedURLs" array; each element describes one host/path set.
 */
data class ArraySupportedUrl(
    @JsonKey("supportedURLs")
    val supportedUrl: List<SupportedUrl>
)
