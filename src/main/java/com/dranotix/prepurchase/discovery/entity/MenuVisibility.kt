/*
 * Three flags deciding whether the favorites, search and share menu entries are shown.
 */
package com.dranotix.prepurchase.discovery.entity

data class MenuVisibility(
    val showFavorites: Boolean,
    val showSearch: Boolean,
    val showShare: Boolean
)
