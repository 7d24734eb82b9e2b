/*
 * A Retrofit GET of whatever full URL is passed, returning the raw body.
 */
package com.dranotix.promoted

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface PromotedAdService {
    @GET
    fun getPromotedAdCall(@Url url: String): Call<ResponseBody>
}
