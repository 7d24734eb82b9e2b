/*
 * Callbacks the event list logic calls on its screen to show data, progress, errors, invites or
 * the empty state.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.event_tickets.EventsData

/**
 * What the event list's states ask of its screen.
 */
internal interface TmxEventListContract {

    interface View {
        /**
         * Reports a failed request with its status code and error body, along with whether the
         * list has no events.
         */
        fun reportError(isEmpty: Boolean, statusCode: Int, error: String?)

        fun showExpiredSession()

        fun displayEmptyScreen()

        /**
         * One overload takes the parsed event infos; the next takes the combined events data.
         */
        fun displayData(eventInfos: List<TmxEventListModel.EventInfo>)

        fun displayData(eventsData: EventsData)

        fun displayProgress(displayProgress: Boolean)

        /**
         * Banner chosen by error type and status code, with the callback attached to it.
         */
        fun displayErrorBanner(
            errorType: ErrorBannerHelper.ErrorType,
            statusCode: Int,
            repeated: Boolean,
            callback: () -> Unit
        )

        /**
         * The other banner form, built from two text lines, a numeric code, a button type and a
         * vertical shift.
         */
        fun displayErrorBanner(
            line1: String,
            line2: String,
            codeError: Double,
            buttonType: TmxSnackbar.ButtonType,
            vShift: Int
        )

        /**
         * Told whether the event list was empty when invites are to load.
         */
        fun loadInvites(isEventsEmpty: Boolean)

        fun reset()
    }
}
