/*
 * Returns an Intent for the transfer screen or the order screen of one event and encoded order,
 * built with the caller's Context.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent

/**
 * Builds the screens behind the buttons module's Transfer and Orders buttons for one encoded order.
 */
interface TransferSellOrderHandler {
    fun transfer(context: Context, eventId: String, encodedOrderId: String): Intent

    fun order(context: Context, eventId: String, encodedOrderId: String): Intent
}
