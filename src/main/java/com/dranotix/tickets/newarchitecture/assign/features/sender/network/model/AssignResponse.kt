package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to an assign request: the assign's id, its link and its state.
 */
data class AssignResponse(
    @SerializedName("assign_id")
    val assignId: String,
    @SerializedName("assign_url")
    val assignUrl: String?,
    val status: String?
)
