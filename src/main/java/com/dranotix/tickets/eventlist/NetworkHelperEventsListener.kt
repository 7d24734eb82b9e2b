/*
 * Routes the result of the events list request. A success is stored in the model, timestamped and
 * forwarded, while a failure leads to the error screen, the expired-session flow, or an error
 * banner backed by cached data. The success path and the banner path both end in onFinishedLoading
 * with the model's current list.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.launch

internal class NetworkHelperEventsListener(
    private val viewModel: EventsViewModel,
    private val networkHelper: EventsViewModel.NetworkHelper
) : TmxNetworkRequestListener {

    override fun onError(statusCode: Int, error: String?) {
        Log.d("EventsViewModel", "onError() called with: statusCode = [$statusCode], error = [$error]")

        // A timeout or an error without a response goes straight to the error screen, with no
        // banner or cached data.
        if (statusCode == TmxNetworkResponseErrorListener.ERROR_TIMEOUT ||
            statusCode == TmxNetworkResponseErrorListener.ERROR_EMPTY
        ) {
            networkHelper.loadErrorFragment(statusCode, error)
        } else if (statusCode == 401) {
            networkHelper.onExpiredSession()
        } else if (statusCode != 504) {
            try {
                val restReader = Gson()
                val errorResponseBody = restReader
                    .fromJson(error, TmxEventListErrorResponseBody::class.java)
                // A null parse result skips alert processing, but the banner is still shown.
                errorResponseBody?.run {
                    val alertMessages = alertMessages
                    viewModel.viewModelScope.launch {
                        viewModel.processAlertMessages(alertMessages)
                    }
                }
            } catch (e: Exception) {
                // An unparseable body shows the error screen instead, and the return skips the
                // banner and the cached data.
                networkHelper.loadErrorFragment(statusCode, error)
                return
            }

            viewModel.displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_EVENTS_FAILED, statusCode)

            // Falls back to the last list saved locally; with none, a generic error is reported.
            val localFile =
                viewModel.dataStorage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
            if (localFile != null) {
                viewModel.model.populateEventInfoList(localFile)
                networkHelper.sendEventsToPresenceOrderDelegate(localFile)
            } else {
                viewModel.viewModelScope.launch {
                    viewModel.reportGenericError()
                }
            }

            // Runs even after a cache miss, passing the model's current list.
            networkHelper.onFinishedLoading(viewModel.model.eventInfoList)
        } else {
            networkHelper.loadErrorFragment(statusCode, error)
        }
    }

    override fun onResponse(response: String?) {
        Log.d("EventsViewModel", "onResponse() called with: response = [$response]")

        viewModel.model.handleResponse(response)

        viewModel.viewModelScope.launch {
            viewModel.logLastUpdate()
        }

        // A null response throws here, after handleResponse has already run.
        networkHelper.sendEventsToPresenceOrderDelegate(networkHelper.getEventsByResponse(response!!))
        networkHelper.onFinishedLoading(viewModel.model.eventInfoList)
    }
}
