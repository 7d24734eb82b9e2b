package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.enums.TMMarketDomain
import java.io.Serializable

/**
 * Serializable so the listener can travel inside a Bundle or Intent.
 */
interface TMPrePurchaseCountrySelectorListener : Serializable {
    /**
     * Passes the current market to the given callback.
     */
    fun updateCountryMarket(market: (TMMarketDomain) -> Unit)

    /**
     * This method is called when user changes a country.
     */
    fun onMarketChange(globalMarketDomain: TMMarketDomain)

    /**
     * This method is called when user closes country selector.
     */
    fun onCountryPickerClosed()

    /**
     * This method is called when user opens country selector.
     */
    fun onCountryPickerOpened()

    /**
     * This method is called when country selector dialog is dismissed.
     */
    fun onCountryPickerDialogDismissed()

}
