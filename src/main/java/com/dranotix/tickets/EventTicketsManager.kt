/*
 * Fetches the tickets of one order of an event over the network and hands them to a listener.
 * getOrderTickets stores the listener, createEventTicketsRequest builds a GET request from the
 * event's fields and config flags, and the shared queue sends it. On success
 * processTicketsFromServer parses the body and converts each ticket; on failure processError
 * passes on the error message. The listener is one field, so a second call replaces it for any
 * request still in flight.
 */
package com.dranotix.tickets

import android.content.Context
import android.text.TextUtils
import com.android.volley.AuthFailureError
import com.android.volley.Request.Method
import com.android.volley.Response
import com.android.volley.VolleyError
import com.dranotix.tickets.event_tickets.PSDKEventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.GetTicketsUrlBuilder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.convertToPSDKEventTicket
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils

class EventTicketsManager(val mContext: Context) {
  /**
   * Read once at construction and reused in every request's headers, so a token that changes later
   * is not picked up by this instance.
   */
  private val mHostAccessToken: String =
    TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST)
  /**
   * Assigned in getOrderTickets before the request is queued, because both response callbacks read
   * it.
   */
  private lateinit var eventTicketsListener: EventTicketsListener
  private val mRequestQueue: TmxNetworkRequestQueue =
    TmxNetworkRequestQueue.getInstance(mContext)

  private fun createEventTicketsRequest(
    mEventInfo: TmxEventListResponseBody.TmEvent,
    orderId: String
  ): TmxNetworkRequest {
    val url: String = GetTicketsUrlBuilder.buildCompleteEventTicketsUrl(
      EventSource.HOST,
      mEventInfo.mHostEventId,
      mEventInfo.mHostOrders,
      mEventInfo.tapEventId,
      mEventInfo.isSeriesChild,
      orderId,
      null,
      ConfigManager.getInstance(mContext).mBarcodeV2Enabled,
      mContext.isNfcSupported(),
      ConfigManager.getInstance(mContext).hostEnvironment)

    val eventTicketsRequest: TmxNetworkRequest = object : TmxNetworkRequest(
      mContext,
      Method.GET,
      url,
      "",
      Response.Listener<String?> { response -> processTicketsFromServer(response!!, orderId) },
      Response.ErrorListener { error -> processError(error!!, orderId) }
    ) {
      // Adds host headers on top of the parent's: Access-Token-Host whenever a token exists, and a
      // Bearer Authorization header too unless the environment is TEST.
      @Throws(AuthFailureError::class)
      override fun getHeaders(): Map<String, String> {
        // Copied into a mutable map so the headers can be added without changing the parent's map.
        val headers = super.getHeaders().toMutableMap()
        if (!TextUtils.isEmpty(mHostAccessToken)) {
          headers["Access-Token-Host"] = mHostAccessToken
          if (TmxGlobalConstants.environment !== TicketsSDKSingleton.SDKEnvironment.TEST) {
            headers["Authorization"] = String.format("Bearer %s", mHostAccessToken)
          }
        }
        return headers
      }
    }

    // Host-request mode follows token presence, so with an empty token the request goes out
    // without host headers or host mode.
    eventTicketsRequest.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken))
    eventTicketsRequest.setTag(RequestTag.GET_EVENT_ORDER)
    return eventTicketsRequest
  }

  private fun processError(error: VolleyError, orderId: String) {
    eventTicketsListener.onEventTicketsFailure(error.message)
  }

  private fun processTicketsFromServer(response: String, orderId: String) {
    // An empty body returns without calling the listener, so the caller gets neither success nor
    // failure.
    if (TextUtils.isEmpty(response)) {
      return
    }

    val psdkEventTicketList = mutableListOf<PSDKEventTicket>()
    val eventTicketsResponse = TmxEventTicketsResponseBody.fromJson(response)

    if (eventTicketsResponse != null) {
      // The secure entry clock is synced before tickets are delivered, but only when the response
      // has a rotating entry ticket.
      if (eventTicketsResponse.hasRotatingEntryTicket()) {
        CommonUtils.getSecureEntryClock(mContext).syncTime()
      }

      // A response whose tickets list is null also ends without any callback.
      if (eventTicketsResponse.tickets != null) {
        for (eventTicket in eventTicketsResponse.tickets) {
          psdkEventTicketList.add(eventTicket.convertToPSDKEventTicket())
        }

        eventTicketsListener.onEventTicketsSuccess(psdkEventTicketList)
      }
    }
  }

  fun getOrderTickets(
    mEventInfo: TmxEventListResponseBody.TmEvent,
    orderId: String,
    eventTicketsListener: EventTicketsListener
  ) {
    this.eventTicketsListener = eventTicketsListener
    mRequestQueue.addNewRequest(createEventTicketsRequest(mEventInfo, orderId))
  }
}
