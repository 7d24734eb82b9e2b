/*
 * Contract for the ticket screen's toolbar menu: click handlers emit on the LiveData streams for
 * the UI to observe, while setData and setMenuListeners supply the event, share url and listeners
 * that those handlers use.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate

import androidx.lifecycle.LiveData

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener

internal interface MenuDelegate {
    val favoriteLiveData: LiveData<Boolean>
    val infoLiveData: LiveData<Unit>
    val calendarLiveData: LiveData<Unit>
    /**
     * Emits the full text to share.
     */
    val shareLiveData: LiveData<String>
    /**
     * Unit streams carry no data; each emission is only a signal for the observer to act.
     */
    val refreshMenuLiveData: LiveData<Unit>
    val menuVisibility: MenuVisibility?
    var memberInfo: MemberInfo?
    val shareText: String


    fun onCalendarMenuItemClicked()
    fun onFavoriteMenuItemClicked()
    fun onInfoMenuItemClicked()
    fun onShareMenuItemClicked()

    fun setData(discoveryEvent: DiscoveryEvent, url: String)
    fun setMenuListeners(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmPurchaseFavoritesListener: TMPurchaseFavoritesListener?,
        tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        tmPurchaseSharingListener: TMPurchaseSharingListener?
    )

    fun refreshMenu()
}
