package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import java.io.Serializable

/**
 * Serializable so the listener can be passed in a Bundle.
 */
interface TMPrePurchaseFavoritesListener: Serializable {
    /**
     * This method is used synchronously to check with the
     * Host app about Favorite/Follow status.
     */
    fun isAbstractEntityInFavorites(event: DiscoveryAbstractEntity): Boolean

    /**
     * This method is called when the user taps on "Add to favorite"
     * or "Follow" button.
     */
    fun onAbstractEntityAddedInFavorites(
        event: DiscoveryAbstractEntity,
        didAdd: (Boolean) -> Unit
    )

    /**
     * This method is called when the user taps on "Remove from favorite"
     * or "Unfollow" button.
     */
    fun onAbstractEntityRemovedFromFavorites(
        event: DiscoveryAbstractEntity,
        didRemove: (Boolean) -> Unit
    )
}
