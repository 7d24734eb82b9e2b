/*
 * Fetches attraction details from DiscoveryAttractionService and maps them to a list of
 * DiscoveryAttraction. execute picks one of three request paths: a criteria search, a numeric-id
 * lookup on the legacy endpoint, or a discovery-id lookup. Each path maps a successful body
 * through AttractionMapper into Resource.Success and otherwise returns Resource.Error. Running on
 * the dispatcher and catching thrown exceptions is left to SuspendUseCase.invoke.
 */
package com.dranotix.discoveryapi.usecase.attraction

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.AttractionDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryAttractionsContainerResponse
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.utils.isNumeric
import com.dranotix.discoveryapi.utils.toDomainQueryString
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Response

/**
 * Makes a query to the repository for attraction details with the provided parameters and returns the mapped attractions.
 */
internal class GetAttractionDetailsUseCase constructor(
    private val attractionRepository: DiscoveryAttractionService,
    private val attractionMapper: AttractionMapper,
    private val attractionDetailsQueryMapper: AttractionDetailsQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetDiscoveryDetailsParams, List<DiscoveryAttraction>>(coroutineDispatcher) {

    override suspend fun execute(parameter: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>> {
        // Branch order sets priority: a non-null criteria wins even when id is numeric, so with
        // criteria set and id "123" the search path runs.
        return when {
            parameter.criteria != null -> getAttractionDetails(parameter)
            parameter.id.isNumeric() -> getAttractionWithLegacyId(parameter)
            else -> getAttractionWithDiscoveryId(parameter)
        }
    }

    private suspend fun getAttractionDetails(
        parameter: GetDiscoveryDetailsParams
    ): Resource<List<DiscoveryAttraction>> {
        // criteria is non-null on this path, so the emptyMap fallback only satisfies the safe
        // call; the mapper turns the criteria into query parameters.
        val queryParams = parameter.criteria?.let(attractionDetailsQueryMapper::fromAttractionSearchModel) ?: emptyMap()
        val response = attractionRepository.getLegacyAttractionDetails(
            queryMap = queryParams,
            countryCode = parameter.discoveryParams.discoveryMarket.toDomainQueryString()
        )

        return if (response.isSuccessful) {
            val body = response.body()
            // A missing body, embedded container or attractions list gives null data, which is
            // still returned as Success rather than Error.
            val data = body?.attractionsEmbedded?.attractions?.let {
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
                    countryCode = parameter.discoveryParams.discoveryMarket,
                    attractions = it,
                    prismicImage = null
                )
            }
            Resource.Success(data)
        } else {
            // A non-successful HTTP response throws nothing, so this Error is built here rather
            // than by invoke's catch, and it carries no data.
            Resource.Error(
                Throwable(
                    message = response.errorBody().toString()
                ),
                null
            )
        }
    }

    private suspend fun getAttractionWithDiscoveryId(parameter: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>> {
        val response = attractionRepository.getDiscoveryAttractionDetails(
            id = parameter.id,
            domain = parameter.discoveryParams.discoveryDomain,
            countryCode = parameter.discoveryParams.discoveryMarket.toDomainQueryString()
        )

        return if (response.isSuccessful) {
            val body = response.body()
            // This endpoint's body is a single attraction, so it is wrapped in a one-item list;
            // only this path passes parameter.prismicImage to the mapper.
            val data = body?.let {
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
                    countryCode = parameter.discoveryParams.discoveryMarket,
                    attractions = listOf(it),
                    prismicImage = parameter.prismicImage
                )
            }
            Resource.Success(data)
        } else {
            Resource.Error(
                Throwable(
                    message = response.errorBody().toString()
                ),
                null
            )
        }
    }

    private suspend fun getAttractionWithLegacyId(parameter: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>> {
        val response = attractionRepository.getLegacyAttractionDetails(
            id = parameter.id,
            domain = parameter.discoveryParams.discoveryDomain,
            countryCode = parameter.discoveryParams.discoveryMarket.toDomainQueryString()
        )

        return if (response.isSuccessful) {
            val body = response.body()
            val data = body?.attractionsEmbedded?.attractions?.let {
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
                    countryCode = parameter.discoveryParams.discoveryMarket,
                    attractions = it,
                    prismicImage = null
                ).filter {
                    // The legacy lookup can return several attractions, so only those whose hostID
                    // equals the requested id are kept; with id "123" and hostIDs "123" and "456",
                    // one remains, and if none match, Success holds an empty list.
                    it.hostID == parameter.id
                }
            }
            Resource.Success(data)
        } else {
            Resource.Error(
                Throwable(
                    message = response.errorBody().toString()
                ),
                null
            )
        }
    }
}
