package com.dranotix.prismic.model

/**
 * Parameters of GetPrismicDetailsUseCase: the legacy ID of the artist or venue.
 */
data class GetPrismicParams(val legacyID: String)
