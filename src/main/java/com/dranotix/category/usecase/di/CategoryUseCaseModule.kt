/*
 * Registers in Koin, inside the TMDiscoveryAPI scope, the chain that yields a CategoryService: a
 * CategoryInterceptor goes into a dedicated OkHttpClient, that client into a Retrofit instance,
 * and the service is created from that Retrofit. Named qualifiers keep this client and Retrofit
 * apart from other OkHttpClient or Retrofit definitions, so each lookup must pass the same name it
 * was registered with. Scoped definitions are built once per scope instance and then reused inside
 * it.
 */
package com.dranotix.category.usecase.di

import com.fullstory.FS
import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.category.CategoryInterceptor
import com.dranotix.category.CategoryService
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.CategoryImageMapper
import com.dranotix.discoveryapi.mapper.CategoryMapper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val categoryUseCaseModule = module {
    scope<TMDiscoveryAPI> {
        scoped<CategoryImageMapper> { CategoryImageMapper() }
        // get() resolves the CategoryImageMapper defined just above in the same scope.
        scoped<CategoryMapper> { CategoryMapper(get()) }

        scoped<CategoryInterceptor>(named(CATEGORY_INTERCEPTOR)) {
            CategoryInterceptor(
                get<ApiEndPointProvider>(),
                get<ApiUserAgentProvider>()
            )
        }

        scoped<OkHttpClient>(named(CATEGORY_CLIENT)) {
            provideOkHttpClient(get<CategoryInterceptor>(named(CATEGORY_INTERCEPTOR)))
        }

        scoped<Retrofit>(named(CATEGORY)) {
            provideCategoryRetrofit(
                get<OkHttpClient>(named(CATEGORY_CLIENT)),
                get<ApiEndPointProvider>()
            )
        }

        scoped<CategoryService> {
            provideCategoryApiService(get<Retrofit>(named(CATEGORY)))
        }
    }
}

private const val CATEGORY_INTERCEPTOR = "CATEGORYINTERCEPTOR"

private const val CATEGORY_CLIENT = "CATEGORYCLIENT"

private const val CATEGORY = "CATEGORY"

private fun provideCategoryRetrofit(
    okHttpClient: OkHttpClient,
    apiEndPoint: ApiEndPointProvider
): Retrofit = Retrofit.Builder()
    .baseUrl("https://${apiEndPoint.webEndpoint}/")
    .client(okHttpClient)
    .addConverterFactory(GsonConverterFactory.create())
    .build()

internal fun provideOkHttpClient(categoryInterceptor: CategoryInterceptor): OkHttpClient {
    HttpLoggingInterceptor().level = HttpLoggingInterceptor.Level.BODY
    val builder = OkHttpClient.Builder()
    // The FS call receives the builder before the category interceptor is added, so any
    // interceptors it registers run earlier in the chain.
    FS.okhttp_addInterceptors(builder)
    builder.addInterceptor(categoryInterceptor)
    return builder.build()
}

private fun provideCategoryApiService(retrofit: Retrofit): CategoryService =
    retrofit.create(CategoryService::class.java)
