/*
 * On start, passes the model's ticket to the view, then sends screen-shown analytics only when an
 * event id exists. Both calls do nothing while no view is attached.
 */
package com.dranotix.tickets.event_tickets.details

import com.dranotix.tickets.base.BasePresenter

internal class TmxTicketDetailsPresenter(private val model: TmxTicketDetailsModel) :
    BasePresenter<TmxTicketDetailsContract.View>(), TmxTicketDetailsContract.Presenter {

    /**
     * Read from the model on first access and cached after that.
     */
    override val columnCount: Int by lazy { model.columnCount }

    override fun start() {
        view?.displayTicketDetails(model.getTicketData())
        model.getTicketEventID()?.let { view?.sendTicketDetailsScreenShownAnalytics(it) }
    }
}
