/*
 * Builds the toolbar's MenuVisibility. Info and share copy the configuration's toolbar flags,
 * while calendar takes the caller's showCalendar argument, not the configuration's
 * showCalendarToolbarButton.
 */
package com.dranotix.purchase.internal.ui.ticket.mapper

import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility

internal class MenuVisibilityMapper {
    fun fromPurchaseWebsiteConfiguration(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        showCalendar: Boolean
    ): MenuVisibility = MenuVisibility(
        showInfo = tmPurchaseWebsiteConfiguration.showInfoToolbarButton,
        showCalendar = showCalendar,
        showShare = tmPurchaseWebsiteConfiguration.showShareToolbarButton
    )
}
