package com.dranotix.tickets.common

import android.content.res.Resources
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EventTicketComparator
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

class TmxSeatSelectionModel(
    private val mConfigManager: ConfigManager,
    private val resources: Resources
) {

    data class SeatsModel(
        val ticketMap: Map<String, List<TmxEventTicketsResponseBody.EventTicket>>,
        val selectedGroupKey: String?,
        val selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?)

    data class AreSelectedSeats(
        val shouldShowSelectedSeats: Boolean,
        val groupKey: String?,
        val selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?)

    companion object {
        private const val AVAILABLE = "AVAILABLE"
    }

    fun createTicketMap(
        eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        ticketOperation: TmxSpecificSeatSelectionView.TicketOperation): SeatsModel {
        // Only tickets whose status for the chosen operation equals AVAILABLE, ignoring case, are
        // kept. A null status never matches.
        val filteredTickets = when (ticketOperation) {
            TmxSpecificSeatSelectionView.TicketOperation.TRANSFER -> eventTickets.filter { it.mTransferStatus.equals(AVAILABLE, ignoreCase = true) }
            TmxSpecificSeatSelectionView.TicketOperation.RESELL -> eventTickets.filter { it.mPostingStatus.equals(AVAILABLE, ignoreCase = true) }
        }.sortedWith(EventTicketComparator())

        // Tickets with a null source are dropped by mapNotNull, so they never appear in the map.
        // Grouping keeps the comparator order within each group, and groups appear in the order
        // their first ticket was met.
        return filteredTickets.mapNotNull { ticket ->
            ticket.source?.let { source ->
                val key = when (source) {
                    // ARCHTICS tickets are grouped by event, section and row, while the other
                    // sources are grouped by order, section and row. The parts are joined with no
                    // separator, so differently split labels could produce the same key.
                    EventSource.ARCHTICS ->
                        "${ticket.mEventId}${ticket.mSectionLabel}${ticket.mRowLabel}"
                    EventSource.HOST, EventSource.MICROFLEX, EventSource.SPORTXR, EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_AGENT,
                    EventSource.THIRD_PARTY_PRIMARY ->
                        "${ticket.mOrderId}${ticket.mSectionLabel}${ticket.mRowLabel}"
                }
                Pair(key, ticket)
            }
        }.groupBy({ it.first }) { it.second }.let { ticketMap ->
            ticketMap.entries.firstOrNull().let {
                // A preselected group is returned only when exactly one group exists holding
                // exactly one ticket; otherwise nothing is preselected. For example, one ARCHTICS
                // ticket yields that key and a one-ticket list, while two tickets in one row yield
                // no selection.
                return if (ticketMap.entries.size == 1 && it?.value?.size == 1)
                    SeatsModel(ticketMap, it.key, it.value)
                else SeatsModel(ticketMap, null, null)
            }
        }
    }

    fun getSeatingMessage(ticketOperation: TmxSpecificSeatSelectionView.TicketOperation): String? =
        when (ticketOperation) {
            // A transfer never shows a seating message, and a resale shows one only when the
            // resale tip is enabled in the configuration.
            TmxSpecificSeatSelectionView.TicketOperation.TRANSFER -> null
            TmxSpecificSeatSelectionView.TicketOperation.RESELL -> getSellSeatingMessage()
        }

    fun getTitle(ticketOperation: TmxSpecificSeatSelectionView.TicketOperation) =
        if (ticketOperation == TmxSpecificSeatSelectionView.TicketOperation.RESELL) R.string.tickets_select_specific_seats_sell else R.string.tickets_select_specific_seats_transfer

    private fun getSellSeatingMessage() =
        if (mConfigManager.isResaleTipEnabled) resources.getString(R.string.resale_seating_message) else null

    /**
     * Function that will check whether selected seat(s) should be added to the currently selected or not
     * It will make sure we don't add tickets selected within multiple different groups (Section/Row)
     *
     * @param clickedGroupKey - Key representing the selected group for clicked ticket item
     * @param clickedTicket - Clicked ticket from the ticket list items
     * @param isCalledByUser - Check if the method is called as a result of user's tap on the ticket item or not
     * @param currentSelectedGroupKey - Currently selected group key
     * @param currentSelectedTickets - Currently selected tickets
     *
     * @return AreSelectedSeats -
     * shouldShowSelectedSeats: Indicates if new or removed selection should replace the current selection
     *
     * groupKey: Key for the currently selected ticket group
     *
     * selectedTickets: List of newly selected tickets
     */
    fun selectSeats(
        clickedGroupKey: String,
        clickedTicket: TmxEventTicketsResponseBody.EventTicket,
        isCalledByUser: Boolean,
        currentSelectedGroupKey: String?,
        currentSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?
    ): AreSelectedSeats {
        // Membership relies on EventTicket equality, so an equal copy of a selected ticket counts
        // as already selected.
        val isTicketAlreadySelected = currentSelectedTickets?.contains(clickedTicket) == true
        return if (clickedGroupKey != currentSelectedGroupKey) {
            // An empty saved key is treated like no key, and programmatic calls always replace the
            // selection, even across groups.
            if (currentSelectedGroupKey == null || currentSelectedGroupKey.isEmpty() || !isCalledByUser) {
                //There's no selected group before, or the selection doesn't come from the user
                AreSelectedSeats(true, clickedGroupKey, listOf(clickedTicket))
            } else {
                //There's selected group before this selection. don't do anything, and let the view show the dialog to
                //inform the user that seats from different groups can not be selected together.
                AreSelectedSeats(false, clickedGroupKey, currentSelectedTickets)
            }
        } else {
            // Deselecting the last ticket in the group clears the group key, so any group can be
            // chosen next.
            if (isTicketAlreadySelected) {
                //This ticket was selected before. Let's treat this seat as deselected
                val selectedTickets = currentSelectedTickets?.minus(clickedTicket)?.sortedBy { it.ticketSeatNumber }
                val groupKey = if (selectedTickets.isNullOrEmpty()) null else clickedGroupKey
                AreSelectedSeats(true, groupKey, selectedTickets)
            } else {
                //This seat wasn't selected before. add it to the previous selections
                val selectedTickets = currentSelectedTickets.orEmpty().plus(clickedTicket).sortedBy { it.ticketSeatNumber }
                AreSelectedSeats(true, clickedGroupKey, selectedTickets)
            }
        }
    }
}
