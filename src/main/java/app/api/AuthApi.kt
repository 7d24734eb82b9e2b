/*
 * Retrofit endpoints: one reads user info with an Authorization header the caller builds; the
 * other posts the access token as a form field, with an API key header, to a URL the caller gives.
 */
package app.api

import app.event.model.UserInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthApi {
    @GET("userinfo")
    suspend fun getUserInfo(@Header("Authorization") authHeader: String): UserInfo
    @POST
    @FormUrlEncoded
    suspend fun deleteAccount(
        @Url url: String,
        @Header("X-SK-API-Key") apiKey : String,
        @Field("token") accessToken: String,
    )
}
