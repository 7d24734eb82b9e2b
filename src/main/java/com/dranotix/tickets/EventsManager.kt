/*
 * Loads the event list through a repository and delivers it to a listener. getEvents stores the
 * listener, then asks the repository to fetch, passing one shared network listener. onResponse
 * parses the body, tags every event with a host member filter and reports success, while onError
 * reports the error string.
 */
package com.dranotix.tickets

import android.content.Context
import android.text.TextUtils
import com.dranotix.tickets.eventlist.TmxEventListRepo
import com.dranotix.tickets.eventlist.TmxEventListRepoImpl
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.util.Log

class EventsManager(val mContext: Context) {

    private val TAG = this::class.java.simpleName

    private val eventListRepo: TmxEventListRepo = TmxEventListRepoImpl(mContext, TmxNetworkRequestQueue.getInstance(mContext))
    /**
     * Both callbacks read eventsListener, so getEvents must assign it before starting the fetch.
     */
    private val mEventsNetworkListener: TmxNetworkRequestListener = object : TmxNetworkRequestListener {
        override fun onError(statusCode: Int, error: String) {
            Log.d(TAG, "onError() called with: statusCode = [$statusCode], error = [$error]")
            // A status of -1 with an empty message only adds a log line; failure is still
            // reported, with the empty string.
            if (statusCode == -1 && TextUtils.isEmpty(error)) {
                Log.d(TAG, "Volley reports an empty error")
            }
            eventsListener.onEventsFailure(error)
        }

        override fun onResponse(response: String) {
            Log.d(TAG, "onResponse() called with: response = [$response]")
            handleResponse(response)
        }
    }

    private fun handleResponse(response: String) {
        val eventArray = mutableListOf<TmEvent>()
        // Unparsable JSON returns here with no callback, so the caller hears neither success nor
        // failure.
        val eventListResponseBody = TmxEventListResponseBody.fromJson(response) ?: return

        for (event: TmEvent in eventListResponseBody.events) {
            // Every event gets this filter, overwriting any value it already had.
            event.memberIdFilter = "*HOST*"
            eventArray.add(event)
        }

        eventsListener.onEventsSuccess(eventArray)
    }

    private lateinit var eventsListener: EventsListener

    fun getEvents(eventsListener: EventsListener) {
        this.eventsListener = eventsListener
        eventListRepo.getEventList(mEventsNetworkListener)
    }
}
