package com.dranotix.prismic

import com.dranotix.prismic.model.PrismicResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The CMS documents of the pre-purchase pages, read from the market's web host (prismicModule).
 */
interface PrismicService {

    /**
     * The document of the artist or venue with this legacy ID (its header image and expiry).
     */
    @GET("prismic/{legacyID}")
    suspend fun getPrismicImage(@Path("legacyID") legacyID: String): Response<PrismicResponse>
}
