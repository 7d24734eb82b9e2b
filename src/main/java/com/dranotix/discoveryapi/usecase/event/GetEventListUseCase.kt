package com.dranotix.discoveryapi.usecase.event

import com.dranotix.discoveryapi.entity.GetDiscoveryEventSearchParams
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Runs an event search and maps the whole result list in one step.
 */
class GetEventListUseCase(
    private val eventRepository: DiscoveryEventService,
    private val eventListMapper: EventListMapper,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<GetDiscoveryEventSearchParams, List<DiscoveryEvent>>(
        coroutineDispatcher
    ) {

    /**
     * The query builder is flattened to a map for the request, and the body is passed to the
     * mapper unchecked.
     */
    override suspend fun execute(parameter: GetDiscoveryEventSearchParams): Resource<List<DiscoveryEvent>> {
        return Resource.Success(
            eventListMapper.mapFromDiscoveryEventsContainerResponse(
                parameter.tmMarketDomain,
                eventRepository.getEvents(parameter.tmDiscoveryQueryBuilder.toMap()).body()
            )
        )
    }
}
