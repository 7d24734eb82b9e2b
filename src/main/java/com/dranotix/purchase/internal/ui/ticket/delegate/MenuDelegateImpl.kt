/*
 * Implements the menu by storing the event, share url and listeners, then turning each click into
 * a LiveData emission and an analytics call. Click handlers use postValue, so they may run off the
 * main thread, while setData and refreshMenu set values directly and need the main thread.
 * Favorites toggling asks the favorites listener for the current state and posts the new state
 * only from the listener's callback. setMenuListeners should run before setData and refreshMenu,
 * because both read the listeners or the visibility it builds.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.action.TMPurchaseMenuItem
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility
import com.dranotix.purchase.internal.ui.ticket.mapper.MenuVisibilityMapper
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener

internal class MenuDelegateImpl(private val menuVisibilityMapper: MenuVisibilityMapper) : MenuDelegate {

    private val favoriteMutableLiveData = MutableLiveData<Boolean>()
    private val infoMutableLiveData = MutableLiveData<Unit>()
    private val calendarMutableLiveData = MutableLiveData<Unit>()
    private val shareMutableLiveData = MutableLiveData<String>()
    private val refreshMenuMutableLiveData = MutableLiveData<Unit>()


    private var discoveryEvent: DiscoveryEvent? = null
    private var shareUrl: String = ""

    override val favoriteLiveData: LiveData<Boolean> = favoriteMutableLiveData
    override val infoLiveData: LiveData<Unit> = infoMutableLiveData
    override val calendarLiveData: LiveData<Unit> = calendarMutableLiveData
    override val shareLiveData: LiveData<String> = shareMutableLiveData
    override val refreshMenuLiveData: LiveData<Unit> = refreshMenuMutableLiveData
    /**
     * Recomputed from the sharing listener on each read, and empty when no event or listener is
     * set.
     */
    override val shareText: String
        get() = discoveryEvent?.let { tmPurchaseSharingListener?.getShareTextForEvent(it) }.orEmpty()

    override fun onCalendarMenuItemClicked() {
        // Emits even before setData, but the analytics call is skipped while no event is stored.
        calendarMutableLiveData.postValue(Unit)
        discoveryEvent?.let {
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(it, TMPurchaseMenuItem.CalendarButton)
        }
    }

    override fun onFavoriteMenuItemClicked() {
        discoveryEvent?.let {
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(it, TMPurchaseMenuItem.FavoriteButton)
            tmPurchaseFavoritesListener?.let { listener ->
                if (listener.isEventInFavorites(it, memberInfo)) {
                    listener.onEventRemovedFromFavorites(it, memberInfo) { _ ->
                        favoriteMutableLiveData.postValue(false)
                    }
                } else {
                    listener.onEventAddedInFavorites(it, memberInfo) { _ ->
                        favoriteMutableLiveData.postValue(true)
                        // Only adding sets this shared flag; removal leaves it unchanged.
                        FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = true
                    }
                }
            }
        }
    }

    override fun onInfoMenuItemClicked() {
        infoMutableLiveData.postValue(Unit)
        discoveryEvent?.let {
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(it, TMPurchaseMenuItem.InfoButton)
        }
    }

    override fun onShareMenuItemClicked() {
        discoveryEvent?.let {
            val shareText = tmPurchaseSharingListener?.getShareTextForEvent(it).orEmpty()
            // A space always separates the parts: share text Great show and url x give Great show
            // x, and with no sharing listener the result is a space followed by x.
            val displayText = "$shareText $shareUrl"
            shareMutableLiveData.postValue(displayText)
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(it, TMPurchaseMenuItem.ShareButton)
        }
    }

    override var memberInfo: MemberInfo? = null

    /**
     * Stays null until setMenuListeners builds it, so calling refreshMenu before that only emits
     * the refresh signal.
     */
    override var menuVisibility: MenuVisibility? = null
        private set

    private var showCalendar = false

    private var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration? = null
    private var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null
    private var tmPurchaseSharingListener: TMPurchaseSharingListener? = null
    private var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null

    override fun setData(discoveryEvent: DiscoveryEvent, url: String) {
        this.discoveryEvent = discoveryEvent
        this.shareUrl = url
        tmPurchaseFavoritesListener?.let {
            // Without a favorites listener the favorite stream keeps its previous value.
            favoriteMutableLiveData.value = it.isEventInFavorites(discoveryEvent, memberInfo)
        }
    }

    override fun refreshMenu() {
        // Overrides the calendar flag from the current configuration, defaulting to hidden when no
        // configuration was set.
        menuVisibility?.showCalendar = tmPurchaseWebsiteConfiguration?.showCalendarToolbarButton ?: false
        refreshMenuMutableLiveData.value = Unit
    }

    override fun setMenuListeners(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmPurchaseFavoritesListener: TMPurchaseFavoritesListener?,
        tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        tmPurchaseSharingListener: TMPurchaseSharingListener?
    ) {
        this.tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration
        this.tmPurchaseFavoritesListener = tmPurchaseFavoritesListener
        this.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
        this.tmPurchaseSharingListener = tmPurchaseSharingListener

        // Rebuilds visibility on every call and passes showCalendar, which nothing in this class
        // changes from false.
        menuVisibility = menuVisibilityMapper.fromPurchaseWebsiteConfiguration(
            tmPurchaseWebsiteConfiguration, showCalendar
        )
    }
}
