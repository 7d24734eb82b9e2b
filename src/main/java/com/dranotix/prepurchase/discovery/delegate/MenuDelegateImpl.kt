/*
 * Implements the menu delegate by keeping the current entity and the host listeners in mutable
 * fields and turning menu clicks into LiveData updates. setMenuListeners stores the listeners and
 * derives menuVisibility. setDiscoveryAbstractData then records the entity, so setting the
 * listeners first lets it publish the initial favorite state. Share and favorite clicks do nothing
 * until an entity is set. Every update goes through LiveData's value setter, which must run on the
 * main thread.
 */
package com.dranotix.prepurchase.discovery.delegate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import com.dranotix.prepurchase.discovery.entity.MenuVisibility
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper
import logging.TraceLogger

internal class MenuDelegateImpl(
    private val menuVisibilityMapper: MenuVisibilityMapper
) : MenuDelegate {

    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? =
        null

    private var discoveryAbstractEntity: DiscoveryAbstractEntity? =
        null

    override var menuVisibility: MenuVisibility? = null
        private set

    private var tmPurchaseFavoritesListener: TMPrePurchaseFavoritesListener? =
        null

    private var tmPurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? =
        null

    private var tmPurchaseSharingListener: TMPrePurchaseSharingListener? =
        null

    private val favoriteMutableLiveData =
        MutableLiveData<Boolean>()

    private val shareMutableLiveData =
        MutableLiveData<String>()

    private val searchMutableLiveData =
        MutableLiveData<Unit>()

    private val menuVisibilityMutableLiveDate =
        MutableLiveData<Boolean>()

    private val abstractEntityMutableLiveData =
        MutableLiveData<SingleLiveDataValue<DiscoveryAbstractEntity>>()

    override val abstractEntityLiveData = abstractEntityMutableLiveData

    override val favoriteLiveData: LiveData<Boolean>
        get() = favoriteMutableLiveData


    override val menuVisibilityLiveData: LiveData<Boolean>
        get() = menuVisibilityMutableLiveDate

    override val discoveryAbstractData: DiscoveryAbstractEntity?
        get() = discoveryAbstractEntity

    override val searchLiveData: LiveData<Unit>
        get() = searchMutableLiveData

    /**
     * Falls back to an empty string when no entity is set, and also when the sharing listener is
     * absent or returns null.
     */
    override val shareText: String
        get() = discoveryAbstractEntity?.let {
            tmPurchaseSharingListener?.getShareTextForArtistOrVenue(it)
        } ?: run {
            ""
        }

    override val shareLiveData: LiveData<String>
        get() = shareMutableLiveData

    private var shareUrl: String = ""

    override fun onShareMenuItemClicked() {
        discoveryAbstractEntity?.let {
            val shareText = tmPurchaseSharingListener?.getShareTextForArtistOrVenue(it)
            // Joins the listener's text and the entity's shareURL with two spaces; for example,
            // "Listen now" and "u" give "Listen now  u".
            shareMutableLiveData.value =
                "$shareText  ${discoveryAbstractEntity?.shareURL}"
            // Analytics is reported after the share value is published, and only when an entity
            // exists.
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                it, TMPrePurchaseMenuItem.ShareButton
            )

        }
    }

    override fun onFavoriteMenuItemClicked() {
        discoveryAbstractEntity?.let { discoveryAbstractEntity ->
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                discoveryAbstractEntity, TMPrePurchaseMenuItem.FavoriteButton
            )
            tmPurchaseFavoritesListener?.let {
                // logging call without arguments
                TraceLogger.h(arrayOf<Any>())
                // The toggle follows the listener's current membership answer, not the value held
                // in favoriteLiveData.
                if (it.isAbstractEntityInFavorites(discoveryAbstractEntity)) {
                    it.onAbstractEntityRemovedFromFavorites(discoveryAbstractEntity) {
                        // The removal callback's Boolean is inverted, so a true result publishes
                        // false, meaning the entity is no longer a favorite.
                        favoriteMutableLiveData.value = !it
                    }
                } else {
                    it.onAbstractEntityAddedInFavorites(discoveryAbstractEntity) {
                        // The add callback's Boolean is published unchanged, so true marks the
                        // entity as a favorite.
                        favoriteMutableLiveData.value = it
                    }
                }
            }
        }
    }

    override fun onSearchItemClicked() {
        searchMutableLiveData.value = Unit
    }

    override fun setDiscoveryAbstractData(
        discoveryAbstractEntity: DiscoveryAbstractEntity,
        url: String
    ) {
        // Observers of this stream are notified before the field below is assigned, so reading
        // discoveryAbstractData during that notification still returns the previous entity.
        abstractEntityMutableLiveData.value = SingleLiveDataValue(discoveryAbstractEntity)
        // With no favorites listener set yet, favoriteLiveData keeps its earlier value, which is
        // why setMenuListeners should run first.
        tmPurchaseFavoritesListener?.let {
            favoriteMutableLiveData.value = it.isAbstractEntityInFavorites(
                discoveryAbstractEntity
            )
        }
        this.discoveryAbstractEntity = discoveryAbstractEntity
        shareUrl = url
    }

    override fun setMenuListeners(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener?,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        tmPrePurchaseSharingListener: TMPrePurchaseSharingListener?
    ) {
        this.tmPrePurchaseWebsiteConfiguration = tmPrePurchaseWebsiteConfiguration
        tmPurchaseFavoritesListener = tmPrePurchaseFavoritesListener
        tmPurchaseUserAnalyticsListener = tmPrePurchaseUserAnalyticsListener
        tmPurchaseSharingListener = tmPrePurchaseSharingListener
        // menuVisibility is recomputed from the configuration on every call, and the configuration
        // is passed to the mapper even when it is null.
        menuVisibility = menuVisibilityMapper.fromPurchaseWebsiteConfiguration(
            websiteConfiguration = tmPrePurchaseWebsiteConfiguration
        )
    }

    override fun updateMenuVisibility(isVisible: Boolean) {
        // Drives only menuVisibilityLiveData and leaves the menuVisibility property from the
        // mapper unchanged.
        menuVisibilityMutableLiveDate.value = isVisible
    }
}
