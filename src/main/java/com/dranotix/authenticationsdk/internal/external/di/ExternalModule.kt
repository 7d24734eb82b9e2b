/*
 * Factory functions that each create one dependency of the external-login flow, with no caching in
 * this class. ExternalConfiguration chains them: the client feeds provideRetrofit, and the
 * Retrofit feeds provideExternalAPI. The API and the HeadersBuilder then feed the data source,
 * which together with an AuthDataSaver feeds the repository.
 */
package com.dranotix.authenticationsdk.internal.external.di

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.appName
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.ExternalNetworkDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.external.domain.ExternalRepositoryImpl
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import retrofit2.Retrofit

internal class ExternalModule {
    fun provideRetrofitClient(
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion
    ): RetrofitClient = RetrofitClient.Builder()
        .environment(environment)
        .region(region)
        .build()

    fun provideRetrofit(context: Context, retrofitClient: RetrofitClient): Retrofit {
        return retrofitClient.getRetrofit(context)
    }

    /**
     * Retrofit creates a proxy that implements ExternalAPI's annotated methods against the
     * Retrofit instance's configuration.
     */
    fun provideExternalAPI(retrofit: Retrofit): ExternalAPI = retrofit.create(ExternalAPI::class.java)


    /**
     * The apiKey reaches the data source both directly and inside the HeadersBuilder that
     * ExternalConfiguration builds through provideHeaderMap.
     */
    fun provideExternalDataSource(
        externalAPI: ExternalAPI, apiKey: String, headersBuilder: HeadersBuilder
    ): ExternalDataSource =
        ExternalNetworkDataSource(
            externalAPI,
            apiKey,
            headersBuilder
        )

    fun provideExternalRepository(
        externalDataSource: ExternalDataSource, authDataSaver: AuthDataSaver
    ): ExternalRepository = ExternalRepositoryImpl(externalDataSource, authDataSaver)

    /**
     * Combines the caller's uniqueId and apiKey with the app name read through context.appName().
     */
    fun provideHeaderMap(context: Context, uniqueId: String, apiKey: String): HeadersBuilder =
        HeadersBuilder(uniqueId, apiKey, context.appName())

}
