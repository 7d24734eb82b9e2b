/*
 * Holds the tickets loaded for one event and derives from them the order groupings, action flags
 * and selected index that a ticket pager reads. Tickets arrive through setEventTicketList or
 * updateEventTicketsList, and transferable tickets arrive separately through
 * setTransferableTickets. Almost every flag below is a getter, so it is recomputed from the
 * current lists on each read and stays false or empty until tickets are set. orderDataList groups
 * tickets under the event's host orders, or under the tickets' own order ids, and
 * presenceEventOrder pairs that grouping with a stored event record.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.TicketAction
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector

/**
 * A null eventInfo is allowed: the id getters then yield empty strings, and orderDataList falls
 * back to grouping by ticket order id.
 */
class TmxTicketsPagerModel(
    private val mContext: Context,
    val eventInfo: EventInfo?,
    val isSeriesChild: Boolean
) {

    /**
     * Set from outside; within this class it is read only by hasSaleableTickets.
     */
    var saleableTickets: List<EventTicket>? = null
    var isTransferInProgress = false
    var ticketToSelect: EventTicket? = null

    /**
     * Kept apart from eventTicketList and null until setTransferableTickets runs;
     * transferableTickets filters it, and eventName falls back to it.
     */
    private var mTransferableTickets: List<EventTicket>? = null

    private val configManager: ConfigManager by lazy { ConfigManager.getInstance(mContext) }
    private val userInfoManager: UserInfoManager by lazy { UserInfoManager.getInstance(mContext) }
    /**
     * The only backing list for loaded tickets; allTickets returns this same instance, so mutating
     * allTickets changes the model.
     */
    private val eventTicketList: MutableList<EventTicket> = ArrayList()

    val orderDataList: List<OrderData>
        get() {
            val dataList = mutableListOf<OrderData>()
            val localHostOrders = eventInfo?.mHostOrders

            // Also taken when no tickets are loaded, and in that case the fallback grouping
            // returns an empty list as well.
            if (eventInfo == null || localHostOrders == null || eventTicketList.isEmpty()) {
                return getOrderDataFromOrderIds()
            }

            // Yields one OrderData per host order, even when no ticket matches it, and leaves out
            // tickets whose order id equals no host order's legacy id.
            localHostOrders.forEach { hostOrder ->
                val order = Order(
                    hostOrder.mOrderId,
                    hostOrder.mDisplayOrderId,
                    hostOrder.mEncodedOrderId,
                    hostOrder.mLegacyOrderId,
                    TicketsModuleDelegate.LatLng(eventInfo.latitude, eventInfo.longitude)
                )

                val ticketList = mutableListOf<EventTicket>()
                eventTicketList.forEach { ticket ->
                    if (hostOrder.mLegacyOrderId != null && hostOrder.mLegacyOrderId == ticket.mOrderId) {
                        ticketList.add(ticket)
                    }
                }

                dataList.add(OrderData(order, ticketList))
            }

            return dataList
        }

    val eventId: String = eventInfo?.mEventId ?: ""

    val venueId: String
        get() = eventInfo?.mEventVenueId ?: ""

    val eventSource: EventSource? = eventInfo?.mSource

    val healthCheck: TmxEventListResponseBody.HealthCheck? = eventInfo?.mHealthCheck

    val isManageTicketsEnabled: Boolean
        get() = eventInfo != null && eventInfo.ticketManagement?.manageEnabled == true &&
                eventInfo.isSportXREvent

    /**
     * Only the first loaded ticket is consulted, and an empty override URL is treated the same as
     * null.
     */
    val sellButtonOverrideURL: String?
        get() {
            val firstEventTicket = eventTicketList.firstOrNull()
            if (firstEventTicket?.sellButtonOverrideURL?.isNotEmpty() == true) {
                return firstEventTicket.sellButtonOverrideURL
            }

            return null
        }

    val manageTicketsUrl: String
        get() = eventInfo?.ticketManagement?.manageUrl ?: ""

    val eventName: String
        get() {
            // Prefers the first loaded ticket's name, then the first transferable ticket's, and
            // returns an empty string when neither list has a name.
            firstTicket?.let { ticket ->
                ticket.mEventName?.let { return it }
            }

            mTransferableTickets?.let { list ->
                if (list.isNotEmpty()) {
                    list[0].mEventName?.let { return it }
                }
            }

            return ""
        }

    val memberId: String
        get() = userInfoManager.getMemberId()

    /**
     * Reads the stored event list from its local file on every access and picks the first record
     * whose event name equals this event's. It then overlays fields from eventInfo: tapEventId,
     * the host order ids and host orders are taken even when they are null, the ticket count
     * defaults to 0, and branding, health check, ticket management and colour keep the stored
     * values when eventInfo lacks them. Returns null when nothing matches.
     */
    val presenceEventOrder: EventOrders?
        get() {
            val dataStorage = TmxListDataStorage<TmxEventListResponseBody.TmEvent>(
                mContext,
                TmxEventListResponseBody.TmEvent::class.java
            )

            val localTmEventList =
                dataStorage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)

            localTmEventList?.firstOrNull {
                eventInfo?.mEventName == it?.eventName
            }?.let {
                val eventSwitch = it.copy(
                    tapEventId = eventInfo?.tapEventId,
                    mPromoterBranding = eventInfo?.mPromoterBranding ?: it.mPromoterBranding,
                    mHostOrderIds = eventInfo?.mHostOrderIds,
                    mHostOrders = eventInfo?.mHostOrders,
                    mTicketCount = eventInfo?.mTicketCount ?: 0,
                    mHealthCheck = eventInfo?.mHealthCheck ?: it.mHealthCheck,
                    ticketManagement = eventInfo?.ticketManagement ?: it.ticketManagement,
                    isSportXREvent = eventInfo?.isSportXREvent ?: false,
                    mColor = eventInfo?.mPromoterBranding?.color ?: it.mColor,
                    eventId = eventInfo?.mEventId
                )
                val orderData = getPresenceOrders(orderDataList)

                return EventOrders(eventSwitch, orderData)
            }

            return null
        }

    val firstTicket: EventTicket?
        get() = allTickets.firstOrNull()

    val allTickets: MutableList<EventTicket>
        get() = eventTicketList

    // Evaluated on each access, against the currently loaded tickets.
    val hasTicketActions: Boolean
        get() = allTickets.any { !it.mTicketActions.isNullOrEmpty() }

    val hasSaleableTickets: Boolean
        get() = !saleableTickets.isNullOrEmpty()

    val hasThirdParty: Boolean
        get() = allTickets.any { it.source == EventSource.THIRD_PARTY }

    val hasTransferableTickets: Boolean
        get() = transferableTickets.isNotEmpty()

    /**
     * Compares case-insensitively across all loaded tickets. transferableTickets instead requires
     * an exact "AVAILABLE" and reads the separately set transferable list.
     */
    val isAnyOrderTransferrable: Boolean
        get() {
            eventTicketList.forEach { ticket ->
                if (ticket.mTransferStatus.equals("AVAILABLE", true)) {
                    return true
                }
            }

            return false
        }

    val isAssignInProgress: Boolean
        get() {
            // A "SELF" assignment counts whatever the current user is, and otherwise the
            // recipient's email or phone must match that user.
            val psdkUser = AssignInjector.getPSDKBridge()?.getCurrentUser()

            eventTicketList.forEach { ticket ->
                ticket.getAssign()?.let { assign ->
                    if (assign.assignType.equals(
                            "SELF",
                            true
                        ) ||
                        assign.recipient?.email.isEqualsTo(psdkUser?.email) ||
                        assign.recipient?.phone.isEqualsTo(psdkUser?.phone)
                    ) {
                        return true
                    }
                }
            }

            return false
        }

    val isAnyOrderSaleable: Boolean
        get() {
            // A ticket counts when its posting status is available (ignoring case) and its
            // transfer status is not "TRANSFER COMPLETE".
            eventTicketList.forEach { ticket ->
                if (ticket.mPostingStatus.equals(
                        "AVAILABLE",
                        true
                    ) &&
                    !ticket.mTransferStatus.equals(
                        "TRANSFER COMPLETE",
                        true
                    )
                ) {
                    return true
                }
            }

            return false
        }

    val isNorthAmericaRegion: Boolean
        get() {
            // Example: a third-party event with a non-empty Archtics key in a US configuration
            // gives true, while a host event in any other country gives false.
            val isArchticsEnabled = !configManager.getArchticsApiKey().isNullOrEmpty()
            return (eventSource == EventSource.HOST || isArchticsEnabled) &&
                    (configManager.isUS() || configManager.isCanada())
        }

    val isSportsXR: Boolean
        get() = eventInfo?.isSportXREvent == true

    val isAnyTicketAvailableForAssign: Boolean
        get() {
            eventTicketList.forEach { ticket ->
                if (ticket.getAssignStatus().equals(
                        "AVAILABLE",
                        true
                    )
                ) {
                    return true
                }
            }

            return false
        }

    val isHostUpgradeAvailable: Boolean
        get() {
            eventTicketList.forEach { ticket ->
                if (ticket.isOrderEligibleForUpgrade()) {
                    return true
                }
            }

            return false
        }

    val isF2FTicketOnTheList: Boolean
        get() {
            eventTicketList.forEach { ticket ->
                if (ticket.mIsF2FExchangeEnabled) {
                    return true
                }
            }

            return false
        }

    val isAnyTicketAvailableForExchangeStatus: Boolean
        get() {
            // ignoreCase is false here, so only the exact upper-case "AVAILABLE" matches; the same
            // holds for the more-actions check below.
            eventTicketList.forEach { ticket ->
                if (ticket.getExchangeStatus().equals(
                        "AVAILABLE",
                        false
                    )
                ) {
                    return true
                }
            }

            return false
        }

    val isAnyTicketAvailableForMoreActionStatus: Boolean
        get() {
            eventTicketList.forEach { ticket ->
                if (ticket.getMoreActionsStatus().equals(
                        "AVAILABLE",
                        false
                    )
                ) {
                    return true
                }
            }

            return false
        }

    val transferableTickets: List<EventTicket>
        get() {
            // The lambda parameter named eventTicketList is the transferable list, not the field.
            // A ticket is kept when its transfer status is exactly "AVAILABLE" and its posting
            // status is present and not "PENDING POSTED". A new list is built on each read.
            mTransferableTickets?.let { eventTicketList ->
                val ticketsList = mutableListOf<EventTicket>()
                eventTicketList.forEach { ticket ->
                    if (ticket.mTransferStatus == "AVAILABLE" &&
                        !ticket.mPostingStatus.isNullOrEmpty() &&
                        !ticket.mPostingStatus.equals(
                            "PENDING POSTED",
                            true
                        )
                    ) {
                        ticketsList.add(ticket)
                    }
                }
                return ticketsList
            }

            return emptyList()
        }

    /**
     * An index outside the loaded list yields null rather than throwing.
     */
    fun getTicketActions(currentItem: Int): List<TicketAction>? {
        return allTickets.getOrNull(currentItem)?.mTicketActions
    }

    fun getHasHealthCheck(): Boolean {
        return eventInfo?.mHealthCheck != null
    }

    /**
     * With no Archtics key this returns false at once. Only tickets that appear in orderDataList
     * are checked, so under host-order grouping an Archtics ticket that matches no legacy id is
     * not seen.
     */
    fun getHasArchticsTickets(): Boolean {
        if (configManager.getArchticsApiKey()?.isNotEmpty() != true) {
            return false
        }

        for (orderData: OrderData in orderDataList) {
            if (orderData.tickets.any { it.source == EventSource.ARCHTICS }) {
                return true
            }
        }

        return false
    }

    fun setTransferableTickets(transferableTickets: List<EventTicket>) {
        this.mTransferableTickets = transferableTickets
    }

    /**
     * A null argument leaves the current tickets in place, while an empty list clears them.
     */
    fun setEventTicketList(eventTicketList: List<EventTicket>?) {
        eventTicketList?.let {
            this.eventTicketList.clear()
            this.eventTicketList.addAll(it)
        }
    }

    /**
     * Replaces the loaded tickets and returns the index to select in the new list. It tries, in
     * order: an equal element, a seat-id match (only for a HOST ticket), a section/row/seat label
     * match, and finally the current position. It does not assign the ticketToSelect field.
     */
    fun updateEventTicketsList(
        eventTickets: List<EventTicket>,
        currentSelectedPosition: Int,
        ticketToSelect: EventTicket?
    ): Int {
        eventTicketList.clear()
        eventTicketList.addAll(eventTickets)
        val hostOrder = eventTicketList.indexOfFirst {
            ticketToSelect != null && ticketToSelect.source == EventSource.HOST &&
                    hostSeatIdMatches(ticketToSelect, it)
        }

        // Labels are compared with ==, so null labels on both sides count as a match.
        val selectOrder = eventTicketList.indexOfFirst {
            ticketToSelect?.mSectionLabel == it.mSectionLabel && ticketToSelect?.mRowLabel == it.mRowLabel && ticketToSelect?.mSeatLabel == it.mSeatLabel
        }

        // Example: with 5 new tickets and currentSelectedPosition 7 the result is -1 even if a
        // match exists. With position 2, no equal element, no seat-id match and labels matching at
        // index 4, the result is 4.
        val value = if (ticketToSelect == null) {
            -1
        } else if (currentSelectedPosition >= 0 && currentSelectedPosition < eventTicketList.size) {
            if (eventTicketList.contains(ticketToSelect)) {
                eventTicketList.indexOf(ticketToSelect)
            } else if (hostOrder != -1) {
                hostOrder
            } else if (selectOrder != -1) {
                selectOrder
            } else {
                currentSelectedPosition
            }
        } else {
            -1
        }

        return value
    }

    /**
     * Tickets with a null order id are dropped, and groups keep the order in which their ids first
     * appear. Each group's id fills both the order id and the legacy id, display and encoded ids
     * are null, and the location is null when eventInfo is null.
     */
    private fun getOrderDataFromOrderIds(): MutableList<OrderData> {
        val ticketsGroupedByOrderId: Map<String, List<EventTicket>> =
            eventTicketList.groupBy { ticket: EventTicket ->
                ticket.mOrderId
            }.filterKeys { id -> id != null } as Map<String, List<EventTicket>>

        val list: MutableList<OrderData> = mutableListOf()
        ticketsGroupedByOrderId.forEach { (orderId, ticketList) ->
            val order = Order(
                orderId,
                null,
                null,
                orderId,
                eventInfo?.let {
                    TicketsModuleDelegate.LatLng(it.latitude, it.longitude)
                }
            )
            list.add(OrderData(order, ticketList.toMutableList()))
        }
        return list
    }

    /**
     * Builds one presence order per OrderData, each stamped with this event's id and venue id.
     */
    private fun getPresenceOrders(orderDataList: List<OrderData>): List<TicketsModuleDelegate.Order> {
        val list: MutableList<TicketsModuleDelegate.Order> = mutableListOf()
        orderDataList.forEach {
            list.add(
                TicketsModuleDelegate.Order(
                    this.eventId,
                    this.venueId,
                    it.toOrderInfo(),
                    it.toPresenceTickets()
                )
            )
        }
        return list
    }

    /**
     * Both seat ids must be non-empty and are compared ignoring case.
     */
    private fun hostSeatIdMatches(ticketToSelect: EventTicket, ticket: EventTicket): Boolean {
        return !ticketToSelect.getSeatId().isNullOrEmpty() &&
                !ticket.getSeatId().isNullOrEmpty() &&
                ticketToSelect.getSeatId().equals(ticket.getSeatId(), true)
    }
}
