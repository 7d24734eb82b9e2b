/*
 * Wraps the callback-based discovery API in a suspend function. It builds a client from the params
 * and executes the event-details call, and the callback resumes the waiting coroutine with either
 * the details or a NetworkFailure.
 */
package com.dranotix.purchase.internal.data.event.datasource

import com.dranotix.purchase.internal.data.discovery.DiscoveryFactory
import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class EventRemoteDataSourceImpl(
    private val discoveryFactory: DiscoveryFactory
) : EventRemoteDataSource {

    override suspend fun getEventDetails(eventId: String, discoveryParams: DiscoveryParams): DiscoveryEventDetailsData =
        suspendCoroutine { cont ->
            val discoveryApi = discoveryFactory.create(discoveryParams)

            val eventDetailsApiCall = discoveryApi.getEventDetails(eventId)
            eventDetailsApiCall?.execute(object : NetworkCallback<DiscoveryEventDetailsData> {
                override fun onSuccess(result: DiscoveryEventDetailsData?) {
                    // A success with a null body becomes a NetworkFailure, so callers get an
                    // exception instead of null.
                    result?.let {
                        cont.resume(it)
                    } ?: kotlin.run {
                        cont.resumeWithException(NetworkFailure(Throwable("Empty response")))
                    }
                }

                override fun onFail(error: NetworkFailure?) {
                    // A null error is replaced by a generic NetworkFailure, so this path still
                    // resumes with an exception.
                    cont.resumeWithException(error ?: NetworkFailure(Throwable("Unknown")))
                }
            })
        }
}
