/*
 * Gson shape of the checkout cart message; the JSON key "item" fills products.
 */
package com.dranotix.foundation.entity.cart

import com.google.gson.annotations.SerializedName
import com.dranotix.foundation.entity.transaction.ProductItem
import com.dranotix.foundation.entity.transaction.Total

/**
 * The add-to-cart message the checkout page posts (JSON): the cart's items and totals.
 */
data class AddToCartEvent(
    @SerializedName("cart") val cart: WebCart?
)

/**
 * Both the list and its entries may be null.
 */
data class WebCart(
    @SerializedName("item") val products: List<ProductItem?>?,
    @SerializedName("total") val total: Total?
)
