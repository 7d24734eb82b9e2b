/*
 * Gson model for a JSON body whose "error" key holds a message string.
 */
package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("error")
    val error: String
)
