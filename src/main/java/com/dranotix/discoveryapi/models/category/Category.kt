package com.dranotix.discoveryapi.models.category

/**
 * A category page resolved from its URL: the category id, its display name and its URL.
 */
data class Category(
    val id: String,
    val name: String,
    val url: String
)
