/*
 * Venue coordinates, kept as strings just as they are received.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

data class Geolocation (
   val longitude : String,
   val latitude : String
)
