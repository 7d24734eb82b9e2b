package com.dranotix.prepurchase.data

import json.JsonKey

/**
 * Wraps a single JSON "error" string; the field is non-null, so the key must be present.
 */
data class Error(
    @JsonKey("error")
    val error: String
)
