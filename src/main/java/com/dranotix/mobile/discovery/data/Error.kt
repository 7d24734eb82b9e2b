/*
 * Carries one error message string, which Gson maps to the error JSON key.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("error")
    val error: String
)
