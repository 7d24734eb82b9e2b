/*
 * Fetches a Prismic image by its legacy ID through the injected service and wraps the outcome in a
 * Resource, mapping a successful response body or turning a failed response into an error.
 */
package com.dranotix.prepurchase.discovery.usecase.prismic

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.prismic.PrismicService
import com.dranotix.prismic.model.GetPrismicParams
import com.dranotix.prismic.model.PrismicImage
import kotlinx.coroutines.CoroutineDispatcher

internal class GetPrismicDetailsUseCase(
    private val prismicMapper: PrismicMapper,
    private val prismicRepository: PrismicService,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetPrismicParams, PrismicImage?>(coroutineDispatcher) {
    override suspend fun execute(parameter: GetPrismicParams): Resource<PrismicImage?> {
        return prismicRepository.getPrismicImage(parameter.legacyID).run {
            if (this.isSuccessful) {
                Resource.Success(prismicMapper.mapFromPrismicResponse(body()))
            } else {
                // On any non-successful response, the error body's string form becomes the
                // Throwable message and the error carries no data.
                Resource.Error(Throwable(errorBody().toString()), null)
            }
        }
    }
}
