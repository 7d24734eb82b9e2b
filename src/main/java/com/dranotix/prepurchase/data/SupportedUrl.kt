package com.dranotix.prepurchase.data

import json.JsonKey

/**
 * JSON "hosts" maps to host, a list despite the singular name.
 */
data class SupportedUrl(
    @JsonKey("hosts")
    val host: List<String>,
    @JsonKey("paths")
    val paths: List<String>
)
