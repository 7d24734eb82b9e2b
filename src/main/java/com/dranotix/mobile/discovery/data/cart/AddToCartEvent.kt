/*
 * Gson shape of a discovery page's cart message. "item" fills products, whose entries here are
 * non-null, and the totals use the prepurchase Total.
 */
package com.dranotix.mobile.discovery.data.cart

import com.dranotix.mobile.discovery.data.transaction.ProductItem
import com.dranotix.prepurchase.data.cart.Total
import com.google.gson.annotations.SerializedName

/**
 * The add-to-cart message a discovery page posts (JSON): the cart's items and totals.
 */
data class AddToCartEvent(
    @SerializedName("cart") val cart: WebCart?
)

data class WebCart(
    @SerializedName("item") val products: List<ProductItem>?,
    @SerializedName("total") val total: Total?
)
