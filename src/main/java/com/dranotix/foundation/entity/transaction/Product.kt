package com.dranotix.foundation.entity.transaction

/**
 * One product of a cart or order as reported to the host app's analytics; attributes holds the
 * item's other values under "productInfo.<name>" keys.
 */
data class Product(
    val name: String?,
    val id: String?,
    val price: Double?,
    val quantity: Int?,
    val category: String?,
    val currency: String?,
    val variant: String?,
    val attributes: Map<String, String>
)
