/*
 * Fetches one classification by its ID and converts the reply into a Resource. execute forwards to
 * a private helper, which sends the ID and a query built from the same criteria object to the
 * repository. A 2xx body goes through the classification mapper, and any other status is reported
 * as an error.
 */
package com.dranotix.discoveryapi.usecase.classification

import com.dranotix.discoveryapi.mapper.ClassificationDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.ClassificationMapper
import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria
import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.models.classification.DiscoveryClassificationData
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Response

internal class GetClassificationDetailsUseCase(
    private val classificationRepository: DiscoveryClassificationService,
    private val classificationDetailsQueryMapper: ClassificationDetailsQueryMapper,
    private val classificationMapper: ClassificationMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<DiscoveryClassificationDetailsCriteria, Classification>(coroutineDispatcher) {

    override suspend fun execute(parameter: DiscoveryClassificationDetailsCriteria): Resource<Classification> {
        return getClassificationDetails(parameter)
    }

    private suspend fun getClassificationDetails(parameter: DiscoveryClassificationDetailsCriteria): Resource<Classification> {
        // The ID travels as its own argument, separate from the query mapped from the full
        // criteria object.
        val response: Response<DiscoveryClassificationData> = classificationRepository.getClassificationDetails(
            parameter.classificationID,
            classificationDetailsQueryMapper.fromClassificationDetailsModel(parameter)
        )
        return if (response.isSuccessful) {
            // body() can be null even on a 2xx reply; it is handed to the mapper unchecked, so how
            // a missing body is treated depends on toClassification.
            Resource.Success(classificationMapper.toClassification(response.body()))
        } else {
            // Non-2xx statuses give an error with null data; exceptions from the repository call
            // propagate out of this method.
            Resource.Error(
                Throwable(response.errorBody().toString()),
                null
            )
        }
    }
}
