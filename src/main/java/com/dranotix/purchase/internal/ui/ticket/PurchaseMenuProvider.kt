/*
 * Supplies the purchase screen's options menu: it inflates the menu, routes item taps to the view
 * model and sets each item's visibility from view-model state. onPrepareMenu stores the menu on
 * the fragment so later updates can reach it. Share and favorite taps go through
 * onMenuItemSelected, while info and calendar use click listeners on their action views.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.dranotix.retail.R

internal class PurchaseMenuProvider(
    private val fragment: PurchaseFragment
) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first keeps items from being duplicated when the menu is created again.
        menu.clear()
        menuInflater.inflate(R.menu.tm_purchase_menu, menu)
    }

    /**
     * Returns true for the two items handled here to consume the tap; false lets other providers
     * or the host handle it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.purchase_menu_item_share -> {
                fragment.purchaseViewModel.onShareMenuItemClicked()
                true
            }

            R.id.purchase_menu_item_favorite -> {
                fragment.purchaseViewModel.onFavoriteMenuItemClicked()
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Runs before each display, so visibility and listeners are recomputed from the current
     * view-model state every time.
     */
    override fun onPrepareMenu(menu: Menu) {
        fragment.purchaseMenu = menu
        menu.findItem(R.id.purchase_menu_item_favorite)?.run {
            // Favorite visibility depends on the app's package name, and the icon state is
            // refreshed only when the item will show.
            isVisible =
                fragment.purchaseViewModel.shouldShowFavorites(fragment.requireContext().packageName).also {
                    if (it) {
                        fragment.updateFavoriteMenu(fragment.purchaseViewModel.favoritesState)
                    }
                }
        }
        menu.findItem(R.id.purchase_menu_item_info)?.run {
            // A null menuVisibility hides info, calendar and share alike, since null == true is
            // false.
            isVisible = fragment.purchaseViewModel.menuVisibility?.showInfo == true
        }

        menu.findItem(R.id.purchase_menu_item_calendar)?.run {
            isVisible = fragment.purchaseViewModel.menuVisibility?.showCalendar == true
        }

        menu.findItem(R.id.purchase_menu_item_share)?.run {
            isVisible = fragment.purchaseViewModel.menuVisibility?.showShare == true
        }

        menu.findItem(R.id.purchase_menu_item_info)?.apply {
            // Action views consume taps themselves, so these listeners replace onMenuItemSelected
            // for info and calendar; they are set again on every prepare.
            actionView?.setOnClickListener {
                fragment.purchaseViewModel.onInfoMenuItemClicked()
            }
        }

        menu.findItem(R.id.purchase_menu_item_calendar)?.apply {
            actionView?.setOnClickListener {
                fragment.purchaseViewModel.onCalendarMenuItemClicked()
            }
        }
    }
}
