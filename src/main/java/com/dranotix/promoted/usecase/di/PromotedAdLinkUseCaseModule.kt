/*
 * Builds, once per TMDiscoveryAPI scope, a chain that ends in a PromotedAdService. The interceptor
 * comes from the ad-link and user-agent providers, an OkHttp client wraps it, a Retrofit instance
 * uses that client, and the service is created from that Retrofit. Named qualifiers tie each step
 * to the exact instance defined before it, so every name used in a lookup must match its
 * definition.
 */
package com.dranotix.promoted.usecase.di

import com.fullstory.FS
import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.promoted.PromotedAdLinkProvider
import com.dranotix.promoted.PromotedAdService
import com.dranotix.promoted.TMPromotedAdInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal val promotedAdLinkUseCase = module {
    scope<TMDiscoveryAPI> {
        scoped(qualifier = named("PROMOTEDADINTERCEPTOR")) {
            TMPromotedAdInterceptor(
                get<PromotedAdLinkProvider>(),
                get<ApiUserAgentProvider>()
            )
        }
        scoped(named("PROMOTEDCLIENT")) {
            provideOkHttpClient(get<TMPromotedAdInterceptor>(qualifier = named("PROMOTEDADINTERCEPTOR")))
        }
        scoped(named("PROMOTEDRETROFIT")) {
            providePromotedRetrofit(get<OkHttpClient>(qualifier = named("PROMOTEDCLIENT")))
        }
        scoped {
            providePromotedService(get<Retrofit>(qualifier = named("PROMOTEDRETROFIT")))
        }
    }
}

internal fun provideOkHttpClient(
    promotedAdInterceptor: TMPromotedAdInterceptor
): OkHttpClient {
    // Configured but never attached to the client
    val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
    // The FS hook is applied to the builder before the promoted-ad interceptor is added, so any
    // interceptors it registers come earlier in the chain.
    return OkHttpClient.Builder()
        .also { FS.okhttp_addInterceptors(it) }
        .addInterceptor(promotedAdInterceptor)
        .build()
}

private fun providePromotedRetrofit(okHttpClient: OkHttpClient): Retrofit {
    // Retrofit needs the base URL to end with a slash. Responses are parsed as JSON through Gson.
    return Retrofit.Builder()
        .baseUrl("https://adclick.g.doubleclick.net/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

private fun providePromotedService(retrofit: Retrofit): PromotedAdService {
    // Retrofit generates the implementation of the PromotedAdService interface at runtime.
    return retrofit.create(PromotedAdService::class.java)
}
