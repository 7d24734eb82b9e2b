/*
 * Classification summary: family flag, nested link map and segment.
 */
package com.dranotix.discoveryapi.models.classification

data class Classification(
    val family: Boolean?,
    val links: Map<String, Map<String, String>>?,
    val segment: ClassificationSegment?
)
