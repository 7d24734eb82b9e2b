/*
 * Supplies country-selector data for market domains: flag drawables, the list of selectable
 * countries, and region IDs for market IDs. The list depends on a configuration held in one
 * mutable field of this object, so setCountrySelectorConfiguration must run before
 * getGlobalCountryList or the list comes back empty. Region lookup picks one of several fixed maps
 * keyed by market ID and returns null for IDs absent from the chosen map.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem

internal object CountrySelectorUtils {

    /**
     * Fixed market-ID to region-ID pairs for AU; getMarketRegion returns null for any key not
     * listed here.
     */
    private val AU_MARKET_TO_REGION_MAP = mapOf(
        302 to 702,
        303 to 703,
        304 to 704,
        305 to 705,
        307 to 706,
        308 to 707
    )

    private val IE_MARKET_TO_REGION_MAP = mapOf(
        208 to 608,
        209 to 609
    )

    private val NZ_MARKET_TO_REGION_MAP = mapOf(
        351 to 751,
        352 to 752,
    )

    /**
     * Keys 208 and 209 also appear in the IE map with the same values, so those IDs resolve to 608
     * and 609 under either market.
     */
    private val UK_MARKET_TO_REGION_MAP = mapOf(
        201 to 601,
        202 to 602,
        203 to 603,
        204 to 604,
        205 to 605,
        206 to 606,
        207 to 607,
        208 to 608,
        209 to 609
    )

    private val MX_MARKET_TO_REGION_MAP = mapOf(
        402 to 802,
        403 to 803,
        401 to 801
    )

    /**
     * Any market domain without its own branch falls to else and gets the United States flag; the
     * null theme loads the drawable without theme attributes.
     */
    fun getCountryFlag(marketDomain: TMMarketDomain, context: Context): Drawable? =
        ResourcesCompat.getDrawable(
            context.resources, when (marketDomain) {
                TMMarketDomain.UK -> R.drawable.flag_united_kingdom
                TMMarketDomain.IE -> R.drawable.flag_ireland
                TMMarketDomain.AU -> R.drawable.flag_australia
                TMMarketDomain.NZ -> R.drawable.flag_new_zealand
                TMMarketDomain.MX -> R.drawable.flag_mexico
                TMMarketDomain.US -> R.drawable.flag_united_states
                TMMarketDomain.CA -> R.drawable.flag_canada
                else -> R.drawable.flag_united_states
            }, null
        )

    /**
     * Shared by every caller of this object; null until set, and passing null again empties the
     * country list.
     */
    private var countrySelectorConfiguration: TMPrePurchaseCountryConfiguration? = null

    fun setCountrySelectorConfiguration(countrySelectorConfiguration: TMPrePurchaseCountryConfiguration?) {
        this.countrySelectorConfiguration = countrySelectorConfiguration
    }

    /**
     * Builds one entry per market whose value in countrySelectorMap is true, adding them in a
     * fixed order before sorting.
     */
    fun getGlobalCountryList(context: Context): List<TMPrePurchaseDropDownItem> {
        val countries: MutableList<TMPrePurchaseDropDownItem> = mutableListOf()
        val countryMap = countrySelectorConfiguration?.countrySelectorMap
        // Comparing to true treats a missing key, a false value and a null configuration alike as
        // excluded.
        if (countryMap?.get(TMMarketDomain.AU) == true)
            countries.add(
                TMPrePurchaseDropDownItem(
                    context.resources.getString(R.string.australia),
                    R.drawable.flag_australia,
                    TMMarketDomain.AU
                )
            )
        if (countryMap?.get(TMMarketDomain.CA) == true)
            countries.add(
                TMPrePurchaseDropDownItem(
                    context.resources.getString(R.string.canada),
                    R.drawable.flag_canada,
                    TMMarketDomain.CA
                )
            )
        if (countryMap?.get(TMMarketDomain.NZ) == true)
            countries.add(
                TMPrePurchaseDropDownItem(
                    context.resources.getString(R.string.new_zealand),
                    R.drawable.flag_new_zealand,
                    TMMarketDomain.NZ
                )
            )
        if (countryMap?.get(TMMarketDomain.US) == true)
            countries.add(
                TMPrePurchaseDropDownItem(
                    context.resources.getString(R.string.united_states),
                    R.drawable.flag_united_states,
                    TMMarketDomain.US
                )
            )
        if (countryMap?.get(TMMarketDomain.MX) == true)
            countries.add(
                TMPrePurchaseDropDownItem(
                    context.resources.getString(R.string.mexico),
                    R.drawable.flag_mexico,
                    TMMarketDomain.MX
                )
            )
        if (countryMap?.get(TMMarketDomain.UK) == true)
            countries.add(
                TMPrePurchaseDropDownItem(
                    context.resources.getString(R.string.united_kingdom),
                    R.drawable.flag_united_kingdom,
                    TMMarketDomain.UK
                )
            )
        if (countryMap?.get(TMMarketDomain.IE) == true)
            countries.add(
                TMPrePurchaseDropDownItem(
                    context.resources.getString(R.string.ireland),
                    R.drawable.flag_ireland,
                    TMMarketDomain.IE
                )
            )
        // Order follows the localized labels compared by character code, so it may differ between
        // languages.
        return countries.sortedBy { it.country }
    }

    /**
     * Picks the map for the market, falling back to the NZ map for any other domain, then indexes
     * it by marketID. Example: (AU, 307) gives 706, (US, 351) gives 751 through the fallback, and
     * (AU, 999) gives null.
     */
    fun getMarketRegion(market: TMMarketDomain, marketID: Int): Int? =
        when (market) {
            TMMarketDomain.AU -> AU_MARKET_TO_REGION_MAP
            TMMarketDomain.IE -> IE_MARKET_TO_REGION_MAP
            TMMarketDomain.NZ -> NZ_MARKET_TO_REGION_MAP
            TMMarketDomain.UK -> UK_MARKET_TO_REGION_MAP
            TMMarketDomain.MX -> MX_MARKET_TO_REGION_MAP
            else -> NZ_MARKET_TO_REGION_MAP
        }[marketID]
}
