package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import jm.JsonName

data class Address(
    @JsonName("line_1") val line1: String,
    @JsonName("line_2") val line2: String,
    val city: String,
    val region: String,
    val country: String,
)
