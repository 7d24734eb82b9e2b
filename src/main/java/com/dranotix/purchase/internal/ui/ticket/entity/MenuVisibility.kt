package com.dranotix.purchase.internal.ui.ticket.entity

/**
 * Which optional toolbar items the purchase screen shows; the calendar is switched on later, once
 * the page reports that it has one.
 */
internal data class MenuVisibility(
    val showInfo: Boolean,
    var showCalendar: Boolean,
    val showShare: Boolean
)
