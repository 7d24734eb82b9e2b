/*
 * Picks and builds the Dagger graph for the configured login flow. The constructor supplies the
 * shared Retrofit, configuration and application context. Each provides call adds the per-login
 * values: api key, unique id, environment and colors, plus an app name read from the context. Each
 * private builder stores the new component in SingletonComponentProvider.componentsMap under the
 * api key and then returns it, so later lookups by that key reach the same graph and its
 * singletons. MicroFlex reuses the ModernAccounts graph. SportXR also receives a base URL built
 * from the environment and the configured client name.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.appName
import com.dranotix.authenticationsdk.internal.sportxr.domain.baseUrl
import retrofit2.Retrofit

/**
 * Holds no state of its own beyond the constructor values; every call to provides builds a new
 * component.
 */
internal class ComponentProvider(
    private val configuration: TMApigeeConfig,
    private val retrofit: Retrofit,
    private val applicationContext: Context
) {

    /**
     * Builds the component matching the configured login flow; each builder registers
     * the component under the api key.
     */
    fun provides(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        colors: TMAuthentication.ColorTheme
    ): SingletonComponentInterface {
        // This when is used as an expression with no else branch, so it must cover every LoginFlow
        // case; a new flow will not compile until it gets a branch here.
        return when (configuration.base.loginFlow) {
            LoginFlow.Federated -> getFederatedComponent(
                apiKey, uniqueId, environment, colors
            )
            LoginFlow.ModernAccounts -> getModernAccountsComponent(
                apiKey, uniqueId, environment, colors
            )
            // MicroFlex gets exactly the same graph as ModernAccounts, with the same bindings and
            // the same registration under the api key.
            LoginFlow.MicroFlex -> getModernAccountsComponent(
                apiKey, uniqueId, environment, colors
            )
            // When the SportXR configuration is null, orEmpty turns the client name into an empty
            // string, so the path segment between the two slashes is empty.
            LoginFlow.SportXR -> getSportXRComponent(
                apiKey, uniqueId, environment, colors, configuration.sportXR?.clientName.orEmpty()
            )
        }
    }

    private fun getFederatedComponent(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        colors: TMAuthentication.ColorTheme
    ): SingletonComponentInterface {
        // Dagger's generated builder throws when build() runs with any @BindsInstance setter left
        // uncalled, so every setter in the component's Builder has to be called here.
        val component = DaggerFederatedComponent.builder()
            .retrofit(retrofit)
            .consumerKey(apiKey)
            .uniqueId(uniqueId)
            .environment(environment)
            .applicationContext(applicationContext)
            .colors(colors)
            .appName(applicationContext.appName())
            .build()
        // Assigning into the map replaces any earlier component under the same api key, so the
        // last provides call for a key wins and the older graph's singletons are no longer
        // reachable through the map.
        SingletonComponentProvider.componentsMap[apiKey] = component
        return component
    }

    private fun getModernAccountsComponent(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        colors: TMAuthentication.ColorTheme
    ): SingletonComponentInterface {
        val component = DaggerModernAccountsComponent.builder()
            .retrofit(retrofit)
            .consumerKey(apiKey)
            .uniqueId(uniqueId)
            .environment(environment)
            .applicationContext(applicationContext)
            .colors(colors)
            .appName(applicationContext.appName())
            .build()
        SingletonComponentProvider.componentsMap[apiKey] = component
        return component
    }

    private fun getSportXRComponent(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        colors: TMAuthentication.ColorTheme,
        clientName: String
    ): SingletonComponentInterface {
        val component = DaggerSportXRComponent.builder()
            .retrofit(retrofit)
            .consumerKey(apiKey)
            .uniqueId(uniqueId)
            .environment(environment)
            .applicationContext(applicationContext)
            .colors(colors)
            .appName(applicationContext.appName())
            .baseUrl(environment.baseUrl() + "/$clientName/")
            .build()
        // The component is registered under the api key, the same as in the other two flows.
        SingletonComponentProvider.componentsMap[apiKey] = component
        return component
    }
}
