/*
 * Wires a Prismic API client into Koin as a chain of factories: interceptor, then OkHttpClient,
 * then Retrofit, then PrismicService, each looked up by its named qualifier. Every lookup builds a
 * new chain, and the base URL comes from whichever ApiEndPointProvider the graph holds.
 */
package com.dranotix.discoveryapi.di

import com.fullstory.FS
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.PrismicInterceptor
import com.dranotix.prismic.PrismicService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val PRISMIC = "prismic"
const val PRISMIC_HTTP_CLIENT = "prismicOkHttpClient"

val prismicModule = module {
    factory(named(PRISMIC)) { PrismicInterceptor() }

    factory(named(PRISMIC_HTTP_CLIENT)) {
        providePrismicOkHttpClient(get(named(PRISMIC)))
    }

    // PRISMIC is also the interceptor's qualifier, but Koin keys definitions by type plus
    // qualifier, so the Retrofit and PrismicInterceptor entries stay distinct.
    factory(named(PRISMIC)) {
        providePrismicRetrofit(get(named(PRISMIC_HTTP_CLIENT)), get())
    }

    factory {
        providePrismicApiService(get(named(PRISMIC)))
    }
}

private fun providePrismicApiService(retrofit: Retrofit): PrismicService =
    retrofit.create(PrismicService::class.java)

fun providePrismicOkHttpClient(prismicInterceptor: PrismicInterceptor): OkHttpClient {
    val loggingInterceptor = HttpLoggingInterceptor()
    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
    val builder = OkHttpClient.Builder()
    // FS adds its interceptors first, so they run ahead of logging and the Prismic interceptor in
    // the chain.
    FS.okhttp_addInterceptors(builder)
    return builder
        .addInterceptor(loggingInterceptor)
        .addInterceptor(prismicInterceptor)
        .build()
}

private fun providePrismicRetrofit(
    okHttpClient: OkHttpClient,
    apiEndPoint: ApiEndPointProvider
): Retrofit = Retrofit.Builder()
    .baseUrl("https://" + apiEndPoint.webEndpoint + "/")
    .client(okHttpClient)
    .addConverterFactory(GsonConverterFactory.create())
    .build()
