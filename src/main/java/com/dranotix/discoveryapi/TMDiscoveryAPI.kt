/*
 * Builds a facade that applies an API key and a market to injected providers and exposes the
 * Discovery services obtained through Koin. Builder collects the key and market, and
 * TMDiscoveryAPI's init pushes them into the key provider, the endpoint provider and the global
 * DiscoveryUtils.currentMarketDomain. forMarket and withConfiguration later rewrite that same
 * state. The suspend build reads the market from an authentication configuration's locale before
 * setting it.
 */
package com.dranotix.discoveryapi

import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.entity.TMDiscoveryConfiguration
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.DiscoveryUtils
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.promoted.PromotedAdLinkProvider
import com.dranotix.promoted.usecase.DiscoveryPromotedService
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Example of the library usage:
 * `
 * val categoryService = TMDiscoveryAPI.Builder()
 * .market(getMarket())
 * .apiKey("yourapikey")
 * .build().categoryService
 * `
 */
class TMDiscoveryAPI internal constructor(val builder: Builder) : DiscoveryApiSdkComponent {

    /**
     * Built on first access under a lock, so threads racing to use the instance create only one
     * scope.
     */
    override val scope: Scope by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        createScope(this)
    }
    /**
     * Copied once from the builder; forMarket and withConfiguration never update these fields, so
     * Builder(tmDiscoveryAPI) copies the construction-time values.
     */
    private val apiKey = builder.apiKey
    private val market = builder.market
    private val apiKeyProvider: ApiKeyProvider by inject()
    private val discoveryEndPointHelper: ApiEndPointProvider by inject()
    private val apiUserAgentProvider: ApiUserAgentProvider by inject()
    private val promotedAdLinkProvider: PromotedAdLinkProvider by inject()
    private val discoveryAttractionService: DiscoveryAttractionService by inject()
    private val discoveryVenueService: DiscoveryVenueService by inject()
    private val discoveryEventService: DiscoveryEventService by inject()
    private val discoveryCategoryService: DiscoveryCategoryService by inject()
    private val discoveryPromotedService: DiscoveryPromotedService by inject()
    private val discoveryClassificationService: DiscoveryClassificationService by inject()

    /**
     * Runs after the field initializers above, so apiKey and market are already set; touching the
     * injected providers here forces their lazy resolution during construction.
     */
    init {
        updateApiKey(apiKey)
        updateDiscoveryMarket(market)
    }

    private fun updateApiKey(apiKey: String) {
        apiKeyProvider.apiKey = apiKey
    }

    /**
     * Keeps the global DiscoveryUtils value and the endpoint provider in step by always writing
     * both together.
     */
    private fun updateDiscoveryMarket(discoveryMarket: TMMarketDomain) {
        DiscoveryUtils.currentMarketDomain = discoveryMarket
        discoveryEndPointHelper.setDiscoveryCurrentMarket(discoveryMarket)
    }

    /**
     * Returns the same instance, so calls can be chained onto a built TMDiscoveryAPI to switch
     * markets.
     */
    fun forMarket(market: TMMarketDomain): TMDiscoveryAPI {
        updateDiscoveryMarket(market)
        return this
    }

    //Services to get accessed
    val attractionService: DiscoveryAttractionService
        get() = discoveryAttractionService

    val venueService: DiscoveryVenueService
        get() = discoveryVenueService

    val promotedAdService: DiscoveryPromotedService
        get() = discoveryPromotedService

    val eventService: DiscoveryEventService
        get() = discoveryEventService

    val categoryService: DiscoveryCategoryService
        get() = discoveryCategoryService

    val classificationService: DiscoveryClassificationService
        get() = discoveryClassificationService

    fun setTMPromotedAdLink(adLink: String) {
        promotedAdLinkProvider.discoveryPromotedAdLink = adLink
    }

    fun setUserAgent(userAgent: String) {
        apiUserAgentProvider.setDiscoveryUserAgent(userAgent)
    }

    /**
     * Applies the key before the market, the same order init uses.
     */
    fun withConfiguration(config: TMDiscoveryConfiguration): TMDiscoveryAPI {
        updateApiKey(config.apiKey)
        updateDiscoveryMarket(config.market)
        return this
    }

    class Builder() : DiscoveryApiSdkComponent {

        override val scope: Scope by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            createScope(this)
        }
        /**
         * Defaults when the setters are skipped: an empty key and the US market.
         */
        internal var apiKey: String = ""
            private set
        internal var market: TMMarketDomain = TMMarketDomain.US
            private set
        internal lateinit var context: Context
            private set

        /**
         * Copies only the key and market from an existing instance.
         */
        constructor(tmDiscoveryAPI: TMDiscoveryAPI) : this() {
            this.apiKey = tmDiscoveryAPI.apiKey
            this.market = tmDiscoveryAPI.market
        }

        fun apiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        fun market(market: TMMarketDomain): Builder {
            this.market = market
            return this
        }

        fun build() = TMDiscoveryAPI(this)

        // Takes the market from the authentication configuration's locale, or fallbackMarket if it has none
        suspend fun build(
            tmxDeploymentRegion: TMXDeploymentRegion,
            fallbackMarket: TMMarketDomain,
            context: Context
        ): TMDiscoveryAPI {
            // Koin builds the authentication builder from this Builder's current apiKey, so
            // apiKey() must be called before this build.
            val authenticationBuilder =
                getKoin().get<TMAuthentication.Builder> {
                    parametersOf(
                        apiKey,
                        tmxDeploymentRegion
                    )
                }

            val authentication = authenticationBuilder.build(context)
            // If the configuration, its base or its locale string is missing, the chain yields
            // null before conversion.
            val culture =
                (authentication.configuration?.base?.localeString).toTMMarketDomain()
            // init first applies this Builder's market, then apply replaces it, so the result uses
            // the locale market or fallbackMarket, never the value set through market().
            return TMDiscoveryAPI(this@Builder).apply {
                updateDiscoveryMarket(culture ?: fallbackMarket)
            }
        }
    }
}
