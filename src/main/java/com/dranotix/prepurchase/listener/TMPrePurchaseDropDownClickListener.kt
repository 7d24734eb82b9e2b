/*
 * Receives a country chosen from the drop-down, or the closing of the drop-down without a choice.
 */
package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Callbacks of the country drop-down (TMPrePurchaseDropDown).
 */
interface TMPrePurchaseDropDownClickListener {
    fun onMenuItemClicked(item: TMMarketDomain)

    fun onMenuDismissed()
}
