/*
 * Builds the Discovery networking stack as Koin definitions bound to a TMDiscoveryAPI scope. The
 * endpoint, ad-link, user-agent and key providers are registered alongside a qualified API-key
 * interceptor, which goes into a dedicated OkHttpClient. That client and the endpoint provider
 * build a Retrofit instance, and that Retrofit creates the four Discovery service interfaces.
 * Every binding is scoped, so each open TMDiscoveryAPI scope holds one shared instance of each.
 */
package com.dranotix.discoveryapi.di

import com.fullstory.FS
import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.ApiKeyInterceptor
import com.dranotix.discoveryapi.ApiKeyProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.promoted.PromotedAdLinkProvider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val networkModule = module {
    // Definitions in this block resolve only from a scope created for TMDiscoveryAPI, and
    // instances live as long as that scope.
    scope<TMDiscoveryAPI> {
        scoped<ApiEndPointProvider> { ApiEndPointProvider() }
        scoped<PromotedAdLinkProvider> { PromotedAdLinkProvider() }
        scoped<ApiUserAgentProvider> { ApiUserAgentProvider() }
        scoped<ApiKeyProvider> { ApiKeyProvider("") }
        scoped<ApiKeyInterceptor>(qualifier = named(DISCOVERY)) {
            // Both arguments are resolved unqualified, by constructor parameter type, from this
            // scope.
            ApiKeyInterceptor(get(), get())
        }
        scoped<OkHttpClient>(qualifier = named(DISCOVERY_HTTP_CLIENT)) {
            provideOkHttpClient(get(qualifier = named(DISCOVERY)))
        }
        scoped<Retrofit>(qualifier = named(DISCOVERY_RETROFIT)) {
            provideDiscoveryRetrofit(
                get(qualifier = named(DISCOVERY_HTTP_CLIENT)),
                get()
            )
        }
        scoped<DiscoveryEventService> {
            provideEventService(get(qualifier = named(DISCOVERY_RETROFIT)))
        }
        scoped<DiscoveryAttractionService> {
            provideAttractionService(
                get(
                    qualifier = named(
                        DISCOVERY_RETROFIT
                    )
                )
            )
        }
        scoped<DiscoveryVenueService> {
            provideVenueService(
                get(
                    qualifier = named(
                        DISCOVERY_RETROFIT
                    )
                )
            )
        }
        scoped<DiscoveryClassificationService> {
            provideClassificationService(get(qualifier = named(DISCOVERY_RETROFIT)))
        }
    }
}

/**
 * These strings pair each qualified definition with its get() calls, so a definition and its
 * lookups must use the same constant or resolution fails at runtime.
 */
const val DISCOVERY = "discovery"
const val DISCOVERY_HTTP_CLIENT = "discoveryOkHttpClient"
const val DISCOVERY_RETROFIT = "discoveryRetrofit"

internal fun provideOkHttpClient(
    apiKeyInterceptor: ApiKeyInterceptor
): OkHttpClient {
    val logging = HttpLoggingInterceptor()
    logging.level = HttpLoggingInterceptor.Level.BODY
    val clientBuilder = OkHttpClient.Builder()
    FS.okhttp_addInterceptors(clientBuilder)
    // OkHttp runs application interceptors in the order added, so anything the FS call registers
    // runs before the key interceptor.
    clientBuilder.addInterceptor(apiKeyInterceptor)
    return clientBuilder.build()
}

internal fun provideEventService(retrofit: Retrofit): DiscoveryEventService {
    // Retrofit returns a runtime proxy implementing the interface, turning each annotated method
    // into a request through the shared client.
    return retrofit.create(DiscoveryEventService::class.java)
}

internal fun provideAttractionService(retrofit: Retrofit): DiscoveryAttractionService {
    return retrofit.create(DiscoveryAttractionService::class.java)
}

internal fun provideVenueService(retrofit: Retrofit): DiscoveryVenueService {
    return retrofit.create(DiscoveryVenueService::class.java)
}

internal fun provideClassificationService(retrofit: Retrofit): DiscoveryClassificationService {
    return retrofit.create(DiscoveryClassificationService::class.java)
}

internal fun provideDiscoveryRetrofit(
    okHttpClient: OkHttpClient,
    apiEndPointProvider: ApiEndPointProvider
): Retrofit {
    return Retrofit.Builder()
        .baseUrl(
            "https://${apiEndPointProvider.discoveryEndpoint}/"
        )
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
