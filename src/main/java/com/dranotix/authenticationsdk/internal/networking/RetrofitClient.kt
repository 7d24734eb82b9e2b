/*
 * Builds Retrofit instances for the SDK's network calls. The base URL comes from the deployment
 * environment and region, and the OkHttp client comes from a shared singleton with caching
 * interceptors and an authenticator added. Builder holds defaults that callers can override, and
 * build() copies its current values into the read-only properties of a new client. newBuilder()
 * reverses this so a changed copy can be made without touching the original. Each getRetrofit call
 * assembles a new Retrofit from those properties.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class RetrofitClient(
    builder: Builder
) {

    internal val environment = builder.environment
    internal val region = builder.region
    internal val moshi = builder.moshi
    internal val configuration = builder.configuration
    internal val authenticator = builder.authenticator

    @Suppress("MemberVisibilityCanBePrivate")
    internal val coroutineScope: CoroutineScope = builder.coroutineScope

    fun getRetrofit(
        context: Context,
        shouldCache: Boolean = true
    ): Retrofit {
        // The URL is recomputed on every call from environment and region, so targeting another
        // region means building a new client through newBuilder().region(...).build().
        val baseUrl: String = UrlMapper().toUrl(environment, region)

        // OkHttp's newBuilder derives a client that shares the singleton's connection pool and
        // dispatcher, so the added interceptors and authenticator affect only this client. The
        // network interceptor runs only on requests that reach the network, while the application
        // interceptor runs once per call.
        val okHttpClient: OkHttpClient =
            OkHttpSingleton.provideOkHttpClient(context).newBuilder()
                .addNetworkInterceptor(NetworkCacheInterceptor(shouldCache))
                .addInterceptor(OfflineCacheInterceptor(context))
                .authenticator(authenticator)
                .build()

        // Request and response bodies are converted with the Moshi instance set on the builder, so
        // custom adapters must be registered there.
        return Retrofit.Builder().baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * Copies the current settings so a variant can be built while this client stays unchanged.
     */
    fun newBuilder() = Builder(this)

    @Suppress("unused")
    class Builder {
        internal var retrofit = Retrofit.Builder()
            .baseUrl("https://app.events.example/")
            .build()
        internal var environment: TMXDeploymentEnvironment =
            TMXDeploymentEnvironment.Production
        internal var region: TMXDeploymentRegion =
            TMXDeploymentRegion.US
        internal var moshi: Moshi = Moshi.Builder().build()
        // Stays null unless configuration() is called.
        internal var configuration: TMApigeeConfig? = null
        // This default does not retry the failed request, so the caller receives the 401
        // response as it is.
        internal var authenticator: Authenticator = Authenticator.NONE
        // The SupervisorJob keeps one failed child coroutine from cancelling the others in this
        // scope.
        internal var coroutineScope: CoroutineScope =
            CoroutineScope(SupervisorJob() + Dispatchers.IO)

        constructor()

        @Suppress("unused")
        internal constructor(retrofitClient: RetrofitClient) : this() {
            environment = retrofitClient.environment
            region = retrofitClient.region
            moshi = retrofitClient.moshi
            configuration = retrofitClient.configuration
            authenticator = retrofitClient.authenticator
            coroutineScope = retrofitClient.coroutineScope
        }


        /**
         * Sets the coroutineScope. Can be used to define the scope where the background
         * tasks will run, such as access token renewal.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun coroutineScope(coroutineScope: CoroutineScope) = apply {
            this.coroutineScope = coroutineScope
        }

        fun configuration(configuration: TMApigeeConfig) = apply {
            this.configuration = configuration
        }

        /**
         * Sets the moshi.
         */
        fun moshi(moshi: Moshi) = apply { this.moshi = moshi }

        /**
         * Sets the environment.
         */
        fun environment(environment: TMXDeploymentEnvironment) = apply {
            this.environment = environment
        }

        /**
         * Sets the region.
         */
        fun region(deploymentRegion: TMXDeploymentRegion) = apply {
            this.region = deploymentRegion
        }

        /**
         * Sets the authenticator. Can be used if you need custom authenticator for syncing the access tokens.
         */
        fun authenticator(authenticator: Authenticator) = apply {
            this.authenticator = authenticator
        }

        // The client copies these fields into vals when it is created, so later calls on this
        // builder do not change it.
        fun build(): RetrofitClient = RetrofitClient(this)
    }
}
