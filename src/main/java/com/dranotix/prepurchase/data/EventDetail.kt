/*
 * Plain pair of an event ID and a country code, with no Gson key names declared.
 */
package com.dranotix.prepurchase.data

data class EventDetail(
    val eventID: String,
    val countryCode: String
)
