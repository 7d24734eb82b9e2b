/*
 * showDetails takes the ready EventDetailUIModel, so mapping happens before the view is called;
 * the other three calls take no event data.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel

/**
 * What the invite details screen shows: the invite's event, and the accept button's loading,
 * error and normal states.
 */
interface EventDetailsUIActions {
    fun showDetails(event: EventDetailUIModel)
    fun showError(errorMsg: String)
    fun showLoading()
    fun showNormalState()
}
