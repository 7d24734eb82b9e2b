/*
 * Identifies the toolbar entries: info, calendar, favorite and share.
 */
package com.dranotix.purchase.action

/** The toolbar menu items of the purchase screen. */
enum class TMPurchaseMenuItem {
    InfoButton,
    CalendarButton,
    FavoriteButton,
    ShareButton
}
