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
        // The body is handed to the mapper as returned, with no check of the response status here.
        val discoveryEventDetails = eventRepository.getEventDetails(
            parameter.discoveryParams.discoveryDomain,
            parameter.id,
            parameter.discoveryParams.discoveryExtension,
            parameter.discoveryParams.discoveryVisibility,
            parameter.discoveryParams.discoveryView
        ).body()

        // Market comes from the params, not from the response, so the same event can map
        // differently per market.
        val discoveryEvent =
            eventMapper.mapFromDiscoveryEventDetailsData(
                parameter.discoveryParams.discoveryMarket,
                discoveryEventDetails
            )

        // Success is the only result built here.
        return Resource.Success(discoveryEvent)
    }
}
