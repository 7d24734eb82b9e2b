/*
 * Fetches every ticket for a list of events in one network request, files each ticket in a local
 * cache keyed by event, order and member, and announces the result with a local broadcast.
 * prefetchTickets must run first: it resets the in-memory ticket list, rebuilds the companion's
 * lookup maps from the events and queues the request. Responses arrive through onResponse, which
 * persists the raw body, reads it back and hands it to processTicketsFromServer. That method
 * caches tickets, drops voided orders and re-requests failed orders up to the retry limit, and it
 * broadcasts only once no retry is queued. The lookup maps, the ticket list and the member ID live
 * in the companion, so every caller of the singleton shares them.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.HostVoidedOrder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HostOrder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Prefetches tickets in Event Tickets.
 */
class TmxTicketsPrefetcher private constructor(context: Context) : TmxNetworkRequestListener {
  /**
   * URL of the first request of the current prefetch; retries build their own URL and leave this
   * one unchanged.
   */
  private var requestUrl: String? = null
  /**
   * Number of retries queued for failed orders since the last prefetchTickets call, which resets
   * it to zero.
   */
  private var retryCount = 0
  /**
   * Created on first use by prefetchTickets or by a retry, then reused for later requests.
   */
  private var mRequestQueue: RequestQueue? = null
  /**
   * All the lazy helpers below resolve against the application context rather than the context
   * passed in.
   */
  private val mContext by lazy { context.applicationContext }
  private val tokenManager by lazy { TokenManager.getInstance(mContext) }
  private val userInfoManager by lazy { UserInfoManager.getInstance(mContext) }
  /**
   * Synced in onResponse when the response holds a rotating entry ticket.
   */
  private val secureEntryClock by lazy { CommonUtils.getSecureEntryClock(mContext) }
  private val localBroadcastManager by lazy { LocalBroadcastManager.getInstance(mContext) }

  companion object {
    /**
     * Tickets collected during the current prefetch. Each prefetchTickets call replaces it with an
     * empty thread-safe list, and it is written to a file before the broadcast.
     */
    private var cachedTickets: MutableList<EventTicket>? = null
    /**
     * retryCount starts at 0 and the check is "retryCount <= 4", so up to five retry requests can
     * be queued per prefetch.
     */
    private const val MAX_NUMBER_OF_RETRIES = 4
    /**
     * Member ID read at prefetch time; it feeds the Member-Id header and the ticket filenames.
     */
    var mStoredMemberId: String? = null

    /**
     * Held by getInstance and created once per process.
     */
    private var prefetcher: TmxTicketsPrefetcher? = null

    // HashMap for order
    private val eventForOrderId = mutableMapOf<String, ShortEvent>()
    // HashMap for orderTapId
    private val eventForTapId = mutableMapOf<String, ShortEvent>()
    // HashMap for eventId
    private val eventForEventId = mutableMapOf<String, ShortEvent>()
    // HashMap for tapOrderId/orderId access
    private val orderIdForTapOrderId = mutableMapOf<String, String?>()
    // HashMap for orderId/tapOrderId access
    private val tapOrderIdForOrderId = mutableMapOf<String, String?>()
    // List for all events
    private val allEvents = mutableListOf<ShortEvent>()

    /**
     * Check if a saved event exists for an event ID
     *
     * @param eventId eventId
     * @return ShortEvent
     */
    fun findEventByEventId(eventId: String) = eventForEventId[eventId]

    /**
     * Check if a saved event exists for an order ID surfaced in events list call, tickets call, and
     * ref order ID existing on a ticket
     *
     * @param orderId orderId
     * @return ShortEvent
     */
    fun findEventByOrder(orderId: String) = eventForOrderId[orderId]

    /**
     * Check if a saved event exists for an order ID surfaced in events list call, tickets call, and
     * ref order ID existing on a ticket
     *
     * @param orderId orderId
     * @return ListOfShortEvent
     */
    @JvmStatic
    fun findEventsByOrder(orderId: String): List<ShortEvent> {
      // Every event whose host orders include orderId is emitted once per matching order, so an
      // event that holds the same order ID twice appears twice. Events without host orders
      // contribute nothing. Example: E1 with orders [A, B] and E2 with [A] give [E1, E2] for "A".
      return allEvents.mapNotNull { event ->
        val orderArray = event.hostOrders
        if (orderArray != null) {
          val orderObjs: MutableList<HostOrder> = ArrayList()
          for (order in orderArray) {
            if (orderId == order.mOrderId) {
              orderObjs.add(order)
            }
          }
          // Maps each matching order to the same event, so the match count becomes that many
          // copies of the event.
          orderObjs.map { event }
        } else null
      }.flatten()
    }

    /**
     * Check if a saved order ID exists for a tapOrderId ID surfaced in events list call or tickets
     * call
     *
     * @param legacyId tapOrderId
     * @return OrderId if found in map else null
     */
    @JvmStatic
    fun findOrderIdByOrderTapId(legacyId: String) = orderIdForTapOrderId[legacyId]

    /**
     * Reverse of the map above. It returns null both when the order ID is unknown and when its
     * host order had no legacy ID, because makeOrdersHash stores that null.
     */
    @JvmStatic
    fun findTapOrderIdByOrderId(refNewId: String) = tapOrderIdForOrderId[refNewId]

    /**
     * Synchronized so that two threads cannot create two instances; the context is only used to
     * reach its application context.
     */
    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): TmxTicketsPrefetcher {
      if (prefetcher == null) prefetcher = TmxTicketsPrefetcher(context)
      return prefetcher!!
    }
  }

  /**
   * Prefetch using an available token/memberId.
   *
   * @param events events
   */
  fun prefetchTickets(events: MutableList<TmEvent>) {
    // Captured before the request is built, because the request headers and the ticket filenames
    // read it.
    mStoredMemberId = userInfoManager.getMemberId()
    // A fresh list, so tickets from an earlier prefetch are not broadcast again.
    cachedTickets = CopyOnWriteArrayList()
    // Must run before any response is processed, because HOST tickets find their event through
    // these maps.
    makeOrdersHash(events)
    requestUrl = GetTicketsUrlBuilder.buildGetAllTicketsUrl(
        events,
      ConfigManager.getInstance(mContext).mBarcodeV2Enabled, mContext.isNfcSupported()
    )
    // Each prefetch gets the full retry budget again.
    retryCount = 0
    // Tokens are read now and frozen into this request; retries build new requests and read the
    // tokens again.
    val ticketsRequest = createAllTicketsRequest(requestUrl)
    if (mRequestQueue == null)
      mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext)
    mRequestQueue?.add(ticketsRequest)
  }

  /**
   * Adds the tickets from the server response to the cache, retries failed tickets and
   * broadcasts the updated ticket list
   *
   * @param response response from server
   */
  private fun processTicketsFromServer(response: String) {
    // An empty body is ignored: nothing is cached, no retry is queued and no broadcast is sent.
    if (response.isNotEmpty()) {
      val ticketsBody = TmxEventTicketsResponseBody.fromJson(response)
        if (ticketsBody != null) {
          val eventTickets = ticketsBody.tickets
          if (eventTickets != null) {
            // Each ticket is offered to the ticket cache; transfers and postings are handled only
            // when the ticket carries them.
            for (ticket in eventTickets) {
              addTicketToCache(ticket)
              if (ticket.mTransfer != null) addTicketTransferToCache(ticket)
              if (ticket.mPosting != null) addTicketPostingToCache(ticket)
            }
          }
          val voidedOrders = ticketsBody.voidedOrders
          if (voidedOrders != null && voidedOrders.isNotEmpty())
            // Runs after all tickets were added, so matching voided HOST tickets from this same
            // response are taken out of the list again.
            subVoidedTicketsFromCache(voidedOrders)
          val failedOrders = ticketsBody.failed
          if (failedOrders != null) {
            // Counts the failed entries that GetTicketsUrlBuilder treats as retryable; zero means
            // nothing is retried and the response finishes normally.
            val failedOrderWithRetry = GetTicketsUrlBuilder.countRepeatEntry(failedOrders)
            if (failedOrderWithRetry != 0) {
              // Example: a first response with failures sees retryCount 0, so it queues a retry
              // and the count becomes 1. After the fifth retry the count is 5, and a further
              // failure falls through to the broadcast.
              if (retryCount <= MAX_NUMBER_OF_RETRIES) {
                retryCount++
                val failedTicketsUrl = GetTicketsUrlBuilder.buildGetAllTicketsUrlAndRequestOnlyFailedTickets(failedOrders)
                if (failedTicketsUrl.isNotEmpty()) {
                  val ticketsRequest = createAllTicketsRequest(failedTicketsUrl)
                  if (mRequestQueue == null)
                    mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext)
                  mRequestQueue?.add(ticketsRequest)
                }
                // Returns without broadcasting; the broadcast happens when a later response
                // finishes without queuing a retry.
                return
              }
            }
          }
          // prevent setting last update time once the retries are exhausted
          if (retryCount <= MAX_NUMBER_OF_RETRIES) {
            // Stamps every stored event with the current time.
            logLastUpdateTickets()
          }
          // Recorded even when retries were exhausted, unlike the event timestamps above.
          ErrorBannerHelper.logLastUpdate(mContext, "prefetch_last_updated")

          //Storing in local file
          val intent = Intent()
          intent.setAction("com.dranotix.presencesdk.alleventsupdate")
          val bundle = Bundle()
          // The ticket list goes to a file, and only its filename travels in the broadcast, under
          // the "event_tickets" extra.
          PresenceSdkFileUtils.storeTicketList(mContext, cachedTickets, "presence_sdk_tickets_for_barcode_view.ser")
          bundle.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
          intent.putExtras(bundle)
          // Delivered only inside this process through LocalBroadcastManager.
          localBroadcastManager.sendBroadcast(intent)
        }
    }
  }

  /**
   * Loads the saved event list, sets lastUpdate on each event to one shared timestamp and writes
   * the list back. It does nothing when no saved list exists.
   */
  private fun logLastUpdateTickets() {
    val currentTimeMillis = System.currentTimeMillis()
    val manager = TmxListDataStorage<TmEvent>(mContext, TmEvent::class.java)
    val tmEvents = manager.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
    tmEvents?.let {
      for(event in it) {
        event.lastUpdate = currentTimeMillis
      }
      manager.storeLatestDataToLocalFile(tmEvents, TmxConstants.Events.EVENTLIST_SER_FILENAME)
    }
  }

  /**
   * Each response is handled on its own IO coroutine, which keeps file access and parsing off the
   * calling thread.
   */
  override fun onResponse(response: String) {
    CoroutineScope(Dispatchers.IO).launch {
      // The body is saved first and read back below, so processTicketsFromServer works on the
      // persisted copy.
      serializeAndWriteToFileWithResponseObject(response)
      // Parsed here only to decide whether the secure entry clock needs syncing; processing parses
      // the body again.
      TmxEventTicketsResponseBody.fromJson(response)?.let {
        if (it.hasRotatingEntryTicket()) {
          secureEntryClock.syncTime()
        }
      }
      val storedResponse = TmxObjectDataStorage<String>(mContext)
        .getLatestKnownDataFromLocalFile("prefetch_tickets.ser")
      storedResponse?.let { response ->
        if (response.isNotEmpty()) {
          processTicketsFromServer(response)
        }
      }
    }
  }

  override fun onError(statusCode: Int, error: String?) {
  }

  /**
   * Builds a GET request that adds headers for each non-empty token; the enable flags at the end
   * follow the same emptiness checks.
   */
  private fun createAllTicketsRequest(theRequestUrl: String?): TmxNetworkRequest {
    val accessTokenHost =
      tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
    val accessTokenArchtics =
      tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
    val accessTokenMfx =
      tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX)

    val request =
      object : TmxNetworkRequest(
        mContext,
        Request.Method.GET,
        theRequestUrl,
        "",
        TmxNetworkResponseListener(this@TmxTicketsPrefetcher),
        TmxNetworkResponseErrorListener(this@TmxTicketsPrefetcher)
      ) {
        // Computed when the request is sent, so mStoredMemberId is read at that moment.
        override fun getHeaders(): MutableMap<String, String> {
          val headers: MutableMap<String, String> =
            super.getHeaders().toMutableMap()
          // In the TEST environment this code adds no Authorization header for either token.
          if (accessTokenHost.isNotEmpty()) {
        if (TmxGlobalConstants.environment != TicketsSDKSingleton.SDKEnvironment.TEST) {
          headers["Authorization"] = "Bearer $accessTokenHost"
          }
            headers["Access-Token-Host"] = accessTokenHost
          }
          if (accessTokenArchtics.isNotEmpty()) {
            headers["Access-Token-Archtics"] = accessTokenArchtics
            // The branding color is sent only together with an Archtics token.
            headers["x-tmx-branding-color"] = TMTicketsBrandingColor.getHexBrandingColor(mContext)
          }
          // Comes after the host check, so when both host and Microflex tokens exist,
          // Authorization ends up carrying the Microflex token.
          if (accessTokenMfx.isNotEmpty()) {
        if (TmxGlobalConstants.environment != TicketsSDKSingleton.SDKEnvironment.TEST) {
          headers["Authorization"] = "Bearer $accessTokenMfx"
        }
          headers["Access-Token-Mfx"] = accessTokenMfx
          }
          // No Member-Id header is set here when no member ID was stored.
          if (mStoredMemberId != null) {
            if (headers.containsKey("Member-Id")) headers.remove("Member-Id")
            headers["Member-Id"] = mStoredMemberId!!
          }
          headers["X-Tmx-Global-User-Id"] = userInfoManager.globalUserId
          return headers
        }
      }
    request.enableHostRequest(accessTokenHost.isNotEmpty())
    request.enableArchticsRequest(accessTokenArchtics.isNotEmpty())
    request.enableMfxRequest(accessTokenMfx.isNotEmpty())
    // Tagged with GET_ALL_TICKETS, which lets the Volley queue cancel these requests by tag.
    request.setTag(RequestTag.GET_ALL_TICKETS)
    return request
  }

  /**
   * Overwrites the previously saved response; a null response leaves the file unchanged.
   */
  private fun serializeAndWriteToFileWithResponseObject(response: String?) {
    val storage = TmxObjectDataStorage<String>(mContext)
    if (response != null) {
      storage.storeLatestDataToLocalFile(response, "prefetch_tickets.ser")
    }
  }

  /**
   * Keep a separate voided ticket list
   *
   * @param voidedTickets voidedTickets
   */
  private fun subVoidedTicketsFromCache(voidedTickets: MutableList<HostVoidedOrder>) {
    // Overwrites the stored voided list with this response's voided orders.
    val voidedStorage = TmxListDataStorage<HostVoidedOrder>(mContext, HostVoidedOrder::class.java)
    voidedStorage.storeLatestDataToLocalFile(voidedTickets, "VOIDED_ORDERS.ser")
    val storage = TmxListDataStorage<EventTicket>(mContext, EventTicket::class.java)
    // order IDs referenced by the voided orders
    val voidedOrderGroups = ArrayList<String>()
    // Order IDs that are null or empty are skipped.
    for (voidedOrder in voidedTickets) {
      val orderId: String? = voidedOrder.refOrderId
      if (orderId != null && orderId.isNotEmpty()) voidedOrderGroups.add(orderId)
    }
    for (orderId in voidedOrderGroups) {
      // A voided order whose ID is not in the order map is ignored, so its tickets stay cached.
      val event = findEventByOrder(orderId)
      if (event != null) {
        // Uses the same filename scheme that addTicketToCache uses for HOST tickets, so this
        // deletes that order's ticket file.
        val filename =
          PresenceSdkFileUtils.buildTicketsFilename(event, orderId, mStoredMemberId)
        storage.deleteFile(filename)
        // remove the tickets from cached tickets
        val ticketsFileToDelete: MutableList<EventTicket> = ArrayList()
        if (cachedTickets != null) {
          for (ticket in cachedTickets!!) {
            // Only HOST tickets are matched, and only by their ref order ID.
            if (ticket.source == EventSource.HOST && ticket.mRefOrderId != null && ticket.mRefOrderId == orderId) {
              ticketsFileToDelete.add(ticket)
            }
          }
        }
        cachedTickets?.removeAll(ticketsFileToDelete)
      }
    }
  }

  /**
   * Add ticket posting to cache
   *
   * @param tmxTicket tmxTicket
   */
  private fun addTicketPostingToCache(tmxTicket: EventTicket) {
    // Non-HOST tickets get an empty order ID; a HOST ticket without a ref order ID leaves the
    // method.
    val refOrderId = when (tmxTicket.source) {
      EventSource.HOST -> tmxTicket.mRefOrderId
      EventSource.ARCHTICS,
      EventSource.SPORTXR,
      EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY,
      EventSource.THIRD_PARTY_AGENT, null,
      EventSource.MICROFLEX -> ""
    } ?: return
    // Either from the server or from our shortEvent list
    val eventId = when (tmxTicket.source) {
      // HOST tickets take the event ID from the order map and all others use their own event ID; a
      // missing event ID ends the method.
      EventSource.HOST -> findEventByOrder(refOrderId)?.eventId
      EventSource.ARCHTICS,
      EventSource.SPORTXR,
      EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY,
      EventSource.THIRD_PARTY_AGENT, null,
      EventSource.MICROFLEX -> tmxTicket.mEventId
    } ?: return
    // Example: event ID "E42" gives the file "E42_.ser".
    val filename =
      eventId + "_.ser"
    val storage = TmxListDataStorage<TmxPostingItem>(mContext, TmxPostingItem::class.java)
    // An absent file yields an empty list.
    val cachedList = storage.getLatestKnownDataFromLocalFile(filename) ?: CopyOnWriteArrayList()
    storage.storeLatestDataToLocalFile(cachedList, filename)
  }


  /**
   * Only groups and orders minimal fields and makes no API calls
   *
   * @param tmxTicket tmxTicket
   */
  private fun addTicketToCache(tmxTicket: EventTicket) {
    // Non-HOST tickets use an empty order ID; a HOST ticket with no ref order ID is not cached at
    // all.
    val orderId = when (tmxTicket.source) {
      EventSource.HOST -> tmxTicket.mRefOrderId
      EventSource.ARCHTICS,
      EventSource.SPORTXR,
      EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY,
      EventSource.THIRD_PARTY_AGENT, null,
      EventSource.MICROFLEX -> ""
    } ?: return
    // HOST tickets are paired with an event by order ID, all others by event ID
    val tmxEvent = when (tmxTicket.source) {
      // When no event matches, the elvis below returns, so tickets for events missing from the
      // prefetched list are neither listed nor stored.
      EventSource.HOST -> findEventByOrder(orderId)
      EventSource.ARCHTICS,
      EventSource.SPORTXR,
      EventSource.MICROFLEX,
      EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY,
      EventSource.THIRD_PARTY_AGENT, null -> tmxTicket.mEventId?.let {
        findEventByEventId(it)
      }
    } ?: return
    // HOST filenames are built from the found event and all others from the ticket's own event ID;
    // the order ID and member ID complete the name.
    val filename = when (tmxTicket.source) {
      EventSource.HOST -> PresenceSdkFileUtils.buildTicketsFilename(tmxEvent, orderId, mStoredMemberId)
      EventSource.ARCHTICS,
      EventSource.SPORTXR,
      EventSource.MICROFLEX,
      EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY,
      EventSource.THIRD_PARTY_AGENT, null ->
        PresenceSdkFileUtils.buildTicketsFilename(tmxTicket.mEventId, orderId, mStoredMemberId)
      }
    // ensure the event ID is saved with the ticket
    val eventId = when (tmxTicket.source) {
      EventSource.ARCHTICS,
      EventSource.SPORTXR,
      EventSource.MICROFLEX,
      EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY,
      EventSource.THIRD_PARTY_AGENT, null -> tmxTicket.mEventId
      EventSource.HOST -> tmxEvent.eventId
      }
    // HOST tickets are saved without a member ID filter; the others keep the filter they came
    // with.
    val memberIdFilter = when (tmxTicket.source) {
        EventSource.ARCHTICS,
        EventSource.SPORTXR,
        EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY,
        EventSource.THIRD_PARTY_AGENT, null ,
        EventSource.MICROFLEX -> tmxTicket.memberIdFilter
        EventSource.HOST -> null
        }
    // This copy carries the resolved event ID and filter, and it is the object stored in both the
    // list and the file.
    val tmxTicketToSaveForEventId = tmxTicket.copy(
      mEventId = eventId,
      memberIdFilter = memberIdFilter
    )

    // Duplicates in the in-memory list are detected by ticket ID; a ticket without an ID never
    // matches and is always added.
    var hasExistingEntry = false
    if (cachedTickets != null) {
      for (ticket in cachedTickets!!) {
        val cachedTicketId = ticket.mTicketId
        if (cachedTicketId != null && cachedTicketId == tmxTicketToSaveForEventId.mTicketId) {
          hasExistingEntry = true
          break
        }
      }
    }
    if (!hasExistingEntry) {
      cachedTickets?.add(tmxTicketToSaveForEventId)
    }
    val storage = TmxListDataStorage<EventTicket>(mContext, EventTicket::class.java)
    // The per-file list is read, extended and written back, so tickets from earlier prefetches
    // under the same filename stay in it.
    var existingEntryTickets = storage.getLatestKnownDataFromLocalFile(filename)
    if (existingEntryTickets == null) {
      existingEntryTickets = CopyOnWriteArrayList()
    }
    // Here duplicates are found with contains, which compares the whole ticket by equality rather
    // than by ticket ID alone.
    if (!existingEntryTickets.contains(tmxTicketToSaveForEventId)) {
      existingEntryTickets.add(tmxTicketToSaveForEventId)
    }
    storage.storeLatestDataToLocalFile(existingEntryTickets, filename)
  }

  /**
   * Add ticket transfer to cache
   *
   * @param tmxTicket tmxTicket
   */
  private fun addTicketTransferToCache(tmxTicket: EventTicket) {
    // Same order ID rule as in addTicketToCache.
    val refOrderId = when (tmxTicket.source) {
      EventSource.HOST -> tmxTicket.mRefOrderId
      EventSource.ARCHTICS,
      EventSource.SPORTXR,
      EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY,
      EventSource.THIRD_PARTY_AGENT, null ,
      EventSource.MICROFLEX -> ""
    } ?: return
    // Either from the ticket or from our shortEvent list
    val eventIdForTransfer = when (tmxTicket.source) {
      EventSource.ARCHTICS,
      EventSource.SPORTXR,
      EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY,
      EventSource.THIRD_PARTY_AGENT,
      EventSource.MICROFLEX -> tmxTicket.mEventId
      // A null source yields an empty event ID, which gives the file "_.ser".
      null -> ""
      // Null when the order is not in the map, which skips the transfer cache.
      EventSource.HOST -> findEventByOrder(refOrderId)?.eventId
      }
    if (eventIdForTransfer != null) {
      val fileNameTransfers = eventIdForTransfer + "_.ser"
      val storage = TmxListDataStorage<TmxTransferDetailItem>(mContext, TmxTransferDetailItem::class.java)
      val existingEntryTransfers = storage.getLatestKnownDataFromLocalFile(fileNameTransfers) ?: CopyOnWriteArrayList()
      if (tmxTicket.mTransfer != null) {
        storage.storeLatestDataToLocalFile(existingEntryTransfers, fileNameTransfers)
      }
    }
  }

  /**
   * Rebuild the event lookup maps by order ID, tap order ID and event ID
   *
   * @param tmxEvents tmxEvents
   */
  private fun makeOrdersHash(tmxEvents: MutableList<TmEvent>) {
    // Every map and the event list are cleared first, so lookups reflect only the events of this
    // prefetch.
    if (eventForOrderId.isNotEmpty()) eventForOrderId.clear()
    if (eventForTapId.isNotEmpty()) eventForTapId.clear()
    if (eventForEventId.isNotEmpty()) eventForEventId.clear()
    if (orderIdForTapOrderId.isNotEmpty()) orderIdForTapOrderId.clear()
    if (tapOrderIdForOrderId.isNotEmpty()) tapOrderIdForOrderId.clear()
    if (allEvents.isNotEmpty()) allEvents.clear()
    for (event in tmxEvents) {
      // Every event enters allEvents, whatever its source.
      val shortEvent = ShortEvent(event)
      allEvents.add(shortEvent)
      when (event.source) {
        EventSource.ARCHTICS,
        EventSource.SPORTXR,
        EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY,
        EventSource.THIRD_PARTY_AGENT, null,
        EventSource.MICROFLEX -> {
          // Non-HOST events are indexed only by event ID; one without an event ID can only be
          // reached through allEvents.
          shortEvent.eventId?.let { eventForEventId[it] = shortEvent }
        }
        // HOST events are indexed once per host order, so one event can sit under many order IDs.
        EventSource.HOST -> {
          val orderArray = event.hostOrders
          if (orderArray != null) {
            for (order in orderArray) {
              val orderId = order.mOrderId
              val legacyId = order.mLegacyOrderId
              if (orderId != null) {
                // If two events share an order ID, the later event in the list wins.
                eventForOrderId[orderId] = shortEvent
                // The legacy ID may be null and is stored as such; the reverse map gets an entry
                // only for non-null legacy IDs.
                tapOrderIdForOrderId[orderId] = legacyId
              }
              if (legacyId != null) {
                eventForTapId[legacyId] = shortEvent
                orderIdForTapOrderId[legacyId] = orderId
              }
            }
          }
        }
      }
    }
  }
}
