/*
 * Venue nested in an event; toData reads only its name and address.city.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.google.gson.annotations.SerializedName

data class Venue (
   val address : Address,
   val geolocation : Geolocation,
   val name : String,
   @SerializedName("venue_id") val venueId : String
)
