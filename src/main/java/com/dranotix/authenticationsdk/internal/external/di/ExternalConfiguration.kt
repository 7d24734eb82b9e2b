/*
 * Builds the external-login object graph from an ExternalModule in a fixed order: network client,
 * Retrofit, API, headers, data source, auth saver and finally the repository. configure must run
 * before externalRepository is read, because that field is lateinit and is set only inside
 * configure. Calling configure again replaces every dependency with new instances.
 */
package com.dranotix.authenticationsdk.internal.external.di

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import retrofit2.Retrofit

internal class ExternalConfiguration {

    private val module = ExternalModule()
    private lateinit var retrofitClient: RetrofitClient
    var retrofit: Retrofit? = null
    private lateinit var externalAPI: ExternalAPI
    private lateinit var externalDataSource: ExternalDataSource
    private var authDataSaver: AuthDataSaver? = null
    lateinit var externalRepository: ExternalRepository
    private lateinit var headersBuilder: HeadersBuilder

    fun configure(
        context: Context,
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion,
        uniqueId: String,
        apiKey: String,
        authRepository: AuthRepository
    ) {
        retrofitClient = module.provideRetrofitClient(environment, region)
        retrofit = module.provideRetrofit(context, retrofitClient)
        // provideRetrofit is declared to return a non-null Retrofit, so this block runs on every
        // configure call; retrofit stays null only until the first configure call.
        retrofit?.let {
            externalAPI = module.provideExternalAPI(it)
            headersBuilder = module.provideHeaderMap(context, uniqueId, apiKey)
            // The data source shares this apiKey and headersBuilder, and the same key becomes the
            // AuthDataSaver consumerKey.
            externalDataSource =
                module.provideExternalDataSource(externalAPI, apiKey, headersBuilder)
            authDataSaver = AuthDataSaver(
                authRepository = authRepository,
                consumerKey = apiKey
            )
            externalRepository =
                module.provideExternalRepository(externalDataSource, authDataSaver!!)
        }
    }
}
