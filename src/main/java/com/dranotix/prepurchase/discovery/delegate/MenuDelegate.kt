/*
 * Defines the menu contract the pre-purchase screen relies on: click handlers for share, favorite
 * and search, setters for the current entity and the host's listeners, and LiveData streams that
 * carry results back to observers. menuVisibility is a plain property, while
 * menuVisibilityLiveData carries the Boolean pushed by updateMenuVisibility.
 */
package com.dranotix.prepurchase.discovery.delegate

import androidx.lifecycle.LiveData
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.discovery.entity.MenuVisibility
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener

internal interface MenuDelegate {

    val abstractEntityLiveData: LiveData<SingleLiveDataValue<DiscoveryAbstractEntity>>

    val favoriteLiveData: LiveData<Boolean>

    val shareLiveData: LiveData<String>

    val searchLiveData: LiveData<Unit>

    val menuVisibilityLiveData: LiveData<Boolean>

    val menuVisibility: MenuVisibility?

    val discoveryAbstractData: DiscoveryAbstractEntity?

    val shareText: String

    fun onShareMenuItemClicked()

    fun onFavoriteMenuItemClicked()

    fun onSearchItemClicked()

    /**
     * Takes the entity together with a url string, and other members read the stored entity
     * afterwards.
     */
    fun setDiscoveryAbstractData(
        discoveryAbstractEntity: DiscoveryAbstractEntity,
        url: String
    )

    /**
     * Supplies the website configuration and the host listeners, any of which may be null.
     */
    fun setMenuListeners(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener?,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        tmPrePurchaseSharingListener: TMPrePurchaseSharingListener?
    )

    fun updateMenuVisibility(isVisible: Boolean)
}
