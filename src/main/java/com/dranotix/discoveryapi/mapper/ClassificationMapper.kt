/*
 * Wraps Discovery classification data in Classification models, copying family, links and segment.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.models.classification.DiscoveryClassificationData

class ClassificationMapper {
    /**
     * A null list gives null rather than an empty list.
     */
    fun mapClassificationListResponse(
        classificationDataList: List<DiscoveryClassificationData>?
    ): List<Classification>? = classificationDataList?.map { classificationData ->
        toClassification(classificationData)
    }

    /**
     * A null input still yields a Classification, with all three fields null.
     */
    fun toClassification(classificationData: DiscoveryClassificationData?): Classification =
        Classification(
            classificationData?.family,
            classificationData?.links,
            classificationData?.segment
        )
}
