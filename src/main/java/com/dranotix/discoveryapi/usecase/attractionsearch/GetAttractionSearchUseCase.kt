/*
 * Runs an attraction search against the discovery service and turns the HTTP reply into a
 * Resource. The search criteria are mapped into a query and the market into a query string, and
 * both go to one repository call. A 2xx reply has its nested attraction list mapped to domain
 * objects, while any other status becomes an error.
 */
package com.dranotix.discoveryapi.usecase.attractionsearch

import com.dranotix.discoveryapi.entity.GetDiscoveryAttractionSearchParams
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.AttractionSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionsContainerResponse
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.utils.toDomainQueryString
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Response

/**
 * The result type is nullable so that a successful reply with no attraction list can still be
 * reported as Success.
 */
internal class GetAttractionSearchUseCase(
    private val attractionRepository: DiscoveryAttractionService,
    private val attractionMapper: AttractionMapper,
    private val attractionSearchQueryMapper: AttractionSearchQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetDiscoveryAttractionSearchParams, List<DiscoveryAttraction>?>(coroutineDispatcher) {


    override suspend fun execute(parameter: GetDiscoveryAttractionSearchParams): Resource<List<DiscoveryAttraction>?> {

        val query = attractionSearchQueryMapper.fromAttractionSearchModel(parameter.discoveryAttractionSearchParams)
        val response: Response<DiscoveryAttractionsContainerResponse> =
            attractionRepository.getAttractionSearchDetails(query, parameter.market.toDomainQueryString())
        return if (response.isSuccessful) {
            // Safe calls mean a missing body, embedded block or attractions list yields
            // Success(null) rather than an error; only a present list reaches the mapper, together
            // with the market.
            Resource.Success(response.body()?.attractionsEmbedded?.attractions?.let { attractions ->
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(parameter.market, attractions, null)
            })
        }
        else {
            // Any status outside 200 to 299 lands here with null data; exceptions thrown by the
            // repository call are not caught in this method.
            Resource.Error(Throwable(response.errorBody().toString()), null)
        }
    }
}
