/*
 * Image entry pairing a URL with its height and width values.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

data class EventImage(
    val height: Int,
    val width: Int,
    val url: String
)
