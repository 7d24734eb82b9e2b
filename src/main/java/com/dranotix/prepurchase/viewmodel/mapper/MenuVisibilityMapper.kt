/*
 * Turns the website configuration into the toolbar menu flags. Only the share flag is read from
 * the configuration, and the safe call returns null before any flags are built.
 */
package com.dranotix.prepurchase.viewmodel.mapper

import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.discovery.entity.MenuVisibility

/**
 * Menu of the artist and venue pages: favourites always (the fragment hides it where it does not
 * apply), no search item, share as the configuration says. No configuration, no menu.
 */
class MenuVisibilityMapper {
    fun fromPurchaseWebsiteConfiguration(
        websiteConfiguration: TMPrePurchaseWebsiteConfiguration?
    ): MenuVisibility? = websiteConfiguration?.let {
        MenuVisibility(
            showFavorites = true,
            showSearch = false,
            showShare = it.showShareToolbarButton
        )
    }
}
