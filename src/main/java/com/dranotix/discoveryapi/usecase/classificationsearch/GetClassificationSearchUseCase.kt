/*
 * Searches classifications using criteria mapped into a query and wraps the outcome in a Resource.
 * execute forwards to a private helper named getClassificationDetails, which makes one repository
 * call. It passes the embedded classification list of a 2xx reply to the mapper and turns every
 * other status into an error.
 */
package com.dranotix.discoveryapi.usecase.classificationsearch

import com.dranotix.discoveryapi.mapper.ClassificationMapper
import com.dranotix.discoveryapi.mapper.ClassificationSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria
import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.models.classification.ClassificationResponse
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Response

/**
 * The list is nullable in the result type, so Success may carry null, depending on what the mapper
 * returns for a missing list.
 */
internal class GetClassificationSearchUseCase(
    private val classificationRepository: DiscoveryClassificationService,
    private val classificationSearchQueryMapper: ClassificationSearchQueryMapper,
    private val classificationMapper: ClassificationMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<DiscoveryClassificationSearchCriteria, List<Classification>?>(coroutineDispatcher) {

    override suspend fun execute(parameter: DiscoveryClassificationSearchCriteria): Resource<List<Classification>?> {
        return getClassificationDetails(parameter)
    }

    private suspend fun getClassificationDetails(parameter: DiscoveryClassificationSearchCriteria): Resource<List<Classification>?> {
        // Unlike the details lookup, no ID is sent; the whole criteria object is converted into
        // the query.
        val response: Response<ClassificationResponse> = classificationRepository.getClassifications(
            classificationSearchQueryMapper.fromClassificationSearchModel(parameter)
        )
        return if (response.isSuccessful) {

            // If the body or its embedded block is absent, the mapper receives null instead of a
            // list, and the reply is still reported as Success.
            Resource.Success(
                classificationMapper.mapClassificationListResponse(
                    response.body()?.embeddedClassification?.classifications
                )
            )
        } else {
            // Any status outside 200 to 299 ends here with null data.
            Resource.Error(
                Throwable(response.errorBody().toString()),
                null
            )
        }
    }

}
