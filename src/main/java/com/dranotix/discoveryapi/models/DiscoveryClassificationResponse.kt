/*
 * Gson shape of one classification; each level is an Item of id and name, and any level may be
 * missing.
 */
package com.dranotix.discoveryapi.models

/**
 * One classification of an entity as the Discovery API sends it.
 */
data class DiscoveryClassificationResponse(
    val primary: Boolean? = null,
    val segment: Item? = null,
    val genre: Item? = null,
    val subGenre: Item? = null,
    val type: Item? = null,
    val subType: Item? = null
) {
    data class Item(val id: String? = null, val name: String? = null)
}
