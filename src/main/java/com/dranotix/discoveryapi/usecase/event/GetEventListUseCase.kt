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
     * The query builder is flattened to a map for the request; a non-2xx response becomes an
     * Error, and only a successful body is passed to the mapper.
     */
    override suspend fun execute(parameter: GetDiscoveryEventSearchParams): Resource<List<DiscoveryEvent>> {
        val response = eventRepository.getEvents(parameter.tmDiscoveryQueryBuilder.toMap())
        if (!response.isSuccessful) return Resource.Error(Throwable("${response.errorBody()}"), null)
        return Resource.Success(
            eventListMapper.mapFromDiscoveryEventsContainerResponse(
                parameter.tmMarketDomain,
                response.body()
            )
        )
    }
}
