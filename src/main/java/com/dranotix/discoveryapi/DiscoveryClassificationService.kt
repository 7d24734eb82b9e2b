/*
 * Facade over the two classification use cases. Each method forwards its criteria object unchanged
 * and returns that use case's Resource. No market or domain is added here, so any market handling
 * rests with the criteria or the use cases.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria
import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.classification.GetClassificationDetailsUseCase
import com.dranotix.discoveryapi.usecase.classificationsearch.GetClassificationSearchUseCase

class DiscoveryClassificationService internal constructor(private val getClassificationSearchUseCase: GetClassificationSearchUseCase,
                                                          private val getClassificationDetailsUseCase: GetClassificationDetailsUseCase) {

    /**
     * Details come back as a single Classification.
     */
    suspend fun getClassificationDetailsResult(parameter: DiscoveryClassificationDetailsCriteria): Resource<Classification> {
        return getClassificationDetailsUseCase.invoke(parameter)
    }

    /**
     * Search returns a list that may itself be null, separate from the Resource wrapper.
     */
    suspend fun getClassificationSearchResults(parameter: DiscoveryClassificationSearchCriteria): Resource<List<Classification>?> {
        return getClassificationSearchUseCase.invoke(parameter)
    }
}
