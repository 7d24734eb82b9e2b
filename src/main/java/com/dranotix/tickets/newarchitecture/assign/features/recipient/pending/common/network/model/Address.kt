package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import jm.b_2

/**
 * Address model with two address lines, city, region and country.
 */
data class Address(
    @b_2("line_1")
    val line1: String,
    @b_2("line_2")
    val line2: String,
    val city: String,
    val region: String,
    val country: String
)
