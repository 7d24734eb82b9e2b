/*
 * Builds a Discovery from DiscoveryParams. The external market domain is mapped to MarketDomain
 * and then reduced to one of two market strings. The result is handed to Voltron.with along with a
 * config whose logging follows the debug flag.
 */
package com.dranotix.purchase.internal.data.discovery

import android.content.Context
import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.purchase.internal.data.discovery.mapper.MarketDomainMapper
import com.dranotix.purchase.internal.data.domain.entity.MarketDomain
import com.dranotix.voltron.Discovery
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.VoltronConfig

internal class DiscoveryFactory(
    private val applicationContext: Context,
    private val marketDomainMapper: MarketDomainMapper
) {

    /**
     * UK and IE share one market string. Every other domain, including NA, CA, MX, AU and NZ,
     * falls to the other.
     */
    private fun getMarket(marketDomain: MarketDomain): String {
        return when (marketDomain) {
            MarketDomain.UK, MarketDomain.IE -> "ticketmaster-uk"
            else -> "ticketmaster-us"
        }
    }

    fun create(discoveryParams: DiscoveryParams): Discovery {
        val config = VoltronConfig.Builder()
            .setLoggingEnabled(discoveryParams.debug)
            .build()

        val market = getMarket(marketDomainMapper.fromTMMarketDomain(discoveryParams.marketDomain))

        val discovery = Discovery(
            "app.dranotix.com",
            discoveryParams.apiKey,
            market
        )

        Voltron.with(applicationContext, config, discovery)
        return discovery
    }
}
