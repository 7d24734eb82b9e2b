/*
 * Gson model of an address in the assign details response, mapping the snake_case line keys to
 * properties.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("line_1") val line1: String,
    @SerializedName("line_2") val line2: String,
    val city: String,
    val region: String,
    val country: String,
)
