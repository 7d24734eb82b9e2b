/*
 * Retrofit endpoint that fetches the configuration header, sending every map entry as a query
 * parameter.
 */
package com.dranotix.category

import com.dranotix.category.model.ConfigurationHeaderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CategoryService {
    @GET("/api/config/header")
    suspend fun getCategoryResponse(
        @QueryMap header: Map<String, String>
    ): Response<ConfigurationHeaderResponse>
}
