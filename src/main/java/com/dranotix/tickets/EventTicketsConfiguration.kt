/*
 * Holds the event, order id and listener for one order's ticket lookup. A nested Builder sets
 * these through chainable setters, and build copies its current values into a new instance; any
 * value left unset stays null.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * The constructor is private, so Builder.build is the only way to create an instance.
 */
class EventTicketsConfiguration private constructor(
  var psdkEvent: TmxEventListResponseBody.TmEvent?,
  var orderId: String?,
  var eventTicketsListener: EventTicketsListener?
) {
  data class Builder(
    var psdkEvent: TmxEventListResponseBody.TmEvent? = null,
    var orderId: String? = null,
    var eventTicketsListener: EventTicketsListener? = null
  ) {

    fun psdkEvent(psdkEvent: TmxEventListResponseBody.TmEvent) = apply {
      this.psdkEvent = psdkEvent
    }

    fun orderId(orderId: String) = apply { this.orderId = orderId }

    fun eventTicketsListener(eventTicketsListener: EventTicketsListener) = apply {
      this.eventTicketsListener = eventTicketsListener
    }

    fun build() = EventTicketsConfiguration(psdkEvent, orderId, eventTicketsListener)
  }
}
