/*
 * Fetches a promoted ad by passing the string parameter to the injected use case and returning its
 * Resource-wrapped response body unchanged.
 */
package com.dranotix.promoted.usecase

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.promoted.usecase.promoted.GetPromotedAdResponseUseCase
import okhttp3.ResponseBody

class DiscoveryPromotedService internal constructor(private val promotedAdResponseUseCase: GetPromotedAdResponseUseCase) {
    suspend fun getPromotedAd(parameter: String): Resource<ResponseBody> {
        return promotedAdResponseUseCase(parameter)
    }
}
