/*
 * Declares the favorites operations that the pre-purchase flow can hand off. It checks whether an
 * entity is already a favorite for a market domain, adds one for a member with the given cookie
 * headers, and removes one.
 */
package com.dranotix.prepurchase.delegates

import android.content.Context
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.mobile.discovery.data.MemberInfo

interface TMPrePurchaseFavoritesDelegate  {
    /**
     * Each operation reports its outcome only through the completed Boolean callback, because none
     * of them returns a value.
     */
    fun prePurchaseIsEntityAlreadyFavorite(
        entity: DiscoveryAbstractEntity,
        isFavoriteForMarketHost: TMMarketDomain,
        completed: (Boolean) -> Unit,
        context: Context
    )

    fun prePurchaseAddEntityAsFavorite(
        isFavoriteForMarketHost: TMMarketDomain,
        abstractEntity: DiscoveryAbstractEntity,
        memberInfo: MemberInfo,
        cookieHeaders: MutableMap<String, String>,
        completed: (Boolean) -> Unit,
        context: Context
    )

    fun prePurchaseRemoveEntityFromFavorite(
        abstractEntity: DiscoveryAbstractEntity,
        completed: (Boolean) -> Unit,
        context: Context
    )
}
