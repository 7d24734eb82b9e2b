/*
 * Width, height and an optional image URL for an event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

data class EventImage (
   val height : Int,
   val width : Int,
   val url : String?
)
