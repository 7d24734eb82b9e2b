package com.dranotix.discoveryapi.usecase.event

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Fetches one event by id and maps it to a DiscoveryEvent for the market in the request params.
 */
class GetEventDetailsUseCase(
    private val eventRepository: DiscoveryEventService,
    private val eventMapper: EventMapper,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<GetDiscoveryDetailsParams, DiscoveryEvent>(coroutineDispatcher) {

    override suspend fun execute(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryEvent> {
        // A non-2xx response becomes an Error, as in the venue and attraction lookups; only a
        // successful body is handed to the mapper.
        val response = eventRepository.getEventDetails(
            parameter.discoveryParams.discoveryDomain,
            parameter.id,
            parameter.discoveryParams.discoveryExtension,
            parameter.discoveryParams.discoveryVisibility,
            parameter.discoveryParams.discoveryView
        )
        if (!response.isSuccessful) return Resource.Error(Throwable("${response.errorBody()}"), null)
        val discoveryEventDetails = response.body()

        // Market comes from the params, not from the response, so the same event can map
        // differently per market.
        val discoveryEvent =
            eventMapper.mapFromDiscoveryEventDetailsData(
                parameter.discoveryParams.discoveryMarket,
                discoveryEventDetails
            )

        // A 2xx response is reported as Success, even when its body was empty.
        return Resource.Success(discoveryEvent)
    }
}
