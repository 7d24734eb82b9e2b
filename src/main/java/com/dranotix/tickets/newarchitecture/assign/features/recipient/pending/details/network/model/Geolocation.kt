/*
 * Coordinates are kept as strings, so callers must parse longitude and latitude before doing
 * maths.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

data class Geolocation(
    val longitude: String,
    val latitude: String
)
