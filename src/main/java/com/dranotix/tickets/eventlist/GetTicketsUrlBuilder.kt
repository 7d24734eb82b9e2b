/*
 * Builds secure-tickets request URLs from an event list, from failed-ticket retry records, or from
 * one event's fields. The list builders fill the orderIds[], tapOrderIds[] and tapEventIds[] query
 * params with comma-separated lists that hold one entry per order and event pair, so the same
 * position in each list refers to the same pair. Missing ids become the literal "null" so the
 * lists stay aligned. Failed tickets are filtered by shouldFailedTicketBeIgnored, which
 * countRepeatEntry also uses, and are then resolved to orders and events through
 * TmxTicketsPrefetcher lookups. Each list is capped at MAX_URL_PARAMS entries, and the object
 * keeps no mutable state.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.FailedTicket
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HostOrder
import com.dranotix.tickets.newarchitecture.util.text.filterNotNullValues
import com.dranotix.tickets.newarchitecture.util.text.ifNullOrEmpty
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

object GetTicketsUrlBuilder {
    /**
     * The RETRY_TYPE values are compared with FailedTicket.service, and the RETRY_OPERATION values
     * with FailedTicket.operation.
     */
    private const val RETRY_TYPE_TAP = "TAP"
    private const val RETRY_TYPE_HOST = "ORDERS_API"
    private const val RETRY_TYPE_ARCHTICS = "ARCHTICS"
    private const val RETRY_OPERATION_POSTING = "POSTING"
    private const val RETRY_OPERATION_TRANSFER = "TRANSFER"
    private const val MIN_RANGE_FAILED_TICKET_ERROR_CODE = 400
    private const val MAX_RANGE_FAILED_TICKET_ERROR_CODE = 499
    /**
     * Each list is truncated on its own with take, so 25 order ids send only the first 20, and
     * lists of different lengths are cut separately.
     */
    private const val MAX_URL_PARAMS = 20

    /**
     * The half-open range up to MAX + 1 equals 400..499, so 404 and 499 match while 399 and 500 do
     * not.
     */
    private fun Int.isClientError(): Boolean {
        return this in MIN_RANGE_FAILED_TICKET_ERROR_CODE..<MAX_RANGE_FAILED_TICKET_ERROR_CODE + 1 // 400 to 499 are client errors
    }

    /**
     * Create URL related to given events
     * @param events list of events
     * @return Composed url
     */
    @JvmStatic
    fun buildGetAllTicketsUrl(
        events: List<TmxEventListResponseBody.TmEvent>,
        enabledBarcodeV2: Boolean,
        nfcCapableDevice: Boolean,
    ): String {
        // ShortEvent carries the source, hostOrders, tapEventId and eventId that the builder below
        // reads.
        val prefetchEvents = events.mapTo(ArrayList()) { ShortEvent(it) }
        val eventsRedemptionRefsUrl = (TmxGlobalConstants.TMX_BASE_URL
                + TmxGlobalConstants.TMX_URL_CONFIG
                + "/events/securetickets.json")
        // The nfcCapableDevice value reaches the URL only when enabledBarcodeV2 is true.
        return buildPrefetchUrlFromEventsCommaSeparated(
            eventsRedemptionRefsUrl,
            prefetchEvents,
            enabledBarcodeV2, nfcCapableDevice
        )
    }

    /**
     * Create failed tickets URL related to given failed tickets retrieved from events tickets api
     * @param failedTickets list of failed tickets
     * @return Composed url
     */
    @JvmStatic
    fun buildGetAllTicketsUrlAndRequestOnlyFailedTickets(
        failedTickets: List<FailedTicket>,
    ): String {
        // This drops tickets with a null or empty service, and posting or transfer failures that
        // have a 4xx status, using the same rule as countRepeatEntry.
        val validFailedTickets = failedTickets.filterNot { failedTicket ->
            if (failedTicket.service.isNullOrEmpty()) {
                true
            } else {
                shouldFailedTicketBeIgnored(failedTicket)
            }
        }

        // Each ticket is a map key, so equal tickets collapse into one entry, and tickets with a
        // null refId are removed here.
        val refIdByFailedTicketMap = validFailedTickets.associateWith { it.refId }.filterNotNullValues()

        // For TAP POSTING and for HOST, refId is the host order id. For TAP TRANSFER, refId is a
        // tap order id that is resolved back to its host order. Each branch emits one id per event
        // found for that order, matching the entry counts of the two lists below. Unknown
        // services, unknown operations and unresolved orders give null, which filterNotNull then
        // discards.
        val retryPrefetchOrderIds = refIdByFailedTicketMap.map { (failedTicket, refId) ->
            when(failedTicket.service){
            RETRY_TYPE_TAP -> {
                when(failedTicket.operation){
                    RETRY_OPERATION_POSTING ->{
                        val hostOrderId = refId
                        // An order with no known events contributes no entries.
                        val events = TmxTicketsPrefetcher.findEventsByOrder(hostOrderId)
                        events.map { refId }
                    }
                    RETRY_OPERATION_TRANSFER ->{
                        val hostOrderId = TmxTicketsPrefetcher.findOrderIdByOrderTapId(refId)
                        // If the tap id can't be resolved the ticket adds nothing, and a resolved
                        // empty id is sent as "null".
                        hostOrderId?.let { orderId ->
                            TmxTicketsPrefetcher.findEventsByOrder(orderId).map { orderId.ifEmpty { "null" } }
                        }
                    }
                    else ->{
                        null
                    }
                }

            }

            RETRY_TYPE_HOST -> {
                val hostOrderId = refId
                val events = TmxTicketsPrefetcher.findEventsByOrder(hostOrderId)
                events.map { hostOrderId }
            }

            else -> null

        }
        }.filterNotNull().flatten()

        // This follows the same branches and entry counts as retryPrefetchOrderIds but yields tap
        // order ids. For posting and host tickets, the tap id is looked up and falls back to the
        // host id when it is missing or empty. For transfer tickets, refId already is the tap id.
        val retryTapOrderIds = refIdByFailedTicketMap.map { (failedTicket, refId) ->
            when(failedTicket.service){
                RETRY_TYPE_TAP -> {
                    when(failedTicket.operation){
                        RETRY_OPERATION_POSTING ->{
                            val hostOrderId = refId
                            val events = TmxTicketsPrefetcher.findEventsByOrder(hostOrderId)
                            events.map {
                                TmxTicketsPrefetcher.findTapOrderIdByOrderId(hostOrderId)
                                    ?.ifEmpty { hostOrderId } ?: hostOrderId
                            }
                        }
                        RETRY_OPERATION_TRANSFER ->{
                            val hostOrderId = TmxTicketsPrefetcher.findOrderIdByOrderTapId(refId)
                            hostOrderId?.let { orderId ->
                                TmxTicketsPrefetcher.findEventsByOrder(orderId).map { refId }
                            }
                        }
                        else ->{
                            null
                        }
                    }

                }

                RETRY_TYPE_HOST -> {
                    val hostOrderId = refId
                    val events = TmxTicketsPrefetcher.findEventsByOrder(hostOrderId)
                    events.map {
                        TmxTicketsPrefetcher.findTapOrderIdByOrderId(hostOrderId)
                            ?.ifEmpty { hostOrderId } ?: hostOrderId

                    }
                }

                else -> null

            }
        }.filterNotNull().flatten()

        // This yields each matched event's tapEventId, or "null" when it is missing or empty, so
        // the third list lines up with the first two. A transfer whose order can't be resolved
        // gives null and is dropped.
        val retryPostingOrTransferTapEventIds = refIdByFailedTicketMap.map { (failedTicket, refId) ->
            when(failedTicket.service){
                RETRY_TYPE_TAP -> {
                    when(failedTicket.operation){
                        RETRY_OPERATION_POSTING,
                        RETRY_OPERATION_TRANSFER ->{
                            val hostOrderId = if (failedTicket.operation == RETRY_OPERATION_TRANSFER) {
                                TmxTicketsPrefetcher.findOrderIdByOrderTapId(refId)
                            } else {
                                refId
                            }
                            val events = hostOrderId?.let { TmxTicketsPrefetcher.findEventsByOrder(it) }
                            events?.map{
                                it.tapEventId?.ifEmpty { "null" } ?: "null"
                            }
                        }
                        else ->{
                            null
                        }
                    }

                }

                RETRY_TYPE_HOST -> {
                    val hostOrderId = refId
                    val events = TmxTicketsPrefetcher.findEventsByOrder(hostOrderId)
                    events.map {

                        it.tapEventId ?.ifEmpty { "null" } ?: "null"

                    }
                }

                else -> null

            }
        }.filterNotNull().flatten()

        // ARCHTICS refIds are sent as event ids directly, without lookups, and are not aligned
        // with the other three lists.
        val retryArchticEventIds = refIdByFailedTicketMap.mapNotNull { (failedTicket, refId) ->
            when(failedTicket.service){
                RETRY_TYPE_ARCHTICS ->{
                    refId

                }
                else -> null

            }
        }
        val eventsRedemptionRefsUrl = (TmxGlobalConstants.TMX_BASE_URL
                + TmxGlobalConstants.TMX_URL_CONFIG
                + "/events/securetickets.json")

        // All four params are always written, even when empty, and no nfcCapableDevice flag is
        // added. For example, one HOST ticket with refId "A" whose order has two events, neither
        // with a tap event id, gives orderIds[]=A,A and tapEventIds[]=null,null.
        return  eventsRedemptionRefsUrl + "?" +
                "orderIds[]=" + retryPrefetchOrderIds.take(MAX_URL_PARAMS).joinToString(",") +
                "&tapOrderIds[]=" + retryTapOrderIds.take(MAX_URL_PARAMS).joinToString(",") +
                "&tapEventIds[]=" + retryPostingOrTransferTapEventIds.take(MAX_URL_PARAMS).joinToString(",") +
                "&eventIds[]=" + retryArchticEventIds.take(MAX_URL_PARAMS).joinToString(",")
    }


    /**
     * Create Events tickets URL given shortened events
     * Filter shortened events that have duplicated same order id
     * @param endpointUrl base url
     * @param shortEvents A list of shortened events
     * @return Composed url
     */
    private fun buildPrefetchUrlFromEventsCommaSeparated(
        endpointUrl: String,
        shortEvents: List<ShortEvent>,
        enableBarcodeV2: Boolean,
        nfcCapableDevice: Boolean,
    ): String {
        // Only HOST events feed the three order-aligned lists, and events from every other source
        // go to eventIds[].
        val hostEvents = shortEvents.filter { it.source == EventSource.HOST }

        // Orders are deduplicated per event by order id, legacy-or-order id and tapEventId. The
        // tapEventId is fixed within one event, so the same order under two events still appears
        // twice. A missing order id is sent as "null".
        val hostOrdersIds = hostEvents
            .mapNotNull { shortEvent -> shortEvent.hostOrders?.distinctBy { hostOrder -> Triple(hostOrder.mOrderId, hostOrder.mLegacyOrderId.ifNullOrEmpty { hostOrder.mOrderId }, shortEvent.tapEventId) } }
            .flatten()
            .map { hostOrder -> hostOrder.mOrderId.ifNullOrEmpty { "null" } }

        // The dedup key matches the one above, so this list has the same length and order as
        // hostOrdersIds, with the legacy id falling back to the order id.
        val tapOrderIds = hostEvents
            .mapNotNull { shortEvent -> shortEvent.hostOrders?.distinctBy { hostOrder -> Triple(hostOrder.mOrderId, hostOrder.mLegacyOrderId.ifNullOrEmpty { hostOrder.mOrderId }, shortEvent.tapEventId) } }
            .flatten()
            .map { hostOrder -> hostOrder.mLegacyOrderId.ifNullOrEmpty { hostOrder.mOrderId } }

        // This repeats the event's tapEventId once per deduplicated order, so an event with
        // tapEventId "T" and two distinct orders gives T,T. An event whose hostOrders is null adds
        // nothing.
        val tapEventIds = hostEvents
            .map { event -> event to event.hostOrders?.distinctBy { hostOrder -> Triple(hostOrder.mOrderId, hostOrder.mLegacyOrderId.ifNullOrEmpty { hostOrder.mOrderId }, event.tapEventId) } }
            .mapNotNull { (shortEvent, ordersPerEvent) ->
                ordersPerEvent?.map { shortEvent.tapEventId.ifNullOrEmpty { "null" } }
            }
            .flatten()

        val archticsEventIds = shortEvents.filter { it.source != EventSource.HOST }.map { it.eventId }
        val prefetchUrlBuilder = StringBuilder(endpointUrl)
        prefetchUrlBuilder.append("?")
        prefetchUrlBuilder.append("orderIds[]=${hostOrdersIds.take(MAX_URL_PARAMS).joinToString(",")}")
        prefetchUrlBuilder.append("&tapOrderIds[]=${tapOrderIds.take(MAX_URL_PARAMS).joinToString(",")}")
        prefetchUrlBuilder.append("&tapEventIds[]=${tapEventIds.take(MAX_URL_PARAMS).joinToString(",")}")
        // Unlike the three lists above, eventIds[] is left out when there are no non-HOST events.
        if (archticsEventIds.isNotEmpty()) {
            prefetchUrlBuilder.append("&eventIds[]=${archticsEventIds.take(MAX_URL_PARAMS).joinToString(",")}")
        }
        // The device NFC flag is sent only together with barcode V2.
        if (enableBarcodeV2)
            prefetchUrlBuilder.append("&nfcCapableDevice=${nfcCapableDevice}")

        return prefetchUrlBuilder.toString()
    }

    @JvmStatic
    fun countRepeatEntry(failed: List<FailedTicket>): Int {
        // This counts the tickets that survive the filter in
        // buildGetAllTicketsUrlAndRequestOnlyFailedTickets, including those with a null refId,
        // which that builder later drops.
        return failed.count { failedTicket ->
            if (failedTicket.service.isNullOrEmpty()) {
                false
            } else {
                !shouldFailedTicketBeIgnored(failedTicket)
            }
        }
    }

    private fun shouldFailedTicketBeIgnored(failedTicket: FailedTicket): Boolean {
        // Only posting and transfer failures with a status from 400 to 499 are ignored. A null
        // responseBody or statusCode, or any other operation, keeps the ticket.
        if (failedTicket.operation == RETRY_OPERATION_POSTING || failedTicket.operation == RETRY_OPERATION_TRANSFER) {
            val errorCode = failedTicket.responseBody?.statusCode

            if (errorCode?.isClientError() == true) {  // we should not retry requests with client errors
                return true
            }
        }
        return false
    }

    /**
     * Builds a url for event tickets with params orderIds[], tapOrderIds[], tapEventIds[] and eventIds[]
     * @param source EventSource which represents the event.
     * @param mEventId Event ID of the global URL format
     * @param tapEventId Event ID of the tap URL format
     * @param isSeriesChild Event series flag
     * @param isBarcodeV2Enabled Whether barcode V2 is enabled
     * @param nfcCapableDevice Whether the device is NFC capable, sent when barcode V2 is enabled
     * @return Composed url
     */
    fun buildCompleteEventTicketsUrl(
        source: EventSource?, mEventId: String?, mHostOrders: List<HostOrder>?,
        tapEventId: String?, isSeriesChild: Boolean,
        orderId: String?,
        pollingUrl: String?,
        isBarcodeV2Enabled :Boolean, nfcCapableDevice: Boolean,
        hostEnvironment: TicketsSDKSingleton.HostEnvironment,
    ): String {
        // This starts as the given order id and is replaced by the legacy id of the matching host
        // order when that id is non-null. Otherwise it stays orderId, and a null is written as
        // "null" by the string template.
        var legacyHostOrderId: String? = orderId
        val completeEventTicketsBuilder = StringBuilder()
        // The event id goes into the path, so a null mEventId becomes "null" there, and the query
        // params that follow each start with "&" right after the "?".
        completeEventTicketsBuilder.append(
            (TmxGlobalConstants.TMX_BASE_URL
                    + TmxGlobalConstants.TMX_URL_CONFIG
                    + "/events/securetickets" + "/" + mEventId + ".json?")
        )

        // For the UK host environment every source-specific param is skipped, and only the NFC
        // flag may be added.
        if (hostEnvironment != TicketsSDKSingleton.HostEnvironment.UK) {
            when (source) {

                EventSource.HOST -> {
                    // orderIds[] is written only for a non-empty orderId, while tapOrderIds[] and
                    // pollingUrl are always written for HOST.
                    if (orderId?.isNotEmpty() == true)
                        completeEventTicketsBuilder.append("&${"orderIds[]"}=$orderId")
                    mHostOrders?.let {
                        // This takes the first order whose non-null id equals orderId, so a null
                        // orderId never matches.
                        val order: HostOrder? = mHostOrders.firstOrNull {
                            it.mOrderId != null && it.mOrderId == orderId
                        }

                        order?.mLegacyOrderId?.let {
                            legacyHostOrderId = it
                        }
                    }
                    completeEventTicketsBuilder.append("&${"tapOrderIds[]"}=$legacyHostOrderId")
                    // A real tap event id is sent only for series children, and every other case
                    // sends "null".
                    if (isSeriesChild && !tapEventId.isNullOrEmpty()) {
                        completeEventTicketsBuilder.append("&tapEventIds[]=${tapEventId}")
                    } else {
                        completeEventTicketsBuilder.append("&tapEventIds[]=null")
                    }
                    completeEventTicketsBuilder.append("&pollingUrl=${pollingUrl.ifNullOrEmpty { "null" }}")
                }

                // ARCHTICS events repeat their own event id as eventIds[].
                EventSource.ARCHTICS ->
                    completeEventTicketsBuilder.append("&${"eventIds[]"}=${mEventId}")
                // The third-party, MICROFLEX and SPORTXR sources and a null source add no params.
                EventSource.THIRD_PARTY_AGENT -> {}
                EventSource.THIRD_PARTY_PRIMARY -> {}

                EventSource.THIRD_PARTY -> {}

                EventSource.MICROFLEX -> {}

                EventSource.SPORTXR -> {}
                null -> {}
            }
        }
        if (isBarcodeV2Enabled)
            completeEventTicketsBuilder.append("&${"nfcCapableDevice"}=${nfcCapableDevice}")
        return completeEventTicketsBuilder.toString()
    }

}
