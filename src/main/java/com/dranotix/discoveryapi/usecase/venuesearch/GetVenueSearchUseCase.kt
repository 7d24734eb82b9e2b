/*
 * Runs a venue search and returns the matching venues as a list of DiscoveryVenue inside a
 * Resource. VenueSearchQueryMapper first turns the search params into a repository query, which is
 * sent through DiscoveryVenueService. On success, the embedded venue list is mapped using the
 * request's market.
 */
package com.dranotix.discoveryapi.usecase.venuesearch

import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mapper.VenueSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GetVenueSearchUseCase(
    private val eventRepository: DiscoveryVenueService,
    private val venueMapper: VenueMapper,
    private val venueSearchQueryMapper: VenueSearchQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetDiscoveryVenueSearchParams, List<DiscoveryVenue>>(coroutineDispatcher) {
    override suspend fun execute(parameter: GetDiscoveryVenueSearchParams): Resource<List<DiscoveryVenue>> {
        // run scopes the response, so isSuccessful, body() and errorBody() below all refer to it
        // without a local variable.
        return eventRepository.getVenueSearchDetails(
            venueSearchQueryMapper.fromVenueSearchModel(parameter.discoveryVenueSearchParams)
        ).run {
            if (isSuccessful) {
                // A null at body, venuesEmbedded or venues passes null to the list mapper instead
                // of failing here.
                Resource.Success(
                    venueMapper.mapFromDiscoveryVenueDetailsDataList(
                        parameter.market,
                        body()?.venuesEmbedded?.venues
                    )
                )
            } else {
                // A failed response becomes Resource.Error, with errorBody()'s string form as the
                // message and null data.
                Resource.Error(Throwable("${errorBody()}"), null)
            }
        }
    }
}
