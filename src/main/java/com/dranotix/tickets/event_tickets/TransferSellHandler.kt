package com.dranotix.tickets.event_tickets

import android.content.Intent

/**
 * Builds the screen for each transfer and sell action of an event; editing and cancelling act on
 * an existing posting.
 */
interface TransferSellHandler {
    /**
     * Each call returns an Intent for the caller to launch; editListing and cancelPosting act on
     * the posting that postingId names.
     */
    fun transfer(eventId: String): Intent

    fun sell(eventId: String): Intent

    fun editListing(eventId: String, postingId: String): Intent

    fun cancelPosting(eventId: String, postingId: String): Intent
}
