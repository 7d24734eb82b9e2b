/*
 * Implements TransferSellHandler by passing each action to NAMWebPageSettings.openWebWithCookie
 * with the matching NAMFlow and returning the Intent it builds. Transfer and sell work on the
 * whole event, so they pass a null posting id. Editing and cancelling act on an existing posting,
 * so they pass its id.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent

class TransferSellNAMHandler(
    private val webPageSettings: NAMWebPageSettings
): TransferSellHandler {
    override fun transfer(eventId: String): Intent {
        return webPageSettings.openWebWithCookie(eventId, null, NAMWebPageSettings.NAMFlow.TRANSFER)
    }

    override fun sell(eventId: String): Intent {
        return webPageSettings.openWebWithCookie(eventId, null, NAMWebPageSettings.NAMFlow.SELL)
    }

    override fun editListing(eventId: String, postingId: String): Intent {
        return webPageSettings.openWebWithCookie(eventId, postingId, NAMWebPageSettings.NAMFlow.EDIT_LISTING)
    }

    override fun cancelPosting(eventId: String, postingId: String): Intent {
        return webPageSettings.openWebWithCookie(eventId, postingId, NAMWebPageSettings.NAMFlow.CANCEL_POSTING)
    }
}
