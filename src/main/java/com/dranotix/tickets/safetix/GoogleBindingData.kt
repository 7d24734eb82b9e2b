/*
 * Body of the binding request, serialized by Gson with tmIdToken and googleIdToken keys.
 */
package com.dranotix.tickets.safetix

import com.google.gson.annotations.SerializedName

data class GoogleBindingData(
    @SerializedName("tmIdToken")
    val tmIdToken: String,
    @SerializedName("googleIdToken")
    val googleIdToken: String
)
