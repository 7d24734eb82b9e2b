/*
 * Fetches one venue's details and returns it as a DiscoveryVenue inside a Resource. execute picks
 * one of two lookups from the shape of the id. Each lookup calls the repository with the id and
 * discovery domain, then maps a successful body with the discovery market. A failed response
 * becomes a Resource.Error.
 */
package com.dranotix.discoveryapi.usecase.venue

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.utils.isNumeric
import kotlinx.coroutines.CoroutineDispatcher

internal class GetVenueDetailsUseCase(
    private val venueRepository: DiscoveryVenueService,
    private val venueMapper: VenueMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetDiscoveryDetailsParams, DiscoveryVenue>(coroutineDispatcher) {

    override suspend fun execute(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryVenue> {
        // Numeric ids are looked up as legacy venue ids
        return if (parameter.id.isNumeric()) {
            getVenueWithLegacyId(parameter)
        } else {
            getVenueWithDiscoveryId(parameter)
        }
    }

    /**
     * On the discovery-id path the response body is itself the venue data, so it goes straight to
     * the mapper, with null as the third argument.
     */
    private suspend fun getVenueWithDiscoveryId(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryVenue> {
        val response = venueRepository.getDiscoveryVenueDetails(
            parameter.id,
            parameter.discoveryParams.discoveryDomain
        )
        // A success with a null body still reaches the mapper; what a null produces is decided
        // inside VenueMapper.
        return if (response.isSuccessful) {
            Resource.Success(
                venueMapper.mapFromDiscoveryVenueDetailsData(
                    parameter.discoveryParams.discoveryMarket,
                    response.body(),
                    null
                )
            )
        } else {

            // On failure the Throwable message is the string form of errorBody(), and no data is
            // attached.
            Resource.Error(Throwable("${response.errorBody()}"), null)
        }
    }

    /**
     * On the legacy-id path the body wraps venues in an embedded list, and only the entry at index
     * 0 is mapped, together with parameter.prismicImage.
     */
    private suspend fun getVenueWithLegacyId(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryVenue> {
        val response = venueRepository.getLegacyVenueDetails(
            parameter.id,
            parameter.discoveryParams.discoveryDomain
        )
        // A null at any of body, venuesEmbedded or venues yields null for the mapper rather than
        // an exception here.
        return if (response.isSuccessful) {
            Resource.Success(
                venueMapper.mapFromDiscoveryVenueDetailsData(
                    parameter.discoveryParams.discoveryMarket,
                    response.body()?.venuesEmbedded?.venues?.get(0),
                    parameter.prismicImage
                )
            )
        } else {
            Resource.Error(Throwable("${response.errorBody()}"), null)
        }
    }
}
