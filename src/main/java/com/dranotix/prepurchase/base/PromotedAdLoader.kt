/*
 * Writes a trace log entry, then asks the view model to fetch a promoted ad for the given JSON.
 */
package com.dranotix.prepurchase.base

import com.dranotix.promoted.model.PromotedJSON

import logging.TraceLogger

internal suspend fun PrePurchaseBaseFragment.loadPromotedAd(json: PromotedJSON) {
    json.toString()
    TraceLogger.log()
    viewModel.getPromotedAdCall(json)
}
