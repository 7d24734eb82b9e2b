/*
 * Builds Retrofit instances against one base URL, each with its own OkHttp client. Interceptors
 * run in the order they are added, so environment headers are set before session tokens, and the
 * version rewrite runs last among these. Each builder stores its result in the shared retrofit
 * field, so that field holds whichever instance was built last.
 */
package com.dranotix.tickets.network.retrofit

import android.content.Context
import com.fullstory.FS
import com.dranotix.tickets.TmxGlobalConstants
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitObject {
    var retrofit: Retrofit? = null
    private const val TIMEOUT_SECONDS = 60L

    /**
     * Builds the plain client without session headers or explicit timeouts, so OkHttp's defaults
     * apply.
     */
    fun build(context: Context): Retrofit {

        val builder = OkHttpClient.Builder()
        FS.okhttp_addInterceptors(builder)
        val okHttpClient = builder
            .addInterceptor(EnvironmentInterceptor(context))
            .addInterceptor(VersionControllerInterceptor())
            .build()
        // Retrofit requires the base URL to end with a slash, hence the appended one.
        retrofit = Retrofit.Builder()
            .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        return retrofit!!
    }

    /**
     * Adds host or Archtics tokens through SessionInterceptor and caps each phase at 60 seconds,
     * with callTimeout bounding the whole call including any redirects and retries.
     */
    fun buildSessionRetrofit(context: Context, data: SessionInterceptor.Data): Retrofit {
        val builder = OkHttpClient.Builder()
        FS.okhttp_addInterceptors(builder)
        val okHttpClient = builder
            .addInterceptor(EnvironmentInterceptor(context))
            .addInterceptor(SessionInterceptor(data))
            .addInterceptor(VersionControllerInterceptor())
            .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        return retrofit!!
    }

    /**
     * Same as the session client, with SportXRInterceptor after SessionInterceptor so the host
     * token is also sent under its own header.
     */
    fun buildSportXRSessionRetrofit(context: Context, data: SessionInterceptor.Data): Retrofit {
        val builder = OkHttpClient.Builder()
        FS.okhttp_addInterceptors(builder)
        val okHttpClient = builder
            .addInterceptor(EnvironmentInterceptor(context))
            .addInterceptor(SessionInterceptor(data))
            .addInterceptor(SportXRInterceptor(data))
            .addInterceptor(VersionControllerInterceptor())
            .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        return retrofit!!
    }
}
