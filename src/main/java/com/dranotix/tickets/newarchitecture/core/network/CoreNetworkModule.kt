package com.dranotix.tickets.newarchitecture.core.network

import com.fullstory.FS
import com.dranotix.tickets.util.LocaleHelper
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.dsl.module

/**
 * Creates a new Koin module for networking.
 */
fun coreNetworkModule(
    baseUrl: String,
    formattedSdkVersion: String,
    consumerApiKey: String,
    userAgent: String
) = module {
    // Exposed as a builder rather than a client so other code can get it and customise it further.
    single {
        provideOkHttpClientBuilder(
            formattedSdkVersion = formattedSdkVersion,
            consumerApiKey = consumerApiKey,
            userAgent = userAgent
        )
    }
    single {
        provideRetrofitBuilder(
            okHttpClient = get(),
            baseUrl = baseUrl
        )
    }
}

/**
 *
 * Provides an OkHttpClient.Builder with an interceptor to add headers to requests.
 * @return OkHttpClient.Builder configured with headers interceptor.
 */
private fun provideOkHttpClientBuilder(formattedSdkVersion: String, consumerApiKey: String, userAgent: String): OkHttpClient.Builder {
    // Replaces every header of the outgoing request with the shared set, so any header a caller
    // set on the request is dropped.
    val headersInterceptor = Interceptor { chain ->
        val original = chain.request()
        // For example, a formattedSdkVersion of "1.2" is sent as "Android v1.2".
        val sdkHeader = "Android v$formattedSdkVersion"
        val requestBuilder = original.newBuilder().headers(
            headers = buildHeaders(
                formattedSdkVersion = sdkHeader,
                consumerApiKey = consumerApiKey,
                userAgent = userAgent
            )
        )
        // The rebuilt request keeps the original URL, method and body; only the headers differ.
        chain.proceed(requestBuilder.build())
    }
    val builder = OkHttpClient.Builder()
    // Adds the FS interceptors before the header interceptor, so they run first in the OkHttp
    // chain.
    FS.okhttp_addInterceptors(builder)
    return builder.addInterceptor(headersInterceptor)
}

/**
 * Provides a Retrofit.Builder instance configured with the base URL, OkHttpClient, and
 * GsonConverterFactory.
 *
 * @param okHttpClient The OkHttpClient.Builder to customize the HTTP client.
 * @param baseUrl The base URL for the API.
 * @return Retrofit.Builder instance configured with the specified base URL,
 * OkHttpClient, and GsonConverterFactory.
 */
private fun provideRetrofitBuilder(
    okHttpClient: OkHttpClient.Builder,
    baseUrl: String
): Retrofit.Builder {
    // Builds the OkHttp client here, so changes made to the shared builder after this call do not
    // reach this Retrofit instance.
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient.build())
}

/**
 * Builds the headers required for API requests.
 *
 * @return Headers containing the required headers for API requests.
 */
private fun buildHeaders(
    formattedSdkVersion: String,
    consumerApiKey: String,
    userAgent: String
): Headers {
    // Rebuilt on every request, so Accept-Language tracks the locale at send time rather than at
    // startup.
    return Headers.Builder()
        .add("Content-Type", "application/json")
        .add("Accept", "application/vnd.amgr.v1.2+json")
        .add("Accept-Language", getAcceptLanguageHeader())
        .add("X-Tmx-Client-SDK", formattedSdkVersion)
        .add("X-API-Key", consumerApiKey)
        .add("User-Agent", userAgent)
        .build()
}

/**
 * Gets the Accept-Language header based on the current locale.
 *
 * @return String representing the Accept-Language header value.
 */
private fun getAcceptLanguageHeader(): String = LocaleHelper.getAcceptLanguageHeader()
