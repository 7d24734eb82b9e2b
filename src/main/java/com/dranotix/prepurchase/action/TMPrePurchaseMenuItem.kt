/*
 * Two values, one per toolbar button: share and favorite.
 */
package com.dranotix.prepurchase.action

/**
 * Toolbar menu items reported to TMPrePurchaseUserAnalyticsListener.onMenuItemSelected.
 */
enum class TMPrePurchaseMenuItem {
    ShareButton,
    FavoriteButton
}
