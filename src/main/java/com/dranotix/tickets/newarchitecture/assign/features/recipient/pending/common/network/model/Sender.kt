/*
 * Name and email of whoever sent the pending assignment; snake_case JSON keys are mapped
 * explicitly.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.google.gson.annotations.SerializedName

data class Sender(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    val email: String
)
